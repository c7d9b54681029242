/*
 * Puts the main screen's views into a MainActivity instance. bind looks up the container and the
 * four tab views by resource id and stores each in the target's package-visible field. It also
 * attaches a click listener to each tab that forwards the click to target.onClick. unbind clears
 * the same five fields. bind must therefore run before the activity reads those fields.
 */
package com.selrobex.chargepile.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selrobex.chargepile.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the id is absent from the layout.
        // The quoted text names the field in that error message.
        view = finder.findRequiredView(source, R.id.main_container, "field 'mainContainer'");
        target.mainContainer = finder.castView(view, R.id.main_container, "field 'mainContainer'");
        // Each tab view is used twice: it fills a field and it gets a click listener. The
        // description string therefore names both.
        view = finder.findRequiredView(source, R.id.mainbom_tab1, "field 'mainbomTab1' and method 'onClick'");
        target.mainbomTab1 = finder.castView(view, R.id.mainbom_tab1, "field 'mainbomTab1'");
        // DebouncingOnClickListener ignores further clicks that arrive before the next main-thread
        // pass, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mainbom_tab2, "field 'mainbomTab2' and method 'onClick'");
        target.mainbomTab2 = finder.castView(view, R.id.mainbom_tab2, "field 'mainbomTab2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mainbom_tab3, "field 'mainbomTab3' and method 'onClick'");
        target.mainbomTab3 = finder.castView(view, R.id.mainbom_tab3, "field 'mainbomTab3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.mainbom_tab4, "field 'mainbomTab4' and method 'onClick'");
        target.mainbomTab4 = finder.castView(view, R.id.mainbom_tab4, "field 'mainbomTab4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared. The click listeners set in bind stay attached to the views.
        target.mainContainer = null;
        target.mainbomTab1 = null;
        target.mainbomTab2 = null;
        target.mainbomTab3 = null;
        target.mainbomTab4 = null;
    }
}
