/*
 * Connects NewDetailActivity's layout views to its fields and wires their clicks. bind looks up
 * each view by id from the source, casts it to the field's type and stores it on the target. The
 * title back button, the share button and the back-to-top button also get a debouncing click
 * listener that forwards to the activity's single onClick switch. unbind clears every field that
 * bind set, so the activity no longer holds those view references.
 */
package com.selrobex.chargepile.ui.newdetail;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.view.layout.MyScrollView;

public class NewDetailActivity$$ViewBinder<T extends NewDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. If an id is missing from the layout, findRequiredView
    // reports the description string, so a missing view fails at bind time rather than later.
    View view;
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
    view = finder.findRequiredView(source, R.id.newdetail_web, "field 'newdetailWeb'");
    target.newdetailWeb = finder.castView(view, R.id.newdetail_web, "field 'newdetailWeb'");
    view = finder.findRequiredView(source, R.id.title_share, "field 'titleShare' and method 'onClick'");
    target.titleShare = finder.castView(view, R.id.title_share, "field 'titleShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.newdetail_scroll, "field 'newdetailScroll'");
    target.newdetailScroll = finder.castView(view, R.id.newdetail_scroll, "field 'newdetailScroll'");
    // pro is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.newdetail_pro, "field 'pro'");
    target.pro = view;
    view = finder.findRequiredView(source, R.id.newdetail_top, "field 'newdetailTop' and method 'onClick'");
    target.newdetailTop = finder.castView(view, R.id.newdetail_top, "field 'newdetailTop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.titleBack = null;
    target.titleTitle = null;
    target.newdetailWeb = null;
    target.titleShare = null;
    target.newdetailScroll = null;
    target.pro = null;
    target.newdetailTop = null;
  }
}
