/*
 * Model for the station detail screen; it adds no members.
 */
package com.selrobex.chargepile.ui.piledetail;

public class PileDetailModel implements PileDetailContract.Model {
}
