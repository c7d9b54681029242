/*
 * Stand-in for AMap's Circle (AMap's SDK can't be had here): a circle added to an AMap, kept with
 * its options until removed.
 */
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

public final class Circle {
    private final AMap map;
    private final CircleOptions options;

    /** Made by AMap.addCircle. */
    public Circle(AMap map, CircleOptions options) {
        this.map = map;
        this.options = options;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
