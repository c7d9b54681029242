/*
 * Collects one point of a drive: its coordinates, an int surplus, a DrivePath, the StationEntity
 * at that point, an int chargeKm, its map Marker and two MyDrivingRouteOverlay references,
 * startOverlay and stopOverlay. Only toString reads the fields here.
 */
package com.selrobex.chargepile.data.entity;

import com.amap.api.maps.model.Marker;
import com.amap.api.services.route.DrivePath;
import com.selrobex.chargepile.view.map.MyDrivingRouteOverlay;

import java.io.Serializable;

public class DrivePointEntity implements Serializable {

    public double lat;
    public double lng;

    public int surplus;//剩余里程
    public DrivePath drivePath;
    public StationEntity stationEntity;
    public int chargeKm;
    public Marker marker;


    public MyDrivingRouteOverlay startOverlay;
    public MyDrivingRouteOverlay stopOverlay;

    public String name;

    @Override
    public String toString() {
        // stationEntity must be non-null before this runs, because its toString is called
        // directly. The other fields are only concatenated, so they print null when unset.
        return "DrivePointEntity{" +
                "lat=" + lat +
                ", lng=" + lng +
                ", surplus=" + surplus +
                ", drivePath=" + drivePath +
                ", stationEntity=" + stationEntity.toString() +
                ", chargeKm=" + chargeKm +
                ", marker=" + marker +
                ", name='" + name + '\'' +
                '}';
    }
}
