/*
 * Stand-in for AMap's GeocodeSearch (AMap's SDK can't be had here): reverse geocoding answers the
 * district row (type "3") of area.db nearest to the point: adcode = its id, its city (parent) and
 * province (the city's parent), the city's code. The answer comes on the main thread after a post,
 * code 1000 on success, 1900 when area.db can't be read.
 */
package com.amap.api.services.geocoder;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AreaDb;
import com.amap.api.services.core.LatLonPoint;

import java.io.IOException;

/**
 * Reverse geocoding is answered from area.db, not from AMap's online service, and the query's
 * radius and coordinate type are ignored, where AMap uses both. The database copy, the read and
 * the scan over every district all run on the main thread inside the posted task, unlike AMap's
 * asynchronous search, which does its work off the main thread.
 */
public class GeocodeSearch {
    public static final String AMAP = "autonavi";

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private OnGeocodeSearchListener listener;

    public GeocodeSearch(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    public void getFromLocationAsyn(final RegeocodeQuery query) {
        main.post(() -> {
            RegeocodeAddress address;
            try {
                address = nearestDistrict(query.getPoint());
            } catch (IOException | RuntimeException e) {
                address = null;
            }
            if (listener != null) {
                if (address != null) {
                    listener.onRegeocodeSearched(new RegeocodeResult(query, address), 1000);
                } else {
                    listener.onRegeocodeSearched(null, 1900);
                }
            }
        });
    }

    private RegeocodeAddress nearestDistrict(LatLonPoint point) throws IOException {
        SQLiteDatabase db = AreaDb.open(context);
        try {
            long districtId = -1;
            long cityId = 0;
            String district = null;
            double best = Double.MAX_VALUE;
            try (Cursor c = db.rawQuery("SELECT id, name, parent_id, lat, lng FROM area WHERE type = ?", new String[]{"3"})) {
                while (c.moveToNext()) {
                    double d = squaredDistance(point, Double.parseDouble(c.getString(3)), Double.parseDouble(c.getString(4)));
                    if (d < best) {
                        best = d;
                        districtId = c.getLong(0);
                        district = c.getString(1);
                        cityId = c.getLong(2);
                    }
                }
            }
            if (districtId < 0) {
                return null;
            }
            String city;
            String cityCode;
            long provinceId;
            try (Cursor c = db.rawQuery("SELECT name, code, parent_id FROM area WHERE id = ?", new String[]{String.valueOf(cityId)})) {
                if (!c.moveToFirst()) {
                    return null;
                }
                city = c.getString(0);
                cityCode = c.getString(1);
                provinceId = c.getLong(2);
            }
            String province;
            try (Cursor c = db.rawQuery("SELECT name FROM area WHERE id = ?", new String[]{String.valueOf(provinceId)})) {
                province = c.moveToFirst() ? c.getString(0) : "";
            }
            return new RegeocodeAddress(province, city, district, String.valueOf(districtId), cityCode);
        } finally {
            db.close();
        }
    }

    /** Orders points by distance: squared angle with longitude shrunk by the latitude's cosine. */
    private static double squaredDistance(LatLonPoint point, double lat, double lng) {
        double dLat = lat - point.getLatitude();
        double dLng = (lng - point.getLongitude()) * Math.cos(Math.toRadians(point.getLatitude()));
        return dLat * dLat + dLng * dLng;
    }

    public interface OnGeocodeSearchListener {
        void onRegeocodeSearched(RegeocodeResult result, int code);

        void onGeocodeSearched(GeocodeResult result, int code);
    }
}
