/*
 * Empty model for the data screen; it adds no state or behavior.
 */
package com.selrobex.chargepile.ui.main;

public class DataModel implements DataContract.Model {
}
