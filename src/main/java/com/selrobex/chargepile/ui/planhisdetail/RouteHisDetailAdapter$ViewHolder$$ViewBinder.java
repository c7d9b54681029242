/*
 * Fills the five view fields of RouteHisDetailAdapter.ViewHolder from a row layout by resource id,
 * and clears them again. ButterKnife reaches this binder by its class name when the holder's
 * constructor calls ButterKnife.bind.
 */
package com.selrobex.chargepile.ui.planhisdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.selrobex.chargepile.R;

public class RouteHisDetailAdapter$ViewHolder$$ViewBinder<T extends RouteHisDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from source, so the row layout must contain
        // all five ids. The quoted field name appears in that failure message, and castView then
        // casts to the field's declared type.
        view = finder.findRequiredView(source, R.id.routetop_item_toplin, "field 'routetopItemToplin'");
        target.routetopItemToplin = finder.castView(view, R.id.routetop_item_toplin, "field 'routetopItemToplin'");
        view = finder.findRequiredView(source, R.id.routetop_item_cricle, "field 'routetopItemCricle'");
        target.routetopItemCricle = finder.castView(view, R.id.routetop_item_cricle, "field 'routetopItemCricle'");
        view = finder.findRequiredView(source, R.id.routetop_item_bomlin, "field 'routetopItemBomlin'");
        target.routetopItemBomlin = finder.castView(view, R.id.routetop_item_bomlin, "field 'routetopItemBomlin'");
        view = finder.findRequiredView(source, R.id.routetop_item_name, "field 'routetopItemName'");
        target.routetopItemName = finder.castView(view, R.id.routetop_item_name, "field 'routetopItemName'");
        view = finder.findRequiredView(source, R.id.routetop_item_del, "field 'routetopItemDel'");
        target.routetopItemDel = finder.castView(view, R.id.routetop_item_del, "field 'routetopItemDel'");
    }

    @Override public void unbind(T target) {
        // Setting the fields to null lets the holder let go of the row views once it is unbound.
        target.routetopItemToplin = null;
        target.routetopItemCricle = null;
        target.routetopItemBomlin = null;
        target.routetopItemName = null;
        target.routetopItemDel = null;
    }
}
