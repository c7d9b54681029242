package com.selrobex.chargepile.ui.citysel;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.view.widget.SideLetterBar;

public class CitySelActivity$$ViewBinder<T extends CitySelActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack' and method 'onClick'");
        target.titleBack = (ImageView) finder.castView(view, R.id.title_back, "field 'titleBack'");
        // The debouncing listener ignores a click that arrives while an earlier one is still being
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.title_title, "field 'titleTitle'");
        target.titleTitle = (TextView) finder.castView(view, R.id.title_title, "field 'titleTitle'");

        // citysel_find is routed to onClick, though onClick has no case for it.
        view = (View) finder.findRequiredView(source, R.id.citysel_find, "field 'cityselFind' and method 'onClick'");
        target.cityselFind = (ImageView) finder.castView(view, R.id.citysel_find, "field 'cityselFind'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.citysel_cancel, "field 'cityselCancel' and method 'onClick'");
        target.cityselCancel = (ImageView) finder.castView(view, R.id.citysel_cancel, "field 'cityselCancel'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        view = (View) finder.findRequiredView(source, R.id.citysel_findtext, "field 'cityselFindtext'");
        target.cityselFindtext = (EditText) finder.castView(view, R.id.citysel_findtext, "field 'cityselFindtext'");

        view = (View) finder.findRequiredView(source, R.id.citysel_city, "field 'cityselCity'");
        target.cityselCity = (ListView) finder.castView(view, R.id.citysel_city, "field 'cityselCity'");

        view = (View) finder.findRequiredView(source, R.id.citysel_overlay, "field 'cityselOverlay'");
        target.cityselOverlay = (TextView) finder.castView(view, R.id.citysel_overlay, "field 'cityselOverlay'");

        view = (View) finder.findRequiredView(source, R.id.citysel_bar, "field 'cityselBar'");
        target.cityselBar = (SideLetterBar) finder.castView(view, R.id.citysel_bar, "field 'cityselBar'");

        view = (View) finder.findRequiredView(source, R.id.citysel_result, "field 'cityselResult'");
        target.cityselResult = (ListView) finder.castView(view, R.id.citysel_result, "field 'cityselResult'");

        view = (View) finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = (LinearLayout) finder.castView(view, R.id.empty_view, "field 'emptyView'");
    }

    /**
     * Only the fields are cleared; the click listeners stay on the views.
     */
    @Override
    public void unbind(T target) {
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
