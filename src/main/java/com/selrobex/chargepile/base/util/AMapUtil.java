/*
 * Converts search-service points into map points one at a time, keeping latitude first; the list
 * form builds a new ArrayList in the same order, which is empty for an empty input.
 */
package com.selrobex.chargepile.base.util;

import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns search points into map points.
 */
public class AMapUtil {

    public static LatLng convertToLatLng(LatLonPoint point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    public static ArrayList<LatLng> convertArrList(List<LatLonPoint> points) {
        ArrayList<LatLng> latLngs = new ArrayList<>();
        for (LatLonPoint point : points) {
            latLngs.add(convertToLatLng(point));
        }
        return latLngs;
    }
}
