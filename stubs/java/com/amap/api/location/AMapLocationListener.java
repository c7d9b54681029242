/*
 * Stand-in for AMap's AMapLocationListener (AMap's SDK can't be had here): receives the location
 * client's reports on the main thread.
 */
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
