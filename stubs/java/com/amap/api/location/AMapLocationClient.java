/*
 * Stand-in for AMap's AMapLocationClient (AMap's SDK can't be had here): once started, it reports
 * the device's newest last known fix from Android's LocationManager (over all its providers), with
 * its area from the reverse geocoder, and again every two seconds until stopped. Without the
 * location permission or without any fix it reports an error. Reports come on the main thread
 * after a post.
 */
package com.amap.api.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

public class AMapLocationClient {
    private static final long INTERVAL_MS = 2000;

    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option;
    /** Counts starts and stops, so that a report of an earlier run is dropped. */
    private int run;
    private boolean started;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        stopLocation();
        started = true;
        final int thisRun = run;
        main.post(() -> locate(thisRun));
    }

    public void stopLocation() {
        started = false;
        run++;
        main.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate(final int thisRun) {
        if (!hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            report(thisRun, new AMapLocation(AMapLocation.ERROR_NO_PERMISSION, "缺少定位权限"));
            return;
        }
        final Location fix = lastKnownFix();
        if (fix == null) {
            report(thisRun, new AMapLocation(AMapLocation.ERROR_NO_FIX, "没有可用的定位结果"));
            return;
        }
        GeocodeSearch search = new GeocodeSearch(context);
        search.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult result, int code) {
                report(thisRun, new AMapLocation(fix, code == 1000 ? result.getRegeocodeAddress() : null));
            }

            @Override
            public void onGeocodeSearched(GeocodeResult result, int code) {
            }
        });
        search.getFromLocationAsyn(new RegeocodeQuery(new LatLonPoint(fix.getLatitude(), fix.getLongitude()), 200,
                GeocodeSearch.AMAP));
    }

    private void report(int thisRun, AMapLocation location) {
        if (thisRun != run || !started) {
            return;
        }
        if (listener != null) {
            listener.onLocationChanged(location);
        }
        if (thisRun == run && started) {
            main.postDelayed(() -> locate(thisRun), INTERVAL_MS);
        }
    }

    private boolean hasPermission(String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /** The newest of the providers' last known fixes, or null. */
    private Location lastKnownFix() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getAllProviders()) {
            Location fix;
            try {
                fix = manager.getLastKnownLocation(provider);
            } catch (SecurityException e) {
                fix = null;
            }
            if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                newest = fix;
            }
        }
        return newest;
    }
}
