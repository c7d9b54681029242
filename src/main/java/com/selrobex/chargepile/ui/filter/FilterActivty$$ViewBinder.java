/*
 * Finds the filter screen's title bar views, confirm button and three option grids by id and
 * stores them in FilterActivty's fields. Debounced click listeners on the back button, the
 * right-hand title control and the confirm button all call the activity's onClick. The grids get
 * no click listener here.
 */
package com.selrobex.chargepile.ui.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.view.widget.WrapHeightGridView;

public class FilterActivty$$ViewBinder<T extends com.selrobex.chargepile.ui.filter.FilterActivty> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The back button is both stored and wired to onClick, which closes the screen.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
    target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
    // The right-hand title control is the reset button. The activity makes it visible and sets its
    // text, so the binding only attaches the click.
    view = finder.findRequiredView(source, R.id.title_rig, "field 'titleRig' and method 'onClick'");
    target.titleRig = finder.castView(view, R.id.title_rig, "field 'titleRig'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button goes to the same onClick, which tells the three controls apart by view
    // id.
    view = finder.findRequiredView(source, R.id.filter_ok, "field 'filterOk' and method 'onClick'");
    target.filterOk = finder.castView(view, R.id.filter_ok, "field 'filterOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView casts each grid to the field's WrapHeightGridView type, so the layout must declare
    // that widget for these ids.
    view = finder.findRequiredView(source, R.id.filter_stand, "field 'filterStand'");
    target.filterStand = finder.castView(view, R.id.filter_stand, "field 'filterStand'");
    view = finder.findRequiredView(source, R.id.filter_speed, "field 'filterSpeed'");
    target.filterSpeed = finder.castView(view, R.id.filter_speed, "field 'filterSpeed'");
    view = finder.findRequiredView(source, R.id.filter_operator, "field 'filterOperator'");
    target.filterOperator = finder.castView(view, R.id.filter_operator, "field 'filterOperator'");
  }

  @Override
  public void unbind(T target) {
    target.titleBack = null;
    target.titleTitle = null;
    target.titleRig = null;
    target.filterOk = null;
    target.filterStand = null;
    target.filterSpeed = null;
    target.filterOperator = null;
  }
}
