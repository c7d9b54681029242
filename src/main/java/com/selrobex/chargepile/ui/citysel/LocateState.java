/*
 * Integer codes for the three location states: locating, succeeded and failed.
 */
package com.selrobex.chargepile.ui.citysel;

public class LocateState {
    public final static int LOCATING = 111;
    public final static int SUCCESS = 888;
    public final static int FAILED = 666;
}
