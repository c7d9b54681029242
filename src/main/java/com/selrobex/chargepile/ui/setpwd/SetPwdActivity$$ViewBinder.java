/*
 * Connects SetPwdActivity's annotated fields to the views with matching ids in the source. Taps on
 * the back icon and on the confirm button go to the activity's onClick(View). bind must run after
 * the layout is inflated, because findRequiredView fails on any missing id. unbind clears the same
 * five fields so the activity no longer holds the views.
 */
package com.selrobex.chargepile.ui.setpwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class SetPwdActivity$$ViewBinder<T extends SetPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener passes the tapped view on, so onClick can tell the two ids apart
    // with view.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
    target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
    view = finder.findRequiredView(source, R.id.setpwd_pwd, "field 'setpwdPwd'");
    target.setpwdPwd = finder.castView(view, R.id.setpwd_pwd, "field 'setpwdPwd'");
    view = finder.findRequiredView(source, R.id.setpwd_repwd, "field 'setpwdRepwd'");
    target.setpwdRepwd = finder.castView(view, R.id.setpwd_repwd, "field 'setpwdRepwd'");
    view = finder.findRequiredView(source, R.id.setpwd_ok, "field 'setpwdOk' and method 'onClick'");
    target.setpwdOk = finder.castView(view, R.id.setpwd_ok, "field 'setpwdOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleTitle = null;
    target.setpwdPwd = null;
    target.setpwdRepwd = null;
    target.setpwdOk = null;
  }
}
