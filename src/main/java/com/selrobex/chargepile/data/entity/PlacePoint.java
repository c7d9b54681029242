/*
 * A named place with its city name and its latitude and longitude.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;

public class PlacePoint implements Serializable {

    public String cityName;
    public String name;
    public double lat;
    public double lng;
}
