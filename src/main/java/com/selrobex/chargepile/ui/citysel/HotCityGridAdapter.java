/*
 * Fills a grid with one cell per area, each showing its short name; a null list gives an empty
 * grid, and the list is kept by reference.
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
 * 最近访问城市
 */
public class HotCityGridAdapter extends BaseAdapter {
    private Context context;
    private List<AreaEntity> areaEntities;

    public HotCityGridAdapter(Context context, List<AreaEntity> areaEntities) {
        this.context = context;
        this.areaEntities = areaEntities;
    }

    @Override
    public int getCount() {
        return areaEntities == null ? 0 : areaEntities.size();
    }

    @Override
    public AreaEntity getItem(int position) {
        // Returns the AreaEntity itself, so getView reads short_name without a cast.
        return areaEntities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The cell layout's root must be a TextView, because getView casts the whole view to
            // one.
            convertView = View.inflate(context, R.layout.item_hot_city, null);
        }
        ((TextView) convertView).setText(getItem(position).short_name);
        return convertView;
    }
}
