/*
 * Stand-in for AMap's AMapLocationClientOption (AMap's SDK can't be had here): the location
 * client's settings, kept as set; the stand-in client reads the device's last known fix whatever
 * the mode.
 */
package com.amap.api.location;

public class AMapLocationClientOption {
    private AMapLocationMode locationMode = AMapLocationMode.Hight_Accuracy;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        locationMode = mode;
        return this;
    }

    public enum AMapLocationMode {
        Hight_Accuracy
    }
}
