/*
 * Provides a FindContract.Model implementation with no fields or methods of its own.
 */
package com.selrobex.chargepile.ui.main;

public class FindModel implements FindContract.Model {
}
