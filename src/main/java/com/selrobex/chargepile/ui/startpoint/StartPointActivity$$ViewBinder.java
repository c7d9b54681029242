/*
 * Attaches StartPointActivity's annotated fields to the views with matching ids in the source, and
 * routes taps on the back icon to the activity's no-argument onClick. Every lookup uses
 * findRequiredView, so the layout must contain all ten ids or binding fails at the first missing
 * one. Fields are assigned in the order the activity declares them, and unbind sets each one back
 * to null.
 */
package com.selrobex.chargepile.ui.startpoint;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.view.widget.MyListView;
import com.selrobex.chargepile.view.widget.WrapHeightGridView;

public class StartPointActivity$$ViewBinder<T extends StartPointActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The handler ignores the tapped view, because the back icon is the only view bound to a
    // method here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
    target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
    // castView converts each found view to the field's declared type: EditText here, then
    // WrapHeightGridView, MyListView, ScrollView and ListView for the next four.
    view = finder.findRequiredView(source, R.id.startpoint_start, "field 'startpointStart'");
    target.startpointStart = finder.castView(view, R.id.startpoint_start, "field 'startpointStart'");
    view = finder.findRequiredView(source, R.id.startpoint_stockcity, "field 'startpointStockcity'");
    target.startpointStockcity = finder.castView(view, R.id.startpoint_stockcity, "field 'startpointStockcity'");
    view = finder.findRequiredView(source, R.id.startpoint_hislist, "field 'startpointHislist'");
    target.startpointHislist = finder.castView(view, R.id.startpoint_hislist, "field 'startpointHislist'");
    view = finder.findRequiredView(source, R.id.startpoint_city, "field 'startpointCity'");
    target.startpointCity = finder.castView(view, R.id.startpoint_city, "field 'startpointCity'");
    view = finder.findRequiredView(source, R.id.startpoint_result, "field 'startpointResult'");
    target.startpointResult = finder.castView(view, R.id.startpoint_result, "field 'startpointResult'");
    // The empty view must be present in the layout, even though it is shown only when a search
    // yields no usable tips.
    view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.startpoint_stockname, "field 'startpointStockname'");
    target.startpointStockname = finder.castView(view, R.id.startpoint_stockname, "field 'startpointStockname'");
    view = finder.findRequiredView(source, R.id.startpoint_startname, "field 'startpointStartname'");
    target.startpointStartname = finder.castView(view, R.id.startpoint_startname, "field 'startpointStartname'");
  }

  /**
   * Listeners stay on the views after unbind; only the activity's references are dropped.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleTitle = null;
    target.startpointStart = null;
    target.startpointStockcity = null;
    target.startpointHislist = null;
    target.startpointCity = null;
    target.startpointResult = null;
    target.emptyView = null;
    target.startpointStockname = null;
    target.startpointStartname = null;
  }
}
