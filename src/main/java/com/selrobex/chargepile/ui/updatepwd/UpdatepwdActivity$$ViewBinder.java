/*
 * Connects the update-password layout to an UpdatepwdActivity. bind looks up six views by id and
 * casts each into the matching package-private field. It also hooks the back and save buttons to
 * the activity's onClick through debouncing listeners, which drop rapid repeat clicks. unbind
 * clears the same six fields so the activity no longer holds the views. Every field assigned in
 * bind is nulled in unbind, so adding a view means changing both methods.
 */
package com.selrobex.chargepile.ui.updatepwd;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class UpdatepwdActivity$$ViewBinder<T extends UpdatepwdActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error built from the quoted description when an id is absent
   * from the layout, so a missing view stops binding instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
    target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
    view = finder.findRequiredView(source, R.id.updatepwd_oldpwd, "field 'updatepwdOldpwd'");
    target.updatepwdOldpwd = finder.castView(view, R.id.updatepwd_oldpwd, "field 'updatepwdOldpwd'");
    view = finder.findRequiredView(source, R.id.updatepwd_newpwd, "field 'updatepwdNewpwd'");
    target.updatepwdNewpwd = finder.castView(view, R.id.updatepwd_newpwd, "field 'updatepwdNewpwd'");
    view = finder.findRequiredView(source, R.id.updatepwd_repwd, "field 'updatepwdRepwd'");
    target.updatepwdRepwd = finder.castView(view, R.id.updatepwd_repwd, "field 'updatepwdRepwd'");
    view = finder.findRequiredView(source, R.id.updatepwd_save, "field 'updatepwdSave' and method 'onClick'");
    target.updatepwdSave = finder.castView(view, R.id.updatepwd_save, "field 'updatepwdSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleTitle = null;
    target.updatepwdOldpwd = null;
    target.updatepwdNewpwd = null;
    target.updatepwdRepwd = null;
    target.updatepwdSave = null;
  }
}
