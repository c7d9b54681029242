/*
 * Base for the filter grids: it binds each item's name and checked state to a text cell, and the
 * subclasses only say where an item keeps those two values. A click flips the state on the item
 * itself, so the caller's list objects carry the selection and the grid redraws at once.
 */
package com.selrobex.chargepile.ui.filter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrobex.chargepile.R;

import java.util.List;

/**
 * 筛选项网格：每格显示名称，点击切换选中（isChecked）。
 */
abstract class CheckAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> list;

    CheckAdapter(Context context, List<T> list) {
        this.context = context;
        this.list = list;
    }

    abstract String getName(T item);

    abstract boolean isChecked(T item);

    abstract void setChecked(T item, boolean checked);

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_filter, null);
        }
        final T item = list.get(position);
        // The item layout's root is cast straight to a TextView. The checked state is shown
        // through the view's activated flag.
        TextView name = (TextView) convertView;
        name.setText(getName(item));
        name.setActivated(isChecked(item));
        // A new listener is set on every bind, so a reused cell toggles the item now at its
        // position, not the one it first showed.
        name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setChecked(item, !isChecked(item));
                notifyDataSetChanged();
            }
        });
        return convertView;
    }
}
