/*
 * Binds the detail screen's views to the activity's fields by resource id, and routes three of
 * them to the activity's single onClick. bind finds each view with findRequiredView, which fails
 * with the quoted description if the layout lacks that id. It then casts the view to the field's
 * type. unbind clears the same fields afterwards, so the activity must not use them once it has
 * been unbound.
 */
package com.selrobex.chargepile.ui.planhisdetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.selrobex.chargepile.R;

public class PlanHisDetailActivity$$ViewBinder<T extends PlanHisDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // released on the main thread, so a quick double tap on back calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
    target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
    // The title_rig view is stored in titleShare, and the activity turns it into the share button.
    view = finder.findRequiredView(source, R.id.title_rig, "field 'titleShare' and method 'onClick'");
    target.titleShare = finder.castView(view, R.id.title_rig, "field 'titleShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.routesel_map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.routesel_map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.routeseltop_list, "field 'routeseltopList'");
    target.routeseltopList = finder.castView(view, R.id.routeseltop_list, "field 'routeseltopList'");
    view = finder.findRequiredView(source, R.id.routeseltop_close, "field 'routeseltopClose' and method 'onClick'");
    target.routeseltopClose = finder.castView(view, R.id.routeseltop_close, "field 'routeseltopClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.routesel_topview, "field 'topView'");
    target.topView = finder.castView(view, R.id.routesel_topview, "field 'topView'");
  }

  /**
   * Nulls exactly the seven fields that bind assigned; the click listeners set on the views stay
   * attached to them.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleTitle = null;
    target.titleShare = null;
    target.mapView = null;
    target.routeseltopList = null;
    target.routeseltopClose = null;
    target.topView = null;
  }
}
