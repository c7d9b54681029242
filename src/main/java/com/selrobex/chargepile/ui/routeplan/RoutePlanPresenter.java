/*
 * Route-plan presenter whose onStart hook does nothing.
 */
package com.selrobex.chargepile.ui.routeplan;

public class RoutePlanPresenter extends RoutePlanContract.Presenter {

    @Override
    public void onStart() {

    }
}
