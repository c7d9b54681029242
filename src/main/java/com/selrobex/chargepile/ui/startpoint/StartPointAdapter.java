/*
 * Binds each tip to a two-line row through a view holder kept in the row's tag, so reused rows
 * skip the view lookups.
 */
package com.selrobex.chargepile.ui.startpoint;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.data.entity.DisEntity;

import java.util.List;

/**
 * The input tips found for the typed text: each row shows the place's name and address. The list
 * is kept by reference, so the screen refills it and calls notifyDataSetChanged.
 */
public class StartPointAdapter extends BaseAdapter {
    private Context context;
    private List<DisEntity> entities;

    public StartPointAdapter(Context context, List<DisEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public int getCount() {
        // The list must not be null; an empty list gives an empty view.
        return entities.size();
    }

    @Override
    public Object getItem(int i) {
        return entities.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        // On first use the row is inflated and its two text views are found once and stored in the
        // tag. A reused row gets them back from the tag, so each call only sets the text.
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_startpoint, null);
            holder = new ViewHolder();
            holder.name = (TextView) convertView.findViewById(R.id.startpoint_item_name);
            holder.address = (TextView) convertView.findViewById(R.id.startpoint_item_address);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        DisEntity entity = entities.get(position);
        holder.name.setText(entity.name);
        holder.address.setText(entity.address);
        return convertView;
    }

    /**
     * An inner, non-static class, so each holder keeps a reference to its adapter. It only caches
     * the two views of one row.
     */
    class ViewHolder {
        public TextView name;
        public TextView address;
    }
}
