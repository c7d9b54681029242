/*
 * A latitude and longitude pair of doubles.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;

public class LatLngPoi implements Serializable {

    public double lat;
    public double lng;

    /**
     * The arguments come in latitude, then longitude order.
     */
    public LatLngPoi(double lat, double lng) {
        this.lat = lat;
        this.lng = lng;
    }

    /**
     * Leaves both coordinates at 0.0.
     */
    public LatLngPoi() {
    }
}
