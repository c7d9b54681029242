package com.selrobex.chargepile.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * A list row: binds its views from the row layout that getType() names, and shows one item.
 */
public abstract class BaseViewHolder<M> extends RecyclerView.ViewHolder {
    protected Context mContext;

    public BaseViewHolder(View itemView) {
        super(itemView);
        mContext = itemView.getContext();
        // The lists build a holder on an empty LinearLayout only to read getType(); it has none
        // of the row's views, so there is nothing to bind.
        if (!(itemView instanceof ViewGroup) || ((ViewGroup) itemView).getChildCount() > 0) {
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * The row layout, which the list inflates for each row.
     */
    public abstract int getType();

    public abstract void onBindViewHolder(View view, M model);
}
