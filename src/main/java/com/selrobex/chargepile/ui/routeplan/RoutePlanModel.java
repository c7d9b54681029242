/*
 * Route-plan model that adds no members to the contract's Model.
 */
package com.selrobex.chargepile.ui.routeplan;

public class RoutePlanModel implements RoutePlanContract.Model {
}
