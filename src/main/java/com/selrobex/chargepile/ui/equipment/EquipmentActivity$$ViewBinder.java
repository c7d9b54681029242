/*
 * Connects the equipment screen's views to its fields: bind looks up each required view by id in
 * the source, casts it to the field's declared type and assigns it to the target. It also attaches
 * a debounced click listener to the back button that calls the target's onClick. unbind clears the
 * same four fields, so the activity no longer holds the views.
 */
package com.selrobex.chargepile.ui.equipment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class EquipmentActivity$$ViewBinder<T extends com.selrobex.chargepile.ui.equipment.EquipmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the failure message raised when the id is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
    target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
    view = finder.findRequiredView(source, R.id.equipment_list, "field 'equipmentList'");
    target.equipmentList = finder.castView(view, R.id.equipment_list, "field 'equipmentList'");
    view = finder.findRequiredView(source, R.id.equipment_empty, "field 'equipmentEmpty'");
    target.equipmentEmpty = finder.castView(view, R.id.equipment_empty, "field 'equipmentEmpty'");
  }

  @Override
  public void unbind(T target) {
    target.titleBack = null;
    target.titleTitle = null;
    target.equipmentList = null;
    target.equipmentEmpty = null;
  }
}
