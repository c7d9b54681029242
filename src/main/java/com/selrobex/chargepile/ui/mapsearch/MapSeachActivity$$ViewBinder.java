/*
 * Connects MapSeachActivity's view fields to the views of its layout by id, and routes clicks on
 * the back and cancel buttons to the activity's onClick. bind looks up each required view, casts
 * it into the matching field and, for the two clickable views, attaches a
 * DebouncingOnClickListener. unbind sets every field back to null so the activity no longer holds
 * the views.
 */
package com.selrobex.chargepile.ui.mapsearch;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.view.layout.TRecyclerForSearchView;

public class MapSeachActivity$$ViewBinder<T extends MapSeachActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the layout; the description string is
    // used only to build that failure message.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener suppresses rapid repeated clicks before it calls onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mapsearch_search, "field 'mapsearchSearch'");
    target.mapsearchSearch = finder.castView(view, R.id.mapsearch_search, "field 'mapsearchSearch'");
    view = finder.findRequiredView(source, R.id.mapsearch_cancel, "field 'mapsearchCancel' and method 'onClick'");
    target.mapsearchCancel = finder.castView(view, R.id.mapsearch_cancel, "field 'mapsearchCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.mapsearch_text, "field 'mapsearchText'");
    target.mapsearchText = finder.castView(view, R.id.mapsearch_text, "field 'mapsearchText'");
    view = finder.findRequiredView(source, R.id.mapsearch_his, "field 'mapsearchHis'");
    target.mapsearchHis = finder.castView(view, R.id.mapsearch_his, "field 'mapsearchHis'");
    view = finder.findRequiredView(source, R.id.mapsearch_result, "field 'mapsearchResult'");
    target.mapsearchResult = finder.castView(view, R.id.mapsearch_result, "field 'mapsearchResult'");
  }

  @Override public void unbind(T target) {
    target.titleBack = null;
    target.mapsearchSearch = null;
    target.mapsearchCancel = null;
    target.mapsearchText = null;
    target.mapsearchHis = null;
    target.mapsearchResult = null;
  }
}
