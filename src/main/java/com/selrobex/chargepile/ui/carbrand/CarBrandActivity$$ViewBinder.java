/*
 * Wires the brand screen's views into CarBrandActivity. bind looks up the back button, title text
 * and brand list by id, stores each in the target's fields and routes back-button clicks to
 * onClick; unbind clears the same three fields.
 */
package com.selrobex.chargepile.ui.carbrand;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class CarBrandActivity$$ViewBinder<T extends CarBrandActivity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing, and the message names both the field and the
    // click method that depend on it.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
    target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
    view = finder.findRequiredView(source, R.id.carbrand_list, "field 'carbrandList'");
    target.carbrandList = finder.castView(view, R.id.carbrand_list, "field 'carbrandList'");
  }

  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleTitle = null;
    target.carbrandList = null;
  }
}
