/*
 * Holds one public int flag for whoever posts or reads it.
 */
package com.selrobex.chargepile.data.evententity;

public class FilterEventClEntity {
    public int flag;
}
