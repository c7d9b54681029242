/*
 * Connects QRWebActivity to its layout: bind looks up each required view by resource id, stores
 * six of them in the activity's fields, and sends clicks on five views to the single onClick
 * method; unbind clears those fields again. bind must run after the layout exists, because
 * findRequiredView fails for any id it cannot find, and the quoted description names the field or
 * method in that failure.
 */
package com.selrobex.chargepile.ui.qrcode;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class QRWebActivity$$ViewBinder<T extends QRWebActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_close, "field 'closeBtn' and method 'onClick'");
    target.closeBtn = finder.castView(view, R.id.title_close, "field 'closeBtn'");
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, and every
    // handled click ends in the activity's one onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qrweb_title, "field 'titleTitle'");
    target.titleTitle = finder.castView(view, R.id.qrweb_title, "field 'titleTitle'");
    view = finder.findRequiredView(source, R.id.qrWebView, "field 'qrWebView'");
    target.qrWebView = finder.castView(view, R.id.qrWebView, "field 'qrWebView'");
    view = finder.findRequiredView(source, R.id.loadFailTextView, "field 'loadFailTextView' and method 'onClick'");
    target.loadFailTextView = finder.castView(view, R.id.loadFailTextView, "field 'loadFailTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.qrWebLoading, "field 'qrWebLoading'");
    // There is no castView here because qrWebLoading is declared as a plain View.
    target.qrWebLoading = view;
    view = finder.findRequiredView(source, R.id.uploadSelectorLayout, "field 'uploadSelectorLayout'");
    target.uploadSelectorLayout = finder.castView(view, R.id.uploadSelectorLayout, "field 'uploadSelectorLayout'");
    // The three upload buttons only get listeners, since the activity keeps no field for them, so
    // unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.selectImageBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.takePhotoBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cancelUploadBtn, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay attached to their views.
    target.closeBtn = null;
    target.titleTitle = null;
    target.qrWebView = null;
    target.loadFailTextView = null;
    target.qrWebLoading = null;
    target.uploadSelectorLayout = null;
  }
}
