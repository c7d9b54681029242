/*
 * Backs a list of car models with one text row each; it shares the car_item row layout with the
 * brand list and keeps the given list by reference.
 */
package com.selrobex.chargepile.ui.carmodel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.data.entity.CarModelEntity;

import java.util.List;

/**
 * One row per model, showing its name. A null list shows no rows.
 */
public class CarModelAdapter extends BaseAdapter {
    private Context context;
    private List<CarModelEntity> entities;

    public CarModelAdapter(Context context, List<CarModelEntity> entities) {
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
        // The position doubles as the id, so ids do not stay with a model when the list changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            // A recycled row is reused as is, and only its name text is replaced.
            convertView = View.inflate(context, R.layout.car_item, null);
        }
        ((TextView) convertView.findViewById(R.id.caritem_name)).setText(entities.get(position).name);
        return convertView;
    }
}
