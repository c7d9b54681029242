/*
 * Feeds a list view with the area rows matched by a city search, one short name per row. The
 * screen swaps in each new result list through changeData, which makes the list redraw.
 */
package com.selrobex.chargepile.ui.citysel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.data.db.AreaEntity;

import java.util.List;

/**
 * 城市搜索结果
 */
public class ResultListAdapter extends BaseAdapter {
    private Context context;
    private List<AreaEntity> areaEntities;

    public ResultListAdapter(Context context, List<AreaEntity> areaEntities) {
        this.context = context;
        this.areaEntities = areaEntities;
    }

    /**
     * Replaces the list reference rather than copying it. Null is allowed and shows an empty list,
     * because getCount treats it as zero, so getItem is never asked for a row.
     */
    public void changeData(List<AreaEntity> areaEntities) {
        this.areaEntities = areaEntities;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return areaEntities == null ? 0 : areaEntities.size();
    }

    @Override
    public AreaEntity getItem(int position) {
        return areaEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_city_listview, null);
            // The letter header of the shared city row layout is hidden when the row is inflated.
            // Rows handed back for reuse were all inflated here, so they already have it hidden.
            convertView.findViewById(R.id.tv_item_city_listview_letter).setVisibility(View.GONE);
        }
        ((TextView) convertView.findViewById(R.id.tv_item_city_listview_name)).setText(getItem(position).short_name);
        return convertView;
    }
}
