/*
 * Presenter for the scan screen; its onStart hook does nothing.
 */
package com.selrobex.chargepile.ui.qrcode;

public class QRcodePresenter extends QRcodeContract.Presenter {

    public void onStart() {
    }
}
