/*
 * Binds the news row holder's nine view fields to views found by id in the given source, and sets
 * them all back to null on unbind.
 */
package com.selrobex.chargepile.view.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.selrobex.chargepile.R;

public class FindItemVH$$ViewBinder<T extends com.selrobex.chargepile.view.viewholder.FindItemVH> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required and cast to the field's declared type, so a missing id or a view of
   * the wrong class fails while the row is being created. The fields are package-private in the
   * holder, which is why this binder must sit in the same package to assign them.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ffinditem_rigimage, "field 'ffinditemRigimage'");
    target.ffinditemRigimage = finder.castView(view, R.id.ffinditem_rigimage, "field 'ffinditemRigimage'");
    view = finder.findRequiredView(source, R.id.ffinditem_tip, "field 'ffinditemTip'");
    target.ffinditemTip = finder.castView(view, R.id.ffinditem_tip, "field 'ffinditemTip'");
    // The three image views sit inside the row found at ffinditem_treelin; the holder resizes them
    // and fills them when an item has three or more images.
    view = finder.findRequiredView(source, R.id.ffinditem_image1, "field 'ffinditemImage1'");
    target.ffinditemImage1 = finder.castView(view, R.id.ffinditem_image1, "field 'ffinditemImage1'");
    view = finder.findRequiredView(source, R.id.ffinditem_image2, "field 'ffinditemImage2'");
    target.ffinditemImage2 = finder.castView(view, R.id.ffinditem_image2, "field 'ffinditemImage2'");
    view = finder.findRequiredView(source, R.id.ffinditem_image3, "field 'ffinditemImage3'");
    target.ffinditemImage3 = finder.castView(view, R.id.ffinditem_image3, "field 'ffinditemImage3'");
    view = finder.findRequiredView(source, R.id.ffinditem_treelin, "field 'ffinditemTreelin'");
    target.ffinditemTreelin = finder.castView(view, R.id.ffinditem_treelin, "field 'ffinditemTreelin'");
    view = finder.findRequiredView(source, R.id.ffinditem_from, "field 'ffinditemFrom'");
    target.ffinditemFrom = finder.castView(view, R.id.ffinditem_from, "field 'ffinditemFrom'");
    view = finder.findRequiredView(source, R.id.ffinditem_time, "field 'ffinditemTime'");
    target.ffinditemTime = finder.castView(view, R.id.ffinditem_time, "field 'ffinditemTime'");
    view = finder.findRequiredView(source, R.id.ffinditem_bomlin, "field 'ffinditemBomlin'");
    target.ffinditemBomlin = finder.castView(view, R.id.ffinditem_bomlin, "field 'ffinditemBomlin'");
  }

  /**
   * Nulling every field drops the holder's references to the row's views, so the binder must bind
   * again before the holder is used.
   */
  @Override public void unbind(T target) {
    target.ffinditemRigimage = null;
    target.ffinditemTip = null;
    target.ffinditemImage1 = null;
    target.ffinditemImage2 = null;
    target.ffinditemImage3 = null;
    target.ffinditemTreelin = null;
    target.ffinditemFrom = null;
    target.ffinditemTime = null;
    target.ffinditemBomlin = null;
  }
}
