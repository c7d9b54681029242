/*
 * Presenter for the start-point screen; its onStart hook does nothing.
 */
package com.selrobex.chargepile.ui.startpoint;

public class StartPointPresenter extends StartPointContract.Presenter {

    @Override
    public void onStart() {


    }
}
