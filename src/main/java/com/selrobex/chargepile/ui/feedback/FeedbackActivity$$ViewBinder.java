/*
 * Finds the feedback screen's views by id, stores them in the activity's fields, and sends clicks
 * on the back button and the submit button to the activity's onClick. A description string names
 * the field and method that the failure message refers to when a required view is missing from the
 * layout.
 */
package com.selrobex.chargepile.ui.feedback;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class FeedbackActivity$$ViewBinder<T extends com.selrobex.chargepile.ui.feedback.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // The debouncing listener ignores rapid repeated clicks, so a double tap does not send the
    // same feedback twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
    target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
    view = finder.findRequiredView(source, R.id.feedback_content, "field 'feedbackContent'");
    target.feedbackContent = finder.castView(view, R.id.feedback_content, "field 'feedbackContent'");
    // The submit button is bound the same way as the back button, and one onClick handles both by
    // checking the view id.
    view = finder.findRequiredView(source, R.id.feedback_ok, "field 'feedbackOk' and method 'onClick'");
    target.feedbackOk = finder.castView(view, R.id.feedback_ok, "field 'feedbackOk'");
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
    target.feedbackContent = null;
    target.feedbackOk = null;
  }
}
