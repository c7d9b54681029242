/*
 * Subclasses FindContract.Presenter with an empty onStart override, so starting this presenter
 * does no work.
 */
package com.selrobex.chargepile.ui.main;

public class FindPresenter extends FindContract.Presenter {


    @Override
    public void onStart() {
    }

}
