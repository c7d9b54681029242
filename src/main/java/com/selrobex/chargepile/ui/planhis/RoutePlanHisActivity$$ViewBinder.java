/*
 * Binds the four view fields of RoutePlanHisActivity from its layout and sends clicks on the back
 * image and the right title text to the activity's shared onClick. The activity can use these
 * fields only after bind has run. unbind sets them back to null. findRequiredView fails with the
 * given description if a view id is not in the layout, so layout and field list must stay in step.
 */
package com.selrobex.chargepile.ui.planhis;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class RoutePlanHisActivity$$ViewBinder<T extends RoutePlanHisActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener ignores quick repeat taps, so a double tap on back or edit/delete
    // reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title text has no click handler, so only the field is assigned.
    view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
    target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
    view = finder.findRequiredView(source, R.id.title_rig, "field 'titleRig' and method 'onClick'");
    target.titleRig = finder.castView(view, R.id.title_rig, "field 'titleRig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rplanhis_list, "field 'rplanhisList'");
    target.rplanhisList = finder.castView(view, R.id.rplanhis_list, "field 'rplanhisList'");
  }

  /**
   * After this, every bound field is null, so the activity must not touch them past unbind.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleTitle = null;
    target.titleRig = null;
    target.rplanhisList = null;
  }
}
