/*
 * Shows a list of stations as a vertical route, one row per StationEntity with its name. A
 * coloured circle and connector lines mark the start, the stops in between and the end. getCount
 * and getItem read the list directly. getView reuses rows through a ViewHolder kept as the view's
 * tag, and ButterKnife fills the holder's fields.
 */
package com.selrobex.chargepile.ui.planhisdetail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.data.entity.StationEntity;

import java.util.List;

public class RouteHisDetailAdapter extends BaseAdapter {
    private Context context;
    /**
     * The list is kept as passed and must be non-null, because getCount calls size on it.
     */
    private List<StationEntity> entities;

    public RouteHisDetailAdapter(Context context, List<StationEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public Object getItem(int position) {
        return entities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just the row position, so an id does not follow its station if the list is
        // reordered.
        return position;
    }

    @Override
    public View getView(int positon, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // A row is inflated only when no recycled view is offered. Otherwise the holder tagged
        // earlier is reused, so every view state below has to be set again on each call.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_routesel_top, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The first row hides the upper line and uses the green circle. In a one-item list
        // position 0 is also the last row, but this branch wins, so the lower line stays visible.
        if (positon == 0) {
            holder.routetopItemToplin.setVisibility(View.INVISIBLE);
            holder.routetopItemBomlin.setVisibility(View.VISIBLE);
            holder.routetopItemCricle.setImageResource(R.drawable.green_cricle);
            holder.routetopItemDel.setVisibility(View.GONE);
        } else if (positon == entities.size() - 1) {
            holder.routetopItemToplin.setVisibility(View.VISIBLE);
            holder.routetopItemBomlin.setVisibility(View.INVISIBLE);
            holder.routetopItemCricle.setImageResource(R.drawable.blue_cricle);
            holder.routetopItemDel.setVisibility(View.GONE);
        } else {
            holder.routetopItemToplin.setVisibility(View.VISIBLE);
            holder.routetopItemBomlin.setVisibility(View.VISIBLE);
            holder.routetopItemCricle.setImageResource(R.drawable.red_cricle);
            holder.routetopItemDel.setVisibility(View.GONE);
        }

        // Whichever branch ran above, the delete icon ends up hidden on every row.
        holder.routetopItemDel.setVisibility(View.GONE);

        holder.routetopItemName.setText(entities.get(positon).stationName);


        return convertView;
    }

    /**
     * Holds the row's five views so that recycled rows skip the lookups. The fields are not
     * private because the binder assigns them directly.
     */
    static class ViewHolder {
        @Bind(R.id.routetop_item_toplin)
        ImageView routetopItemToplin;
        @Bind(R.id.routetop_item_cricle)
        ImageView routetopItemCricle;
        @Bind(R.id.routetop_item_bomlin)
        ImageView routetopItemBomlin;
        @Bind(R.id.routetop_item_name)
        TextView routetopItemName;
        @Bind(R.id.routetop_item_del)
        ImageView routetopItemDel;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
