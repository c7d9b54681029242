/*
 * Stand-in for AMap's CameraUpdateFactory (AMap's SDK can't be had here): camera changes to a
 * position, to a new target, by a pixel scroll, or to fit bounds into the view (the zoom from the
 * bounds' span in Web Mercator).
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    static final float MIN_ZOOM = 3;
    static final float MAX_ZOOM = 20;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((from, width, height) -> position);
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate((from, width, height) -> new CameraPosition(target, from.zoom, from.tilt, from.bearing));
    }

    /** Moves the view by these pixels, so that what was at (x, y) from the centre comes to it. */
    public static CameraUpdate scrollBy(final float x, final float y) {
        return new CameraUpdate((from, width, height) -> {
            double worldX = Projection.worldX(from.target.longitude, from.zoom) + x;
            double worldY = Projection.worldY(from.target.latitude, from.zoom) + y;
            LatLng target = new LatLng(Projection.latitude(worldY, from.zoom), Projection.longitude(worldX, from.zoom));
            return new CameraPosition(target, from.zoom, from.tilt, from.bearing);
        });
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    /** Fits the bounds into the view less the given margins, centred in what is left. */
    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right,
                                                   final int top, final int bottom) {
        return new CameraUpdate((from, width, height) -> {
            double spanX = Projection.worldX(bounds.northeast.longitude, 0) - Projection.worldX(bounds.southwest.longitude, 0);
            double spanY = Projection.worldY(bounds.southwest.latitude, 0) - Projection.worldY(bounds.northeast.latitude, 0);
            double room = Math.min(Math.max(1, width - left - right) / spanX, Math.max(1, height - top - bottom) / spanY);
            float zoom = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.log(room) / Math.log(2)));
            double centreX = (Projection.worldX(bounds.northeast.longitude, zoom) + Projection.worldX(bounds.southwest.longitude, zoom)) / 2;
            double centreY = (Projection.worldY(bounds.northeast.latitude, zoom) + Projection.worldY(bounds.southwest.latitude, zoom)) / 2;
            double targetX = centreX - (left - right) / 2.0;
            double targetY = centreY - (top - bottom) / 2.0;
            LatLng target = new LatLng(Projection.latitude(targetY, zoom), Projection.longitude(targetX, zoom));
            return new CameraPosition(target, zoom, from.tilt, from.bearing);
        });
    }
}
