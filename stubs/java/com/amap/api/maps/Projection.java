/*
 * Stand-in for AMap's Projection (AMap's SDK can't be had here): turns map points into view pixels
 * and back, in Web Mercator with 256-pixel tiles, the camera target sitting at the view's centre.
 * Tilt and bearing are not applied.
 */
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public class Projection {
    static final double EARTH_RADIUS = 6378137;
    private static final double MAX_LATITUDE = 85.05112878;

    private final CameraPosition camera;
    private final int width;
    private final int height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera;
        this.width = width;
        this.height = height;
    }

    public Point toScreenLocation(LatLng point) {
        double x = worldX(point.longitude, camera.zoom) - worldX(camera.target.longitude, camera.zoom);
        double y = worldY(point.latitude, camera.zoom) - worldY(camera.target.latitude, camera.zoom);
        return new Point((int) Math.round(x + width / 2.0), (int) Math.round(y + height / 2.0));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = worldX(camera.target.longitude, camera.zoom) + point.x - width / 2.0;
        double y = worldY(camera.target.latitude, camera.zoom) + point.y - height / 2.0;
        return new LatLng(latitude(y, camera.zoom), longitude(x, camera.zoom));
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    static double worldX(double longitude, float zoom) {
        return (longitude + 180) / 360 * worldSize(zoom);
    }

    static double worldY(double latitude, float zoom) {
        double sin = Math.sin(Math.toRadians(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize(zoom);
    }

    static double longitude(double worldX, float zoom) {
        return worldX / worldSize(zoom) * 360 - 180;
    }

    static double latitude(double worldY, float zoom) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY / worldSize(zoom)))));
    }

    /** Metres on the ground per view pixel at the given latitude. */
    static float scalePerPixel(double latitude, float zoom) {
        return (float) (2 * Math.PI * EARTH_RADIUS * Math.cos(Math.toRadians(latitude)) / worldSize(zoom));
    }
}
