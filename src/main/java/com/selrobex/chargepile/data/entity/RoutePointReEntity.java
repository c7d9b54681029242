/*
 * One station result: its id, name, address, icon, an int isVerified flag and a PoiLocateEntity
 * location.
 */
package com.selrobex.chargepile.data.entity;

import java.io.Serializable;

public class RoutePointReEntity implements Serializable {

    public PoiLocateEntity location;
    public int isVerified;
    public String icon;
    public String stationName;
    public String address;
    public String stationId;
}
