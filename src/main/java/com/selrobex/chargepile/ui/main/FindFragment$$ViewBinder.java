/*
 * Wires FindFragment's annotated fields to views in its layout and routes taps on the two tab rows
 * to its onClick. bind looks up each required view in source, casts it to the field's type and
 * stores it on the target. A missing view raises ButterKnife's error, which uses the description
 * string. unbind clears all nine fields so the fragment holds no views after teardown.
 */
package com.selrobex.chargepile.ui.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The back view is bound here but gets no click listener; FindFragment only hides it.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
        target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");
        view = finder.findRequiredView(source, R.id.ffind_pol, "field 'ffindPol'");
        target.ffindPol = finder.castView(view, R.id.ffind_pol, "field 'ffindPol'");
        view = finder.findRequiredView(source, R.id.ffind_pollin, "field 'ffindPollin' and method 'onClick'");
        target.ffindPollin = finder.castView(view, R.id.ffind_pollin, "field 'ffindPollin'");
        // Only the two tab rows, not their text labels, receive listeners, and both forward to the
        // same target.onClick, which tells them apart by view id. The debouncing listener
        // suppresses rapid repeat taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.ffind_bus, "field 'ffindBus'");
        target.ffindBus = finder.castView(view, R.id.ffind_bus, "field 'ffindBus'");
        view = finder.findRequiredView(source, R.id.ffind_buslin, "field 'ffindBuslin' and method 'onClick'");
        target.ffindBuslin = finder.castView(view, R.id.ffind_buslin, "field 'ffindBuslin'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View p0
            ) {
                target.onClick(p0);
            }
        });
        // The two divider images that FindFragment shows and hides to mark the active tab.
        view = finder.findRequiredView(source, R.id.poldiv, "field 'poldiv'");
        target.poldiv = finder.castView(view, R.id.poldiv, "field 'poldiv'");
        view = finder.findRequiredView(source, R.id.busdiv, "field 'busdiv'");
        target.busdiv = finder.castView(view, R.id.busdiv, "field 'busdiv'");
        view = finder.findRequiredView(source, R.id.ffind_fragment, "field 'ffindFragment'");
        target.ffindFragment = finder.castView(view, R.id.ffind_fragment, "field 'ffindFragment'");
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
