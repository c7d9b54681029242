/*
 * A latitude and longitude pair with an int radius.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;

public class RoutePointEntity implements Serializable {

    public double lat;
    public double lng;
    public int radius;
}
