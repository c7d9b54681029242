/*
 * Binds the person screen's views to the fields of a PersonFragment and routes clicks back to it,
 * using ButterKnife's ViewBinder contract. bind looks up each required view in source by id, casts
 * it to the field's type and stores it on the target. Ten of the fifteen views also get a
 * debouncing click listener that forwards to the single target.onClick, which tells them apart by
 * view id. unbind only clears the fields afterwards, so it belongs after bind, once the views are
 * no longer used.
 */
package com.selrobex.chargepile.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.view.widget.CircleImageView;

public class PersonFragment$$ViewBinder<T extends PersonFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the same find, cast, optional listener sequence per view; the third argument of each
   * finder call is the text ButterKnife uses in its error message when the id is missing or the
   * view has the wrong type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, so a layout without
    // person_icon stops binding here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.person_icon, "field 'personIcon' and method 'onClick'");
    target.personIcon = finder.castView(view, R.id.person_icon, "field 'personIcon'");
    // DebouncingOnClickListener filters rapid repeat clicks before doClick runs, so a quick double
    // tap does not start two activities or open two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_logion, "field 'personLogion' and method 'onClick'");
    target.personLogion = finder.castView(view, R.id.person_logion, "field 'personLogion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_register, "field 'personRegister' and method 'onClick'");
    target.personRegister = finder.castView(view, R.id.person_register, "field 'personRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Layout containers and labels that are only shown or hidden get no listener; they are bound
    // for the visibility switching in PersonFragment.onResume.
    view = finder.findRequiredView(source, R.id.person_nologinview, "field 'personNologinview'");
    target.personNologinview = finder.castView(view, R.id.person_nologinview, "field 'personNologinview'");
    view = finder.findRequiredView(source, R.id.person_phone, "field 'personPhone'");
    target.personPhone = finder.castView(view, R.id.person_phone, "field 'personPhone'");
    view = finder.findRequiredView(source, R.id.person_loginview, "field 'personLoginview'");
    target.personLoginview = finder.castView(view, R.id.person_loginview, "field 'personLoginview'");
    view = finder.findRequiredView(source, R.id.person_data, "field 'personData' and method 'onClick'");
    target.personData = finder.castView(view, R.id.person_data, "field 'personData'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_car, "field 'personCar' and method 'onClick'");
    target.personCar = finder.castView(view, R.id.person_car, "field 'personCar'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_atten, "field 'personAtten' and method 'onClick'");
    target.personAtten = finder.castView(view, R.id.person_atten, "field 'personAtten'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_share, "field 'personShare' and method 'onClick'");
    target.personShare = finder.castView(view, R.id.person_share, "field 'personShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two ImageViews around the password row are bound without a listener so they can be
    // hidden together with that row.
    view = finder.findRequiredView(source, R.id.person_pwdtoplin, "field 'personPwdtoplin'");
    target.personPwdtoplin = finder.castView(view, R.id.person_pwdtoplin, "field 'personPwdtoplin'");
    view = finder.findRequiredView(source, R.id.person_pwd, "field 'personPwd' and method 'onClick'");
    target.personPwd = finder.castView(view, R.id.person_pwd, "field 'personPwd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.person_pwdbomlin, "field 'personPwdbomlin'");
    target.personPwdbomlin = finder.castView(view, R.id.person_pwdbomlin, "field 'personPwdbomlin'");
    // The logout text is clickable; its click opens a confirmation dialog rather than logging out
    // directly.
    view = finder.findRequiredView(source, R.id.person_logout, "field 'personLogout' and method 'onClick'");
    target.personLogout = finder.castView(view, R.id.person_logout, "field 'personLogout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // person_route is the last view bound, and it is cleared last in unbind as well.
    view = finder.findRequiredView(source, R.id.person_route, "field 'personRoute' and method 'onClick'");
    target.personRoute = finder.castView(view, R.id.person_route, "field 'personRoute'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears only the fields; the click listeners set in bind stay on the views and still reference
   * target until the views themselves are released.
   */
  @Override
  public void unbind(T target) {
    target.personIcon = null;
    target.personLogion = null;
    target.personRegister = null;
    target.personNologinview = null;
    target.personPhone = null;
    target.personLoginview = null;
    target.personData = null;
    target.personCar = null;
    target.personAtten = null;
    target.personShare = null;
    target.personPwdtoplin = null;
    target.personPwd = null;
    target.personPwdbomlin = null;
    target.personLogout = null;
    target.personRoute = null;
  }
}
