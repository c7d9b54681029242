/*
 * Stand-in for AMap's AMapLocation (AMap's SDK can't be had here): a device fix with the area the
 * reverse geocoder finds for it (adcode, city, address, and the district as the aoi name), or, when there is no fix, an error code other than 0 with an error text.
 */
package com.amap.api.location;

import android.location.Location;

import com.amap.api.services.geocoder.RegeocodeAddress;

public class AMapLocation extends Location {
    /** The client has no location permission. */
    static final int ERROR_NO_PERMISSION = 12;
    /** The device has no last known fix from any provider. */
    static final int ERROR_NO_FIX = 13;

    private final int errorCode;
    private final String errorInfo;
    private String adCode;
    private String city;
    private String address;
    private String aoiName;

    AMapLocation(int errorCode, String errorInfo) {
        super("lbs");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    /** A fix; area is null when the geocoder found none. */
    AMapLocation(Location fix, RegeocodeAddress area) {
        super(fix);
        this.errorCode = 0;
        this.errorInfo = "success";
        if (area != null) {
            adCode = area.getAdCode();
            city = area.getCity();
            address = area.getFormatAddress();
            aoiName = area.getDistrict();
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }

    public String getAoiName() {
        return aoiName;
    }
}
