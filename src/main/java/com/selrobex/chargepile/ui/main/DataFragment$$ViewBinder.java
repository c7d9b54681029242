/*
 * Wires DataFragment's annotated fields to views in its layout and routes clicks to its onClick.
 * bind looks up each required view in source, casts it to the field's type and stores it on the
 * target. unbind clears the same five fields. The description strings appear in the error that
 * ButterKnife raises when a required view is missing.
 */
package com.selrobex.chargepile.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class DataFragment$$ViewBinder<T extends DataFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // The back and right title views both forward to the same target.onClick, which tells them
        // apart by view id; the debouncing listener suppresses rapid repeat clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
        target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
        view = finder.findRequiredView(source, R.id.title_rig, "field 'titleRig' and method 'onClick'");
        target.titleRig = finder.castView(view, R.id.title_rig, "field 'titleRig'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.fdata_web, "field 'fdataWeb'");
        target.fdataWeb = finder.castView(view, R.id.fdata_web, "field 'fdataWeb'");
        // The progress view is stored as a plain View, so no cast is needed.
        view = finder.findRequiredView(source, R.id.fdata_pro, "field 'pro'");
        target.pro = view;
    }

    @Override
    public void unbind(T target) {
        target.titleBack = null;
        target.titleTitle = null;
        target.titleRig = null;
        target.fdataWeb = null;
        target.pro = null;
    }
}
