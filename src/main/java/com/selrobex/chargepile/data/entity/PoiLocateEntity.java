/*
 * A coordinate pair whose longitude field is named lon, not lng.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;

public class PoiLocateEntity implements Serializable {

    public double lat;
    public double lon;
}
