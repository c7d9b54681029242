/*
 * Binds the five row views of the history list item layout into a RoutePlanHisAdapter.ViewHolder.
 * The ViewHolder constructor calls bind once for each inflated row, and the adapter reuses the
 * filled holder through the view tag. unbind sets the fields back to null. findRequiredView fails
 * with the given description if an id is not in the item layout.
 */
package com.selrobex.chargepile.ui.planhis;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selrobex.chargepile.R;

public class RoutePlanHisAdapter$ViewHolder$$ViewBinder<T extends RoutePlanHisAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * The order of lookups does not matter. Each field depends only on its own id.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rplanhis_item_time, "field 'rplanhisItemTime'");
    target.rplanhisItemTime = finder.castView(view, R.id.rplanhis_item_time, "field 'rplanhisItemTime'");
    view = finder.findRequiredView(source, R.id.rplanhis_item_cb, "field 'rplanhisItemCb'");
    target.rplanhisItemCb = finder.castView(view, R.id.rplanhis_item_cb, "field 'rplanhisItemCb'");
    // This container receives the city-chain view the adapter rebuilds on every bind.
    view = finder.findRequiredView(source, R.id.rplanhis_item_view, "field 'rplanhisItemView'");
    target.rplanhisItemView = finder.castView(view, R.id.rplanhis_item_view, "field 'rplanhisItemView'");
    view = finder.findRequiredView(source, R.id.rplanhis_item_name, "field 'rplanhisItemName'");
    target.rplanhisItemName = finder.castView(view, R.id.rplanhis_item_name, "field 'rplanhisItemName'");
    view = finder.findRequiredView(source, R.id.rplanhis_item_num, "field 'rplanhisItemNum'");
    target.rplanhisItemNum = finder.castView(view, R.id.rplanhis_item_num, "field 'rplanhisItemNum'");
  }

  /**
   * Clears the fields so a holder no longer refers to its row's views.
   */
  @Override public void unbind(T target) {
    target.rplanhisItemTime = null;
    target.rplanhisItemCb = null;
    target.rplanhisItemView = null;
    target.rplanhisItemName = null;
    target.rplanhisItemNum = null;
  }
}
