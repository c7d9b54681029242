/*
 * Binds RouteSelActivity's views with ButterKnife. bind looks up each required view by resource id
 * in source, casts it to the target field's type and stores it. It also attaches debounced click
 * listeners that all forward to the single target.onClick, which must tell the views apart by id.
 * Lookups run in a fixed order, so the first missing or mistyped view throws, leaving every later
 * field unset. unbind clears every field that bind sets.
 */
package com.selrobex.chargepile.ui.routesel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.selrobex.chargepile.R;

/**
 * Only fields and onClick reached through RouteSelActivity are used, so any subclass of it can be
 * the target.
 */
public class RouteSelActivity$$ViewBinder<T extends RouteSelActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each listener is attached right after its own lookup,
    // before the next lookup overwrites the local.
    View view;
    // The description string is only used in the exception ButterKnife throws when the id is not
    // found in source, for example an id absent from the inflated layout.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener ignores further clicks on any debounced view until its re-enable
    // runs on the main thread, so a fast double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
    target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
    // The id title_rig is stored in the field titleShare. The names differ, so a search for one
    // will not find the other.
    view = finder.findRequiredView(source, R.id.title_rig, "field 'titleShare' and method 'onClick'");
    target.titleShare = finder.castView(view, R.id.title_rig, "field 'titleShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The map view is only stored here; bind calls none of its lifecycle methods.
    view = finder.findRequiredView(source, R.id.routesel_map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.routesel_map, "field 'mapView'");
    // Each pileinfo_* view is cast to its declared field type. A layout that uses a different
    // widget class fails here with an exception, not later when the field is used.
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
    view = finder.findRequiredView(source, R.id.pileinfo_detailview, "field 'pileinfoDetailview'");
    target.pileinfoDetailview = finder.castView(view, R.id.pileinfo_detailview, "field 'pileinfoDetailview'");
    // pileinfoDetail is clickable, while pileinfoDetailview just above is only stored. Both belong
    // to the same layout.
    view = finder.findRequiredView(source, R.id.pileinfo_detail, "field 'pileinfoDetail' and method 'onClick'");
    target.pileinfoDetail = finder.castView(view, R.id.pileinfo_detail, "field 'pileinfoDetail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field sulin takes the id pileinfo_sulin.
    view = finder.findRequiredView(source, R.id.pileinfo_sulin, "field 'sulin'");
    target.sulin = finder.castView(view, R.id.pileinfo_sulin, "field 'sulin'");
    // pileinfoGps shares the same onClick as the title buttons and the detail view.
    view = finder.findRequiredView(source, R.id.pileinfo_gps, "field 'pileinfoGps' and method 'onClick'");
    target.pileinfoGps = finder.castView(view, R.id.pileinfo_gps, "field 'pileinfoGps'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // pileinfoPro, infoView and bomView are stored as plain View without castView, so the layout
    // may use any widget type for them.
    view = finder.findRequiredView(source, R.id.pileinfo_pro, "field 'pileinfoPro'");
    target.pileinfoPro = view;
    view = finder.findRequiredView(source, R.id.routesel_infoview, "field 'infoView'");
    target.infoView = view;
    view = finder.findRequiredView(source, R.id.routesel_bom, "field 'bomView'");
    target.bomView = view;
    // The routesel_bom_* ids map to fields whose names mostly keep the Bom part.
    view = finder.findRequiredView(source, R.id.routesel_bom_km, "field 'routeselBomKm'");
    target.routeselBomKm = finder.castView(view, R.id.routesel_bom_km, "field 'routeselBomKm'");
    view = finder.findRequiredView(source, R.id.routesel_bom_time, "field 'routeselBomTime'");
    target.routeselBomTime = finder.castView(view, R.id.routesel_bom_time, "field 'routeselBomTime'");
    // The id routesel_bom_inputlimit goes to routeselInputlimit, a field name without Bom.
    view = finder.findRequiredView(source, R.id.routesel_bom_inputlimit, "field 'routeselInputlimit'");
    target.routeselInputlimit = finder.castView(view, R.id.routesel_bom_inputlimit, "field 'routeselInputlimit'");
    // The ok and continue views are the only clickable routesel_bom_* views.
    view = finder.findRequiredView(source, R.id.routesel_bom_ok, "field 'routeselBomOk' and method 'onClick'");
    target.routeselBomOk = finder.castView(view, R.id.routesel_bom_ok, "field 'routeselBomOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.routesel_bom_continue, "field 'routeselBomContinue' and method 'onClick'");
    target.routeselBomContinue = finder.castView(view, R.id.routesel_bom_continue, "field 'routeselBomContinue'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.routeseltop_list, "field 'routeseltopList'");
    target.routeseltopList = finder.castView(view, R.id.routeseltop_list, "field 'routeseltopList'");
    // This is the last clickable view. In all, seven views share target.onClick: title_back,
    // title_rig, pileinfo_detail, pileinfo_gps, routesel_bom_ok, routesel_bom_continue and
    // routeseltop_close.
    view = finder.findRequiredView(source, R.id.routeseltop_close, "field 'routeseltopClose' and method 'onClick'");
    target.routeseltopClose = finder.castView(view, R.id.routeseltop_close, "field 'routeseltopClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // topView is looked up last, so a failure at any earlier lookup leaves it unset.
    view = finder.findRequiredView(source, R.id.routesel_topview, "field 'topView'");
    target.topView = finder.castView(view, R.id.routesel_topview, "field 'topView'");
  }

  /**
   * Sets all 32 fields assigned by bind to null. The click listeners stay on the views, and each
   * one captures target, so a view keeps the activity reachable for as long as the view itself
   * lives.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleTitle = null;
    target.titleShare = null;
    target.mapView = null;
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
    target.pileinfoDetailview = null;
    target.pileinfoDetail = null;
    target.sulin = null;
    target.pileinfoGps = null;
    target.pileinfoPro = null;
    target.infoView = null;
    target.bomView = null;
    target.routeselBomKm = null;
    target.routeselBomTime = null;
    target.routeselInputlimit = null;
    target.routeselBomOk = null;
    target.routeselBomContinue = null;
    target.routeseltopList = null;
    target.routeseltopClose = null;
    target.topView = null;
  }
}
