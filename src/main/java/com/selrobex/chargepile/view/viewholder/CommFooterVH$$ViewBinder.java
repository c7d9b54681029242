/*
 * Binds the footer holder's progress bar and state text to views looked up by id in the given
 * source, and sets both fields back to null on unbind.
 */
package com.selrobex.chargepile.view.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.selrobex.chargepile.R;

public class CommFooterVH$$ViewBinder<T extends com.selrobex.chargepile.view.viewholder.CommFooterVH> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is required, so a layout missing either id fails here rather than at first use.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.progressbar, "field 'progressbar'");
    target.progressbar = finder.castView(view, R.id.progressbar, "field 'progressbar'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
  }

  @Override public void unbind(T target) {
    target.progressbar = null;
    target.tv_state = null;
  }
}
