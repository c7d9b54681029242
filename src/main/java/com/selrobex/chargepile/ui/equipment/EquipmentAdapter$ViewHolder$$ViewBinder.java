/*
 * Connects each equipment row's views to the fields of its ViewHolder: bind finds every required
 * child view by id inside the row, casts it to the field's type and assigns it, and unbind sets
 * the same seven fields back to null. The adapter triggers bind through the ViewHolder constructor
 * once per newly inflated row. The holder is then reused through the row's tag, so id lookups
 * happen only when a row is first created.
 */
package com.selrobex.chargepile.ui.equipment;

import android.view.View;

import butterknife.ButterKnife;

import com.selrobex.chargepile.R;

public class EquipmentAdapter$ViewHolder$$ViewBinder<T extends com.selrobex.chargepile.ui.equipment.EquipmentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails if the id is absent from the row layout, so a renamed view id needs the
    // matching id and field here to change together.
    view = finder.findRequiredView(source, R.id.item_equipment_stype, "field 'itemEquipmentStype'");
    target.itemEquipmentStype = finder.castView(view, R.id.item_equipment_stype, "field 'itemEquipmentStype'");
    view = finder.findRequiredView(source, R.id.item_equipment_title, "field 'itemEquipmentTitle'");
    target.itemEquipmentTitle = finder.castView(view, R.id.item_equipment_title, "field 'itemEquipmentTitle'");
    view = finder.findRequiredView(source, R.id.item_equipment_icon, "field 'itemEquipmentIcon'");
    target.itemEquipmentIcon = finder.castView(view, R.id.item_equipment_icon, "field 'itemEquipmentIcon'");
    view = finder.findRequiredView(source, R.id.item_equipment_verified, "field 'itemEquipmentVerified'");
    target.itemEquipmentVerified = finder.castView(view, R.id.item_equipment_verified, "field 'itemEquipmentVerified'");
    view = finder.findRequiredView(source, R.id.item_equipment_no, "field 'itemEquipmentNo'");
    target.itemEquipmentNo = finder.castView(view, R.id.item_equipment_no, "field 'itemEquipmentNo'");
    view = finder.findRequiredView(source, R.id.item_equipment_stand, "field 'itemEquipmentStand'");
    target.itemEquipmentStand = finder.castView(view, R.id.item_equipment_stand, "field 'itemEquipmentStand'");
    view = finder.findRequiredView(source, R.id.item_equipment_peyment, "field 'itemEquipmentPeyment'");
    target.itemEquipmentPeyment = finder.castView(view, R.id.item_equipment_peyment, "field 'itemEquipmentPeyment'");
  }

  @Override
  public void unbind(T target) {
    target.itemEquipmentStype = null;
    target.itemEquipmentTitle = null;
    target.itemEquipmentIcon = null;
    target.itemEquipmentVerified = null;
    target.itemEquipmentNo = null;
    target.itemEquipmentStand = null;
    target.itemEquipmentPeyment = null;
  }
}
