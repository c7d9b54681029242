/*
 * Binds ForgetPwdActivity's six views by resource id and wires three of them to its onClick
 * handler. bind looks up each required view in source, casts it to the field's type and stores it
 * in the target. unbind clears the same fields so the activity no longer holds the views.
 */
package com.selrobex.chargepile.ui.forgetpwd;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class ForgetPwdActivity$$ViewBinder<T extends ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error naming the field, taken from the description string, if the
    // layout lacks this id, so bind stops at the first missing view.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener drops clicks that come in rapid succession. Back, get-code and next
    // all go to the single onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
    target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
    view = finder.findRequiredView(source, R.id.forgetpwd_name, "field 'forgetpwdName'");
    target.forgetpwdName = finder.castView(view, R.id.forgetpwd_name, "field 'forgetpwdName'");
    view = finder.findRequiredView(source, R.id.forgetpwd_getcode, "field 'forgetpwdGetcode' and method 'onClick'");
    target.forgetpwdGetcode = finder.castView(view, R.id.forgetpwd_getcode, "field 'forgetpwdGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.forgetpwd_code, "field 'forgetpwdCode'");
    target.forgetpwdCode = finder.castView(view, R.id.forgetpwd_code, "field 'forgetpwdCode'");
    view = finder.findRequiredView(source, R.id.forgetpwd_next, "field 'forgetpwdNext' and method 'onClick'");
    target.forgetpwdNext = finder.castView(view, R.id.forgetpwd_next, "field 'forgetpwdNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleTitle = null;
    target.forgetpwdName = null;
    target.forgetpwdGetcode = null;
    target.forgetpwdCode = null;
    target.forgetpwdNext = null;
  }
}
