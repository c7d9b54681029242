package com.selrobex.chargepile.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
        target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
        view = (View) finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
        target.titleTitle = (TextView) finder.castView(view, R.id.title_title, "field 'titleTitle'");
        view = (View) finder.findRequiredView(source, R.id.ffind_pol, "field 'ffindPol'");
        target.ffindPol = (TextView) finder.castView(view, R.id.ffind_pol, "field 'ffindPol'");
        view = (View) finder.findRequiredView(source, R.id.ffind_pollin, "field 'ffindPollin' and method 'onClick'");
        target.ffindPollin = (LinearLayout) finder.castView(view, R.id.ffind_pollin, "field 'ffindPollin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ffind_bus, "field 'ffindBus'");
        target.ffindBus = (TextView) finder.castView(view, R.id.ffind_bus, "field 'ffindBus'");
        view = (View) finder.findRequiredView(source, R.id.ffind_buslin, "field 'ffindBuslin' and method 'onClick'");
        target.ffindBuslin = (LinearLayout) finder.castView(view, R.id.ffind_buslin, "field 'ffindBuslin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.poldiv, "field 'poldiv'");
        target.poldiv = (ImageView) finder.castView(view, R.id.poldiv, "field 'poldiv'");
        view = (View) finder.findRequiredView(source, R.id.busdiv, "field 'busdiv'");
        target.busdiv = (ImageView) finder.castView(view, R.id.busdiv, "field 'busdiv'");
        view = (View) finder.findRequiredView(source, R.id.ffind_fragment, "field 'ffindFragment'");
        target.ffindFragment = (FrameLayout) finder.castView(view, R.id.ffind_fragment, "field 'ffindFragment'");
    }

    @Override
    public void unbind(T target) {
        target.titleBack = null;
        target.titleTitle = null;
        target.ffindPol = null;
        target.ffindPollin = null;
        target.ffindBus = null;
        target.ffindBuslin = null;
        target.poldiv = null;
        target.busdiv = null;
        target.ffindFragment = null;
    }
}
