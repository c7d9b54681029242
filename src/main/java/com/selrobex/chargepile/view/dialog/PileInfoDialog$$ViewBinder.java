/*
 * Connects PileInfoDialog's annotated fields and its click handler to the views of the dialog's
 * inflated layout. bind looks up each id inside source, casts the view to the field's type and
 * stores it on the target. It also makes the detail and navigation rows call the target's onClick.
 * unbind clears the same nineteen fields so the target drops its references to the views. The
 * dialog calls bind right after inflating its content, and it must do so before anything reads
 * these fields.
 */
package com.selrobex.chargepile.view.dialog;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

/**
 * The type parameter lets one binder serve the dialog or a subclass of it. Fields are assigned
 * directly, so they must stay non-private and in this package.
 */
public class PileInfoDialog$$ViewBinder<T extends com.selrobex.chargepile.view.dialog.PileInfoDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each description string only feeds the error
    // ButterKnife raises when a required id is absent from source, so a missing view fails here
    // rather than later as a null field.
    View view;
    view = finder.findRequiredView(source, R.id.pileinfo_name, "field 'pileinfoName'");
    target.pileinfoName = finder.castView(view, R.id.pileinfo_name, "field 'pileinfoName'");
    view = finder.findRequiredView(source, R.id.pileinfo_address, "field 'pileinfoAddress'");
    target.pileinfoAddress = finder.castView(view, R.id.pileinfo_address, "field 'pileinfoAddress'");
    view = finder.findRequiredView(source, R.id.pileinfo_distance, "field 'pileinfoDistance'");
    target.pileinfoDistance = finder.castView(view, R.id.pileinfo_distance, "field 'pileinfoDistance'");
    view = finder.findRequiredView(source, R.id.pileinfo_operate, "field 'pileinfoOperate'");
    target.pileinfoOperate = finder.castView(view, R.id.pileinfo_operate, "field 'pileinfoOperate'");
    view = finder.findRequiredView(source, R.id.pileinfo_kuaichong, "field 'pileinfoKuaichong'");
    target.pileinfoKuaichong = finder.castView(view, R.id.pileinfo_kuaichong, "field 'pileinfoKuaichong'");
    view = finder.findRequiredView(source, R.id.pileinfo_rzkuaichong, "field 'pileinfoRzkuaichong'");
    target.pileinfoRzkuaichong = finder.castView(view, R.id.pileinfo_rzkuaichong, "field 'pileinfoRzkuaichong'");
    view = finder.findRequiredView(source, R.id.pileinfo_manchong, "field 'pileinfoManchong'");
    target.pileinfoManchong = finder.castView(view, R.id.pileinfo_manchong, "field 'pileinfoManchong'");
    view = finder.findRequiredView(source, R.id.pileinfo_rzmanchong, "field 'pileinfoRzmanchong'");
    target.pileinfoRzmanchong = finder.castView(view, R.id.pileinfo_rzmanchong, "field 'pileinfoRzmanchong'");
    view = finder.findRequiredView(source, R.id.pileinfo_time, "field 'pileinfoTime'");
    target.pileinfoTime = finder.castView(view, R.id.pileinfo_time, "field 'pileinfoTime'");
    view = finder.findRequiredView(source, R.id.pileinfo_chargecost, "field 'pileinfoChargecost'");
    target.pileinfoChargecost = finder.castView(view, R.id.pileinfo_chargecost, "field 'pileinfoChargecost'");
    view = finder.findRequiredView(source, R.id.pileinfo_servicecost, "field 'pileinfoServicecost'");
    target.pileinfoServicecost = finder.castView(view, R.id.pileinfo_servicecost, "field 'pileinfoServicecost'");
    view = finder.findRequiredView(source, R.id.pileinfo_partcost, "field 'pileinfoPartcost'");
    target.pileinfoPartcost = finder.castView(view, R.id.pileinfo_partcost, "field 'pileinfoPartcost'");
    view = finder.findRequiredView(source, R.id.pileinfo_paystyle, "field 'pileinfoPaystyle'");
    target.pileinfoPaystyle = finder.castView(view, R.id.pileinfo_paystyle, "field 'pileinfoPaystyle'");
    // This row is both a bound field and a click target, so its description names both, and the
    // listener goes on the view that was just found.
    view = finder.findRequiredView(source, R.id.pileinfo_detail, "field 'pileinfoDetail' and method 'onClick'");
    target.pileinfoDetail = finder.castView(view, R.id.pileinfo_detail, "field 'pileinfoDetail'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Both rows forward to the same onClick, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    // The navigation row is wired the same way as the detail row, with its own listener instance.
    view = finder.findRequiredView(source, R.id.pileinfo_gps, "field 'pileinfoGps' and method 'onClick'");
    target.pileinfoGps = finder.castView(view, R.id.pileinfo_gps, "field 'pileinfoGps'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pileinfo_sulin, "field 'sulin'");
    target.sulin = finder.castView(view, R.id.pileinfo_sulin, "field 'sulin'");
    view = finder.findRequiredView(source, R.id.pileinfo_detailview, "field 'pileinfoDetailview'");
    target.pileinfoDetailview = finder.castView(view, R.id.pileinfo_detailview, "field 'pileinfoDetailview'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.pileinfo_pro, "field 'pileinfoPro'");
    target.pileinfoPro = view;
    // root is the view the dialog animates, so it must be bound before the dialog's constructor
    // starts the slide-in.
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind assigned; the click listeners set in bind stay attached to
    // the views.
    target.pileinfoName = null;
    target.pileinfoAddress = null;
    target.pileinfoDistance = null;
    target.pileinfoOperate = null;
    target.pileinfoKuaichong = null;
    target.pileinfoRzkuaichong = null;
    target.pileinfoManchong = null;
    target.pileinfoRzmanchong = null;
    target.pileinfoTime = null;
    target.pileinfoChargecost = null;
    target.pileinfoServicecost = null;
    target.pileinfoPartcost = null;
    target.pileinfoPaystyle = null;
    target.pileinfoDetail = null;
    target.pileinfoGps = null;
    target.sulin = null;
    target.pileinfoDetailview = null;
    target.pileinfoPro = null;
    target.root = null;
  }
}
