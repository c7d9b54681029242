/*
 * Shows each city name of the given list in a grid cell, reusing the cells the grid hands back and
 * only changing their text. The list is held by reference and must not be null.
 */
package com.selrobex.chargepile.ui.startpoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrobex.chargepile.R;

import java.util.List;

/**
 * The common cities as a grid of names.
 */
public class StartPointGridAdapter extends BaseAdapter {
    private Context context;
    private List<String> citys;

    public StartPointGridAdapter(Context context, List<String> citys) {
        this.context = context;
        this.citys = citys;
    }

    @Override
    public int getCount() {
        return citys.size();
    }

    @Override
    public Object getItem(int i) {
        return citys.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // A cell is inflated only when none is handed back for reuse. Either way the name is set
        // below, so a reused cell never keeps its old city.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_startpoint_grid, null);
        }
        ((TextView) convertView.findViewById(R.id.startpoint_grid_name)).setText(citys.get(position));
        return convertView;
    }
}
