/*
 * Shared helpers for the route tests. They provide fixed places as latitude and longitude pairs, a
 * DisEntity built from a pair, a set device position, a drive route found through the map
 * library's RouteSearch, and taps on a MapView. locate must run before a screen asks for its
 * position. drivePath gets its answer by running the main looper before it returns.
 */
package com.selrobex.chargepile.ui.route;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.graphics.Point;
import android.view.MotionEvent;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;
import com.selrobex.chargepile.data.entity.DisEntity;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Places, the device's position, drive routes and map taps for the trip planning tests.
 */
class RouteHelp {
    /**
     * Latitude first, then longitude, the order every helper here reads.
     */
    static final double[] PEOPLE_SQUARE = {31.2304, 121.4737};
    static final double[] NANJING = {32.041544, 118.767413};

    /**
     * Builds a named place from a pair, for example NANJING gives lat 32.041544 and lng
     * 118.767413.
     */
    static DisEntity dis(String name, double[] at) {
        DisEntity dis = new DisEntity();
        dis.name = name;
        dis.lat = at[0];
        dis.lng = at[1];
        return dis;
    }

    /**
     * Grants fine location and sets the last known GPS fix with the current time, so a screen that
     * asks the LocationManager finds this point.
     */
    static void locate(double[] at) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(at[0]);
        location.setLongitude(at[1]);
        location.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.GPS_PROVIDER, location);
    }

    /** The route the AMap stand-in finds, as the planner hands it on. */
    static DrivePath drivePath(double[] from, double[] to, int mode) {
        // A one-slot array, so the anonymous listener can hand the path out.
        final DrivePath[] path = new DrivePath[1];
        RouteSearch search = new RouteSearch(RuntimeEnvironment.getApplication());
        search.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            public void onBusRouteSearched(BusRouteResult result, int code) {
            }

            public void onDriveRouteSearched(DriveRouteResult result, int code) {
                path[0] = result.getPaths().get(0);
            }

            public void onWalkRouteSearched(WalkRouteResult result, int code) {
            }

            public void onRideRouteSearched(RideRouteResult result, int code) {
            }
        });
        // mode selects the drive strategy. The pass-by points and avoid areas are null and the
        // avoid road is empty.
        search.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(new RouteSearch.FromAndTo(
                new LatLonPoint(from[0], from[1]), new LatLonPoint(to[0], to[1])), mode, null, null, ""));
        // Runs the main looper so the listener fires before path[0] is read. If it never fires,
        // the method returns null.
        shadowOf(Looper.getMainLooper()).idle();
        return path[0];
    }

    /** A finger's tap on the map at this point. */
    static void tap(MapView mapView, double lat, double lng) {
        // Projects the coordinate to a screen point using the map's current camera.
        Point point = mapView.getMap().getProjection().toScreenLocation(new LatLng(lat, lng));
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, make a tap rather than a drag or a long
        // press.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, point.x, point.y, 0));
    }

    /** The info window the map shows, its last child. */
    static android.view.View infoWindow(MapView mapView) {
        // Relies on the info window being added as the map view's last child.
        return mapView.getChildAt(mapView.getChildCount() - 1);
    }
}
