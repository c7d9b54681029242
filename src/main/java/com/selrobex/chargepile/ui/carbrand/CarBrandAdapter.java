/*
 * Backs a list of car brands with one text row each; the list passed in is kept by reference, and
 * rows reuse the recycled view when the list view offers one.
 */
package com.selrobex.chargepile.ui.carbrand;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.data.entity.CarBrandEntity;

import java.util.List;

/**
 * One row per brand, showing its name. A null list shows no rows.
 */
public class CarBrandAdapter extends BaseAdapter {
    private Context context;
    private List<CarBrandEntity> entities;

    public CarBrandAdapter(Context context, List<CarBrandEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        return entities == null ? 0 : entities.size();
    }

    @Override
    public Object getItem(int i) {
        // Assumes a non-null list, which holds whenever the count is above zero.
        return entities.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids do not stay with a brand when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // Inflated with no parent, so the layout parameters on the layout's root are not
            // applied.
            convertView = View.inflate(context, R.layout.car_item, null);
        }
        ((TextView) convertView.findViewById(R.id.caritem_name)).setText(entities.get(position).brandName);
        return convertView;
    }
}
