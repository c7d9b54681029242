/*
 * Empty model for the scan screen; it adds nothing to BaseModel.
 */
package com.selrobex.chargepile.ui.qrcode;

public class QRcodeModel implements QRcodeContract.Model {
}
