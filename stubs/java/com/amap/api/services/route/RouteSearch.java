/*
 * Stand-in for AMap's RouteSearch (AMap's SDK can't be had here): a drive route is the path through
 * the start, the pass-by points and the end, one step per leg, each with points every 2 km or less
 * along the straight line and its great-circle length; the duration comes from a fixed speed,
 * 90 km/h, or 60 km/h in mode 6 (no highway). The answer comes on the main thread after a post,
 * code 1000.
 */
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    private static final double POINT_SPACING_M = 2000;
    private static final double SPEED_MPS = 90 / 3.6;
    private static final double NO_HIGHWAY_SPEED_MPS = 60 / 3.6;
    private static final int MODE_NO_HIGHWAY = 6;

    private final Handler main = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        main.post(() -> {
            DriveRouteResult result = driveRoute(query);
            if (listener != null) {
                listener.onDriveRouteSearched(result, 1000);
            }
        });
    }

    private static DriveRouteResult driveRoute(DriveRouteQuery query) {
        List<LatLonPoint> stops = new ArrayList<>();
        stops.add(query.fromAndTo.from);
        if (query.passedBy != null) {
            stops.addAll(query.passedBy);
        }
        stops.add(query.fromAndTo.to);
        List<DriveStep> steps = new ArrayList<>();
        float distance = 0;
        for (int i = 1; i < stops.size(); i++) {
            DriveStep step = leg(stops.get(i - 1), stops.get(i));
            steps.add(step);
            distance += step.getDistance();
        }
        double speed = query.mode == MODE_NO_HIGHWAY ? NO_HIGHWAY_SPEED_MPS : SPEED_MPS;
        List<DrivePath> paths = new ArrayList<>();
        paths.add(new DrivePath(steps, distance, Math.round(distance / speed)));
        return new DriveRouteResult(query.fromAndTo.from, query.fromAndTo.to, paths);
    }

    /** Points from a to b, evenly spaced; the length is the sum of the great-circle gaps. */
    private static DriveStep leg(LatLonPoint a, LatLonPoint b) {
        float straight = distance(a, b);
        int parts = Math.max(1, (int) Math.ceil(straight / POINT_SPACING_M));
        List<LatLonPoint> points = new ArrayList<>();
        points.add(a);
        float length = 0;
        for (int i = 1; i <= parts; i++) {
            double f = (double) i / parts;
            LatLonPoint point = i == parts ? b : new LatLonPoint(a.getLatitude() + (b.getLatitude() - a.getLatitude()) * f,
                    a.getLongitude() + (b.getLongitude() - a.getLongitude()) * f);
            length += distance(points.get(points.size() - 1), point);
            points.add(point);
        }
        return new DriveStep(points, length);
    }

    private static float distance(LatLonPoint a, LatLonPoint b) {
        return AMapUtils.calculateLineDistance(new LatLng(a.getLatitude(), a.getLongitude()),
                new LatLng(b.getLatitude(), b.getLongitude()));
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;
        final List<LatLonPoint> passedBy;
        final List<List<LatLonPoint>> avoidPolygons;
        final String avoidRoad;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedBy = passedBy;
            this.avoidPolygons = avoidPolygons;
            this.avoidRoad = avoidRoad;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }
}
