/*
 * Stand-in for AMap's CameraPosition (AMap's SDK can't be had here): where the map looks, the
 * target at the view's centre, the zoom level, the tilt and the bearing.
 */
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }
}
