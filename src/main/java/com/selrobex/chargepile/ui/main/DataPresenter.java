/*
 * Presenter for the data screen; onStart does nothing.
 */
package com.selrobex.chargepile.ui.main;

public class DataPresenter extends DataContract.Presenter {


    @Override
    public void onStart() {
    }

}
