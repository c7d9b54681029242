/*
 * Binds the search result holder's icon, name and address fields to views found by id in the given
 * source, and sets the three fields back to null on unbind.
 */
package com.selrobex.chargepile.view.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.selrobex.chargepile.R;

public class MapSearchVH$$ViewBinder<T extends com.selrobex.chargepile.view.viewholder.MapSearchVH> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required and cast to the field's type, so a missing id fails while the row is
   * being created, with the field name in the message.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_mapsearch_icon, "field 'itemMapsearchIcon'");
    target.itemMapsearchIcon = finder.castView(view, R.id.item_mapsearch_icon, "field 'itemMapsearchIcon'");
    view = finder.findRequiredView(source, R.id.item_mapsearch_name, "field 'itemMapsearchName'");
    target.itemMapsearchName = finder.castView(view, R.id.item_mapsearch_name, "field 'itemMapsearchName'");
    view = finder.findRequiredView(source, R.id.item_mapsearch_address, "field 'itemMapsearchAddress'");
    target.itemMapsearchAddress = finder.castView(view, R.id.item_mapsearch_address, "field 'itemMapsearchAddress'");
  }

  /**
   * The holder must be bound again before its fields are used after this.
   */
  @Override public void unbind(T target) {
    target.itemMapsearchIcon = null;
    target.itemMapsearchName = null;
    target.itemMapsearchAddress = null;
  }
}
