package com.selrobex.chargepile.ui.planhisdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrobex.chargepile.R;

public class RouteHisDetailAdapter$ViewHolder$$ViewBinder<T extends RouteHisDetailAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws if an id is missing from the inflated layout, so
        // item_routesel_top must contain all five views.
        view = (View) finder.findRequiredView(source, R.id.routetop_item_toplin, "field 'routetopItemToplin'");
        // castView throws if the view found is not the declared field type.
        target.routetopItemToplin = (ImageView) finder.castView(view, R.id.routetop_item_toplin, "field 'routetopItemToplin'");
        view = (View) finder.findRequiredView(source, R.id.routetop_item_cricle, "field 'routetopItemCricle'");
        target.routetopItemCricle = (ImageView) finder.castView(view, R.id.routetop_item_cricle, "field 'routetopItemCricle'");
        view = (View) finder.findRequiredView(source, R.id.routetop_item_bomlin, "field 'routetopItemBomlin'");
        target.routetopItemBomlin = (ImageView) finder.castView(view, R.id.routetop_item_bomlin, "field 'routetopItemBomlin'");
        view = (View) finder.findRequiredView(source, R.id.routetop_item_name, "field 'routetopItemName'");
        target.routetopItemName = (TextView) finder.castView(view, R.id.routetop_item_name, "field 'routetopItemName'");
        view = (View) finder.findRequiredView(source, R.id.routetop_item_del, "field 'routetopItemDel'");
        target.routetopItemDel = (ImageView) finder.castView(view, R.id.routetop_item_del, "field 'routetopItemDel'");
    }

    /**
     * Clears every bound field so the holder no longer keeps the views alive after unbinding.
     */
    @Override public void unbind(T target) {
        target.routetopItemToplin = null;
        target.routetopItemCricle = null;
        target.routetopItemBomlin = null;
        target.routetopItemName = null;
        target.routetopItemDel = null;
    }
}
