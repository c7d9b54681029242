/*
 * Fills MyCarActivity's view fields from the inflated layout and wires its click handling. bind
 * looks up each view by resource id, casts it into the matching field, and gives the back and save
 * views a debouncing listener that forwards to the activity's onClick. unbind clears the same five
 * fields. The field names here must match the fields on the activity, so renaming one means
 * changing both.
 */
package com.selrobex.chargepile.ui.mycar;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class MyCarActivity$$ViewBinder<T extends MyCarActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string becomes part of the error ButterKnife raises when the layout lacks
    // this id.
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
    view = finder.findRequiredView(source, R.id.mycar_save, "field 'mycarSave' and method 'onClick'");
    target.mycarSave = finder.castView(view, R.id.mycar_save, "field 'mycarSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mycar_tip, "field 'mycarTip'");
    target.mycarTip = finder.castView(view, R.id.mycar_tip, "field 'mycarTip'");
    view = finder.findRequiredView(source, R.id.mycar_listview, "field 'mycarListview'");
    target.mycarListview = finder.castView(view, R.id.mycar_listview, "field 'mycarListview'");
  }

  /**
   * Nulling the fields lets the views be released once the activity is unbound.
   */
  @Override
  public void unbind(T target) {
    target.titleBack = null;
    target.titleTitle = null;
    target.mycarSave = null;
    target.mycarTip = null;
    target.mycarListview = null;
  }
}
