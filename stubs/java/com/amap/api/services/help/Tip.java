/*
 * Stand-in for AMap's Tip (AMap's SDK can't be had here): one input tip, an area of area.db: its
 * name, the areas it lies in (district), its own name again as the address, and its point.
 */
package com.amap.api.services.help;

import com.amap.api.services.core.LatLonPoint;

public class Tip {
    private final String name;
    private final String district;
    private final String address;
    private final LatLonPoint point;

    Tip(String name, String district, String address, LatLonPoint point) {
        this.name = name;
        this.district = district;
        this.address = address;
        this.point = point;
    }

    public String getName() {
        return name;
    }

    public String getDistrict() {
        return district;
    }

    public String getAddress() {
        return address;
    }

    /** May be null when the area has no coordinates. */
    public LatLonPoint getPoint() {
        return point;
    }
}
