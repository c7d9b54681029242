package com.selrobex.chargepile.view.map;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.util.AMapUtil;
import com.selrobex.chargepile.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map: its path, or lines given, as polylines, with a start and an
 * end marker. The screens call it from worker threads, so the map work runs on the main thread:
 * at once when called there, else posted in call order (the markers exist once the posted work
 * has run).
 */
public class MyDrivingRouteOverlay {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final AMap mAMap;
    private final DrivePath drivePath;
    private final LatLng startPoint;
    private final LatLng endPoint;
    private final List<Polyline> polylines = new ArrayList<>();
    private final List<LatLng> drawnPoints = new ArrayList<>();
    private Marker startMarker;
    private Marker stopMarker;
    private int colorFlag = 1;

    /**
     * @param path may be null when only lines given to the addLine methods are drawn
     */
    public MyDrivingRouteOverlay(Context context, AMap aMap, DrivePath path, LatLonPoint start, LatLonPoint end) {
        mContext = context;
        mAMap = aMap;
        drivePath = path;
        startPoint = AMapUtil.convertToLatLng(start);
        endPoint = AMapUtil.convertToLatLng(end);
    }

    /**
     * 1: the chosen route's colour; 2: an alternative's.
     */
    public void setColorFlag(int colorFlag) {
        this.colorFlag = colorFlag;
    }

    /**
     * The screens turn step markers off; none are drawn.
     */
    public void setNodeIconVisibility(boolean visible) {
    }

    /**
     * The path from start to end, with both markers.
     */
    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        points.add(startPoint);
        for (DriveStep step : drivePath.getSteps()) {
            points.addAll(AMapUtil.convertArrList(step.getPolyline()));
        }
        points.add(endPoint);
        draw(points, true, true);
    }

    public void addLine(List<LatLng> points) {
        draw(points, true, true);
    }

    public void addLineStartMark(List<LatLng> points) {
        draw(points, true, false);
    }

    public void addLineEndMark(List<LatLng> points) {
        draw(points, false, true);
    }

    public void addLineNoMark(List<LatLng> points) {
        draw(points, false, false);
    }

    private void draw(List<LatLng> points, final boolean start, final boolean end) {
        final List<LatLng> line = new ArrayList<>(points);
        final int color = mContext.getResources().getColor(colorFlag == 1 ? R.color.route_chosen : R.color.route_other);
        final float width = DensityUtil.dip2px(mContext, 6);
        onMain(() -> {
            polylines.add(mAMap.addPolyline(new PolylineOptions().addAll(line).color(color).width(width)));
            drawnPoints.addAll(line);
            if (start) {
                startMarker = mAMap.addMarker(new MarkerOptions().position(startPoint)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_start)));
            }
            if (end) {
                stopMarker = mAMap.addMarker(new MarkerOptions().position(endPoint)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.route_end)));
            }
        });
    }

    /**
     * Moves the camera to show the start, the end and all that is drawn.
     */
    public void zoomToSpan() {
        final int padding = DensityUtil.dip2px(mContext, 50);
        onMain(() -> {
            LatLngBounds.Builder builder = new LatLngBounds.Builder().include(startPoint).include(endPoint);
            for (LatLng point : drawnPoints) {
                builder.include(point);
            }
            mAMap.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding));
        });
    }

    /**
     * Takes off all that this overlay drew; nothing happens when nothing was drawn.
     */
    public void removeFromMap() {
        onMain(() -> {
            for (Polyline polyline : polylines) {
                polyline.remove();
            }
            polylines.clear();
            drawnPoints.clear();
            if (startMarker != null) {
                startMarker.remove();
                startMarker = null;
            }
            if (stopMarker != null) {
                stopMarker.remove();
                stopMarker = null;
            }
        });
    }

    public Marker getStartMarker() {
        return startMarker;
    }

    public Marker getStopMark() {
        return stopMarker;
    }

    private void onMain(Runnable work) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            work.run();
        } else {
            mainHandler.post(work);
        }
    }
}
