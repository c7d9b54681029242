/*
 * Generic wrapper holding a list of results in one public field.
 */
package com.selrobex.chargepile.data;

import java.util.ArrayList;

public class Data<T> {
    public ArrayList<T> results;
}
