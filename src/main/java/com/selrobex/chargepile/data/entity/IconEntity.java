/*
 * Wraps a single portrait string in a Serializable object.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;

public class IconEntity implements Serializable {

    public String portrait;
}
