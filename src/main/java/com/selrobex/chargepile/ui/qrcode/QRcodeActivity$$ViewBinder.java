/*
 * Binds QRcodeActivity's three view fields from the layout and sends taps on the back button to
 * onClick. unbind clears the same fields, so the activity stops holding its views.
 */
package com.selrobex.chargepile.ui.qrcode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class QRcodeActivity$$ViewBinder<T extends QRcodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting this description, if the layout lacks title_back, so a
    // missing id shows up at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener ignores further taps until the current one has been handled on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
    target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
    view = finder.findRequiredView(source, R.id.qrcode_barview, "field 'qrcodeBarview'");
    target.qrcodeBarview = finder.castView(view, R.id.qrcode_barview, "field 'qrcodeBarview'");
  }

  @Override
  public void unbind(T target) {
    target.titleBack = null;
    target.titleTitle = null;
    target.qrcodeBarview = null;
  }
}
