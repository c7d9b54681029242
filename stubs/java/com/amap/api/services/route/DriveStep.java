/*
 * Stand-in for AMap's DriveStep (AMap's SDK can't be had here): one leg of a drive path, its points
 * from the leg's start to its end and its length in metres.
 */
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.io.Serializable;
import java.util.List;

public class DriveStep implements Serializable {
    private final List<LatLonPoint> polyline;
    private final float distance;

    DriveStep(List<LatLonPoint> polyline, float distance) {
        this.polyline = polyline;
        this.distance = distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public float getDistance() {
        return distance;
    }
}
