/*
 * Fills CitySelActivity's annotated view fields from the inflated layout by id. It routes clicks
 * on the back, search and cancel views to the activity's onClick. bind must run after the layout
 * exists, and unbind clears the same fields.
 */
package com.selrobex.chargepile.ui.citysel;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class CitySelActivity$$ViewBinder<T extends CitySelActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is missing; the description string goes into that
        // error message.
        view = finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = finder.castView(view, R.id.title_back, "field 'titleBack'");
        // The debouncing wrapper ignores a further click that arrives before the previous one has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        // Views without a click handler are only cast and stored.
        view = finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
        target.titleTitle = finder.castView(view, R.id.title_title, "field 'titleTitle'");

        view = finder.findRequiredView(source, R.id.citysel_find, "field 'cityselFind' and method 'onClick'");
        target.cityselFind = finder.castView(view, R.id.citysel_find, "field 'cityselFind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.citysel_cancel, "field 'cityselCancel' and method 'onClick'");
        target.cityselCancel = finder.castView(view, R.id.citysel_cancel, "field 'cityselCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = finder.findRequiredView(source, R.id.citysel_findtext, "field 'cityselFindtext'");
        target.cityselFindtext = finder.castView(view, R.id.citysel_findtext, "field 'cityselFindtext'");

        view = finder.findRequiredView(source, R.id.citysel_city, "field 'cityselCity'");
        target.cityselCity = finder.castView(view, R.id.citysel_city, "field 'cityselCity'");

        view = finder.findRequiredView(source, R.id.citysel_overlay, "field 'cityselOverlay'");
        target.cityselOverlay = finder.castView(view, R.id.citysel_overlay, "field 'cityselOverlay'");

        view = finder.findRequiredView(source, R.id.citysel_bar, "field 'cityselBar'");
        target.cityselBar = finder.castView(view, R.id.citysel_bar, "field 'cityselBar'");

        view = finder.findRequiredView(source, R.id.citysel_result, "field 'cityselResult'");
        target.cityselResult = finder.castView(view, R.id.citysel_result, "field 'cityselResult'");

        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
    }

    @Override
    public void unbind(T target) {
        // Only the field references are cleared; the click listeners stay on the views.
        target.titleBack = null;
        target.titleTitle = null;
        target.cityselFind = null;
        target.cityselCancel = null;
        target.cityselFindtext = null;
        target.cityselCity = null;
        target.cityselOverlay = null;
        target.cityselBar = null;
        target.cityselResult = null;
        target.emptyView = null;
    }
}
