/*
 * Attaches the views of the station detail layout to PileDetailActivity and sends clicks on four
 * of them to its single onClick method. bind looks up each id in source through the Finder, casts
 * the found view to the field's type and stores it on the target. unbind clears the same nineteen
 * fields. bind must run once the layout is in place, because findRequiredView fails on a missing
 * id. The text passed with each lookup names the field, and the method where one is attached, in
 * that error message.
 */
package com.selrobex.chargepile.ui.piledetail;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

/**
 * Typed on T so the same binder also serves subclasses of PileDetailActivity. Every field it
 * writes must stay non-private on the activity, since it assigns them directly.
 */
public class PileDetailActivity$$ViewBinder<T extends com.selrobex.chargepile.ui.piledetail.PileDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for the ids, here the activity itself. The parameters are final
   * so the click listeners below can keep hold of target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local view is reused for every lookup, so each listener is attached right after its
    // lookup and before view is reassigned. Moving a setOnClickListener line would attach that
    // listener to a different widget.
    view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
    target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on back or a link fires only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same target.onClick with the clicked view, and that method
        // tells them apart by id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
    target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
    view = finder.findRequiredView(source, R.id.piledetail_name, "field 'piledetailName'");
    target.piledetailName = finder.castView(view, R.id.piledetail_name, "field 'piledetailName'");
    // The navigation link gets its listener even when initView later hides it.
    view = finder.findRequiredView(source, R.id.piledetail_gps, "field 'piledetailGps' and method 'onClick'");
    target.piledetailGps = finder.castView(view, R.id.piledetail_gps, "field 'piledetailGps'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.piledetail_address, "field 'piledetailAddress'");
    target.piledetailAddress = finder.castView(view, R.id.piledetail_address, "field 'piledetailAddress'");
    view = finder.findRequiredView(source, R.id.piledetail_distance, "field 'piledetailDistance'");
    target.piledetailDistance = finder.castView(view, R.id.piledetail_distance, "field 'piledetailDistance'");
    view = finder.findRequiredView(source, R.id.piledetail_operate, "field 'piledetailOperate'");
    target.piledetailOperate = finder.castView(view, R.id.piledetail_operate, "field 'piledetailOperate'");
    view = finder.findRequiredView(source, R.id.piledetail_kuaichong, "field 'piledetailKuaichong'");
    target.piledetailKuaichong = finder.castView(view, R.id.piledetail_kuaichong, "field 'piledetailKuaichong'");
    view = finder.findRequiredView(source, R.id.piledetail_rzkuaichong, "field 'piledetailRzkuaichong'");
    target.piledetailRzkuaichong = finder.castView(view, R.id.piledetail_rzkuaichong, "field 'piledetailRzkuaichong'");
    view = finder.findRequiredView(source, R.id.piledetail_manchong, "field 'piledetailManchong'");
    target.piledetailManchong = finder.castView(view, R.id.piledetail_manchong, "field 'piledetailManchong'");
    view = finder.findRequiredView(source, R.id.piledetail_rzmanchong, "field 'piledetailRzmanchong'");
    target.piledetailRzmanchong = finder.castView(view, R.id.piledetail_rzmanchong, "field 'piledetailRzmanchong'");
    view = finder.findRequiredView(source, R.id.piledetail_time, "field 'piledetailTime'");
    target.piledetailTime = finder.castView(view, R.id.piledetail_time, "field 'piledetailTime'");
    view = finder.findRequiredView(source, R.id.piledetail_chargecost, "field 'piledetailChargecost'");
    target.piledetailChargecost = finder.castView(view, R.id.piledetail_chargecost, "field 'piledetailChargecost'");
    view = finder.findRequiredView(source, R.id.piledetail_servicecost, "field 'piledetailServicecost'");
    target.piledetailServicecost = finder.castView(view, R.id.piledetail_servicecost, "field 'piledetailServicecost'");
    view = finder.findRequiredView(source, R.id.piledetail_partcost, "field 'piledetailPartcost'");
    target.piledetailPartcost = finder.castView(view, R.id.piledetail_partcost, "field 'piledetailPartcost'");
    view = finder.findRequiredView(source, R.id.piledetail_paystyle, "field 'piledetailPaystyle'");
    target.piledetailPaystyle = finder.castView(view, R.id.piledetail_paystyle, "field 'piledetailPaystyle'");
    // Feedback and equipment likewise forward to onClick.
    view = finder.findRequiredView(source, R.id.piledetail_feedback, "field 'piledetailFeedback' and method 'onClick'");
    target.piledetailFeedback = finder.castView(view, R.id.piledetail_feedback, "field 'piledetailFeedback'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.piledetail_equipment, "field 'piledetailEquipment' and method 'onClick'");
    target.piledetailEquipment = finder.castView(view, R.id.piledetail_equipment, "field 'piledetailEquipment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image is only bound here; initView resizes it afterwards.
    view = finder.findRequiredView(source, R.id.piledetail_image, "field 'piledetailImage'");
    target.piledetailImage = finder.castView(view, R.id.piledetail_image, "field 'piledetailImage'");
  }

  /**
   * Clears the same nineteen fields that bind set, so the activity no longer refers to its views.
   * The click listeners attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.titleBack = null;
    target.titleTitle = null;
    target.piledetailName = null;
    target.piledetailGps = null;
    target.piledetailAddress = null;
    target.piledetailDistance = null;
    target.piledetailOperate = null;
    target.piledetailKuaichong = null;
    target.piledetailRzkuaichong = null;
    target.piledetailManchong = null;
    target.piledetailRzmanchong = null;
    target.piledetailTime = null;
    target.piledetailChargecost = null;
    target.piledetailServicecost = null;
    target.piledetailPartcost = null;
    target.piledetailPaystyle = null;
    target.piledetailFeedback = null;
    target.piledetailEquipment = null;
    target.piledetailImage = null;
  }
}
