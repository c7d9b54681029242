/*
 * Assigns the three views of the list layout to the package-visible fields of a
 * TRecyclerForSearchView, looking each up by id in source and casting it, with the quoted field
 * name used if a required view is missing. ButterKnife.bind in that view's init runs bind, so the
 * fields are set before initView uses them; unbind sets the same three fields back to null.
 */
package com.selrobex.chargepile.view.layout;

import android.view.View;

import butterknife.ButterKnife;

import com.selrobex.chargepile.R;

public class TRecyclerForSearchView$$ViewBinder<T extends com.selrobex.chargepile.view.layout.TRecyclerForSearchView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xrefreshview, "field 'xRefreshView'");
    target.xRefreshView = finder.castView(view, R.id.xrefreshview, "field 'xRefreshView'");
    view = finder.findRequiredView(source, R.id.recyclerview, "field 'recyclerview'");
    target.recyclerview = finder.castView(view, R.id.recyclerview, "field 'recyclerview'");
    view = finder.findRequiredView(source, R.id.ll_emptyview, "field 'll_emptyview'");
    target.ll_emptyview = finder.castView(view, R.id.ll_emptyview, "field 'll_emptyview'");
  }

  @Override
  public void unbind(T target) {
    target.xRefreshView = null;
    target.recyclerview = null;
    target.ll_emptyview = null;
  }
}
