/*
 * Connects the views of RoutePlanActivity's layout to its fields and sends their clicks to its
 * single onClick method. bind looks up each id in source through the finder, casts the view to the
 * field's type and stores it on target. For nine of the views it also installs a click listener
 * that forwards to target.onClick, where the view id picks the action. unbind later nulls every
 * field that bind set, so it belongs after bind for the same target.
 */
package com.selrobex.chargepile.ui.routeplan;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.selrobex.chargepile.R;

public class RoutePlanActivity$$ViewBinder<T extends RoutePlanActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error built from the description string when the layout lacks
   * the id, so every id used here must exist in the layout the activity inflates. The string only
   * feeds that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One variable is reused for every lookup, so each listener has to be attached right after its
    // own lookup and before view is reassigned.
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle' and method 'onClick'");
    target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
    // The listener captures target, not view. The clicked view arrives as p0, and onClick branches
    // on its id. DebouncingOnClickListener drops a click that comes right after another debounced
    // click, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_rig, "field 'titleRig' and method 'onClick'");
    target.titleRig = finder.castView(view, R.id.title_rig, "field 'titleRig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.routeplan_start, "field 'routeplanStart' and method 'onClick'");
    target.routeplanStart = finder.castView(view, R.id.routeplan_start, "field 'routeplanStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.routeplan_stop, "field 'routeplanStop' and method 'onClick'");
    target.routeplanStop = finder.castView(view, R.id.routeplan_stop, "field 'routeplanStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map view gets no listener; the activity drives its lifecycle calls itself.
    view = finder.findRequiredView(source, R.id.routeplan_map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.routeplan_map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.routeplan_locate, "field 'routeplanLocate' and method 'onClick'");
    target.routeplanLocate = finder.castView(view, R.id.routeplan_locate, "field 'routeplanLocate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These image and text views only show which path is selected, so they are bound without
    // listeners. Their enclosing rows take the clicks.
    view = finder.findRequiredView(source, R.id.routesel_high, "field 'routeselHigh'");
    target.routeselHigh = finder.castView(view, R.id.routesel_high, "field 'routeselHigh'");
    view = finder.findRequiredView(source, R.id.routesel_slow, "field 'routeselSlow'");
    target.routeselSlow = finder.castView(view, R.id.routesel_slow, "field 'routeselSlow'");
    view = finder.findRequiredView(source, R.id.routesel_highname, "field 'routeselHighname'");
    target.routeselHighname = finder.castView(view, R.id.routesel_highname, "field 'routeselHighname'");
    view = finder.findRequiredView(source, R.id.routesel_hightime, "field 'routeselHightime'");
    target.routeselHightime = finder.castView(view, R.id.routesel_hightime, "field 'routeselHightime'");
    view = finder.findRequiredView(source, R.id.routesel_highlin, "field 'routeselHighlin' and method 'onClick'");
    target.routeselHighlin = finder.castView(view, R.id.routesel_highlin, "field 'routeselHighlin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.routesel_slowname, "field 'routeselSlowname'");
    target.routeselSlowname = finder.castView(view, R.id.routesel_slowname, "field 'routeselSlowname'");
    view = finder.findRequiredView(source, R.id.routesel_slowtime, "field 'routeselSlowtime'");
    target.routeselSlowtime = finder.castView(view, R.id.routesel_slowtime, "field 'routeselSlowtime'");
    view = finder.findRequiredView(source, R.id.routesel_slowlin, "field 'routeselSlowlin' and method 'onClick'");
    target.routeselSlowlin = finder.castView(view, R.id.routesel_slowlin, "field 'routeselSlowlin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.routesel_ok, "field 'routeselOk' and method 'onClick'");
    target.routeselOk = finder.castView(view, R.id.routesel_ok, "field 'routeselOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.milinput_max, "field 'milinputMax'");
    target.milinputMax = finder.castView(view, R.id.milinput_max, "field 'milinputMax'");
    view = finder.findRequiredView(source, R.id.milinput_surplus, "field 'milinputSurplus'");
    target.milinputSurplus = finder.castView(view, R.id.milinput_surplus, "field 'milinputSurplus'");
    view = finder.findRequiredView(source, R.id.milinput_ok, "field 'milinputOk' and method 'onClick'");
    target.milinputOk = finder.castView(view, R.id.milinput_ok, "field 'milinputOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both panels are stored as plain View, so no cast is needed. The activity only toggles their
    // visibility.
    view = finder.findRequiredView(source, R.id.routeplan_milinput, "field 'milinputView'");
    target.milinputView = view;
    view = finder.findRequiredView(source, R.id.routeplan_speedsel, "field 'speedselView'");
    target.speedselView = view;
  }

  /**
   * Only the fields are cleared. The anonymous listeners set in bind stay on their views and still
   * reference target.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleTitle = null;
    target.titleRig = null;
    target.routeplanStart = null;
    target.routeplanStop = null;
    target.mapView = null;
    target.routeplanLocate = null;
    target.routeselHigh = null;
    target.routeselSlow = null;
    target.routeselHighname = null;
    target.routeselHightime = null;
    target.routeselHighlin = null;
    target.routeselSlowname = null;
    target.routeselSlowtime = null;
    target.routeselSlowlin = null;
    target.routeselOk = null;
    target.milinputMax = null;
    target.milinputSurplus = null;
    target.milinputOk = null;
    target.milinputView = null;
    target.speedselView = null;
  }
}
