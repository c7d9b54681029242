/*
 * Presenter for the station detail screen; its onStart does nothing.
 */
package com.selrobex.chargepile.ui.piledetail;

public class PileDetailPresenter extends PileDetailContract.Presenter {
    @Override
    public void onStart() {
    }
}
