package com.selrobex.chargepile.ui.main;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.amap.api.maps.MapView;
import com.selrobex.chargepile.R;

public class PileFragment$$ViewBinder<T extends PileFragment> implements ButterKnife.ViewBinder<T> {

    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.fpile_code, "field 'fpileCode' and method 'onClick'");
    target.fpileCode = (ImageView) finder.castView(view, R.id.fpile_code, "field 'fpileCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fpile_city, "field 'fpileCity' and method 'onClick'");
    target.fpileCity = (TextView) finder.castView(view, R.id.fpile_city, "field 'fpileCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fpile_serch, "field 'fpileSerch' and method 'onClick'");
    target.fpileSerch = (LinearLayout) finder.castView(view, R.id.fpile_serch, "field 'fpileSerch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fpile_filter, "field 'fpileFilter' and method 'onClick'");
    target.fpileFilter = (ImageView) finder.castView(view, R.id.fpile_filter, "field 'fpileFilter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fpile_charge, "field 'fpileCharge' and method 'onClick'");
    target.fpileCharge = (CheckBox) finder.castView(view, R.id.fpile_charge, "field 'fpileCharge'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fplie_locate, "field 'fplieLocate' and method 'onClick'");
    target.fplieLocate = (ImageView) finder.castView(view, R.id.fplie_locate, "field 'fplieLocate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.fpile_map, "field 'fpileMap'");
    target.fpileMap = (MapView) finder.castView(view, R.id.fpile_map, "field 'fpileMap'");
  }

  @Override public void unbind(T target) {
    target.fpileCode = null;
    target.fpileCity = null;
    target.fpileSerch = null;
    target.fpileFilter = null;
    target.fpileCharge = null;
    target.fplieLocate = null;
    target.fpileMap = null;
  }
}
