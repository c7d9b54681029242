/*
 * Bundles an AMap DrivePath with two int positions and a LatLonPoint, and toString prints all four
 * of them.
 */
package com.selrobex.chargepile.data.entity;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;

import java.io.Serializable;

public class CalRouteEntity implements Serializable {


    public DrivePath drivePath;



    /**
     * Both indices start at 0 until set, and nothing here checks them against the entries of
     * drivePath.
     */
    public int stepindex;
    public int latlngIndex;
    public LatLonPoint latLonPoint;

    @Override
    public String toString() {
        return "CalRouteEntity{" +
                "drivePath=" + drivePath +
                ", stepindex=" + stepindex +
                ", latlngIndex=" + latlngIndex +
                ", latLonPoint=" + latLonPoint +
                '}';
    }
}
