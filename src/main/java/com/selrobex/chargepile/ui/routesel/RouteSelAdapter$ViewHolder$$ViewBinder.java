/*
 * Binds one row of the route list. bind finds the five row views by id inside source and casts
 * each into the matching ViewHolder field; unbind sets them back to null. No listeners are
 * attached here: RouteSelAdapter wires the delete icon's click in getView.
 */
package com.selrobex.chargepile.ui.routesel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrobex.chargepile.R;

/**
 * The ViewHolder fields have no access modifier, so this binder must be in the same package as
 * RouteSelAdapter to assign them.
 */
public class RouteSelAdapter$ViewHolder$$ViewBinder<T extends RouteSelAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The adapter inflates item_routesel_top for each row, so that layout must contain all five
    // ids. A missing id throws on lookup, and a wrong widget type throws in castView.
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

  /**
   * Clears only the five fields; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.routetopItemToplin = null;
    target.routetopItemCricle = null;
    target.routetopItemBomlin = null;
    target.routetopItemName = null;
    target.routetopItemDel = null;
  }
}
