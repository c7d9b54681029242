/*
 * Stand-in for AMap's Marker (AMap's SDK can't be had here): a point added to an AMap, with its
 * options, an object the caller attaches, and its info window, which the map shows and hides.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Marker {
    private final AMap map;
    private final MarkerOptions options;
    private Object object;

    /** Made by AMap.addMarker. */
    public Marker(AMap map, MarkerOptions options) {
        this.map = map;
        this.options = options;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    /** Read by the map's own info window when no InfoWindowAdapter is set. */
    public String getSnippet() {
        return options.snippet;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public void showInfoWindow() {
        map.showInfoWindow(this);
    }

    public void hideInfoWindow() {
        map.hideInfoWindow(this);
    }

    /** Takes the marker, and its info window if shown, off the map. */
    public void remove() {
        map.removeOverlay(this);
    }

    public void destroy() {
        remove();
    }
}
