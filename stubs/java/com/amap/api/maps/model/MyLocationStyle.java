/*
 * Stand-in for AMap's MyLocationStyle (AMap's SDK can't be had here): how the my-location point
 * would be drawn, its icon and accuracy circle colours.
 */
package com.amap.api.maps.model;

public final class MyLocationStyle {
    BitmapDescriptor icon;
    int strokeColor;
    float strokeWidth;
    int radiusFillColor;

    public MyLocationStyle myLocationIcon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MyLocationStyle strokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public MyLocationStyle strokeWidth(float width) {
        this.strokeWidth = width;
        return this;
    }

    public MyLocationStyle radiusFillColor(int color) {
        this.radiusFillColor = color;
        return this;
    }
}
