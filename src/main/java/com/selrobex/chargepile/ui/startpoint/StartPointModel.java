/*
 * Model for the start-point screen; it implements the contract and adds no members.
 */
package com.selrobex.chargepile.ui.startpoint;

public class StartPointModel implements StartPointContract.Model {
}
