/*
 * Wires the views of PileFragment's layout into its fields and click handling, and releases them
 * again. bind looks up each view by id in the source, casts it into the matching field of the
 * fragment and, for six of the seven views, attaches a listener that forwards to the fragment's
 * onClick(View), which then switches on the view id. unbind nulls the same seven fields so the
 * fragment no longer references the views. The fields are only usable between a bind and the
 * following unbind.
 */
package com.selrobex.chargepile.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.selrobex.chargepile.R;

public class PileFragment$$ViewBinder<T extends PileFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws when an id is missing from the layout; the description string names
     * the field and method involved and is used in that error.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fpile_code, "field 'fpileCode' and method 'onClick'");
    target.fpileCode = finder.castView(view, R.id.fpile_code, "field 'fpileCode'");
    // DebouncingOnClickListener ignores a further click until the current one has been handled, so
    // a quick double tap does not start two activities.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fpile_city, "field 'fpileCity' and method 'onClick'");
    target.fpileCity = finder.castView(view, R.id.fpile_city, "field 'fpileCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fpile_serch, "field 'fpileSerch' and method 'onClick'");
    target.fpileSerch = finder.castView(view, R.id.fpile_serch, "field 'fpileSerch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fpile_filter, "field 'fpileFilter' and method 'onClick'");
    target.fpileFilter = finder.castView(view, R.id.fpile_filter, "field 'fpileFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fpile_charge, "field 'fpileCharge' and method 'onClick'");
    target.fpileCharge = finder.castView(view, R.id.fpile_charge, "field 'fpileCharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.fplie_locate, "field 'fplieLocate' and method 'onClick'");
    target.fplieLocate = finder.castView(view, R.id.fplie_locate, "field 'fplieLocate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map view gets no click listener; PileFragment installs its own map callbacks in
    // initView.
    view = finder.findRequiredView(source, R.id.fpile_map, "field 'fpileMap'");
    target.fpileMap = finder.castView(view, R.id.fpile_map, "field 'fpileMap'");
  }

  /**
   * Clears exactly the fields that bind set, including the map field that has no listener.
   */
  @Override public void unbind(T target) {
    target.fpileCode = null;
    target.fpileCity = null;
    target.fpileSerch = null;
    target.fpileFilter = null;
    target.fpileCharge = null;
    target.fplieLocate = null;
    target.fpileMap = null;
  }
}
