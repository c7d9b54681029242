/*
 * Binds each @Bind field of PersonDataActivity to its view by id and casts it to the field's type.
 * Clicks on the back button, the save button and the address row all go to the one onClick(View)
 * method, which tells them apart by the view's id. unbind clears every field so the views are no
 * longer held. The ids here and in the activity's @OnClick list must match, or a click lands in no
 * branch of its switch.
 */
package com.selrobex.chargepile.ui.persondata;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class PersonDataActivity$$ViewBinder<T extends PersonDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Fields are bound in this order; a missing id stops binding at that point with an error naming
   * the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The clicked view is passed through as p0 so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
    target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
    view = finder.findRequiredView(source, R.id.aperson_phone, "field 'apersonPhone'");
    target.apersonPhone = finder.castView(view, R.id.aperson_phone, "field 'apersonPhone'");
    view = finder.findRequiredView(source, R.id.aperson_name, "field 'apersonName'");
    target.apersonName = finder.castView(view, R.id.aperson_name, "field 'apersonName'");
    // Both radio buttons and their group are bound, but the activity reads the checked choice from
    // the group, not from the buttons.
    view = finder.findRequiredView(source, R.id.aperson_man, "field 'apersonMan'");
    target.apersonMan = finder.castView(view, R.id.aperson_man, "field 'apersonMan'");
    view = finder.findRequiredView(source, R.id.aperson_women, "field 'apersonWomen'");
    target.apersonWomen = finder.castView(view, R.id.aperson_women, "field 'apersonWomen'");
    view = finder.findRequiredView(source, R.id.aperson_sex, "field 'apersonSex'");
    target.apersonSex = finder.castView(view, R.id.aperson_sex, "field 'apersonSex'");
    view = finder.findRequiredView(source, R.id.aperson_province, "field 'apersonProvince'");
    target.apersonProvince = finder.castView(view, R.id.aperson_province, "field 'apersonProvince'");
    view = finder.findRequiredView(source, R.id.aperson_city, "field 'apersonCity'");
    target.apersonCity = finder.castView(view, R.id.aperson_city, "field 'apersonCity'");
    view = finder.findRequiredView(source, R.id.aperson_area, "field 'apersonArea'");
    target.apersonArea = finder.castView(view, R.id.aperson_area, "field 'apersonArea'");
    view = finder.findRequiredView(source, R.id.aperson_save, "field 'apersonSave' and method 'onClick'");
    target.apersonSave = finder.castView(view, R.id.aperson_save, "field 'apersonSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The address row is the click target; the province, city and area text views bound above only
    // display the chosen names.
    view = finder.findRequiredView(source, R.id.aperson_addressview, "field 'apersonAddressview' and method 'onClick'");
    target.apersonAddressview = finder.castView(view, R.id.aperson_addressview, "field 'apersonAddressview'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The activity keeps apersonView hidden until user data arrives.
    view = finder.findRequiredView(source, R.id.aperson_view, "field 'apersonView'");
    target.apersonView = finder.castView(view, R.id.aperson_view, "field 'apersonView'");
  }

  /**
   * Nulls every field that bind set, including the ones that have click listeners.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleTitle = null;
    target.apersonPhone = null;
    target.apersonName = null;
    target.apersonMan = null;
    target.apersonWomen = null;
    target.apersonSex = null;
    target.apersonProvince = null;
    target.apersonCity = null;
    target.apersonArea = null;
    target.apersonSave = null;
    target.apersonAddressview = null;
    target.apersonView = null;
  }
}
