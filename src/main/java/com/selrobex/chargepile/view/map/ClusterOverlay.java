package com.selrobex.chargepile.view.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.util.DensityUtil;
import com.selrobex.chargepile.data.entity.StationEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Draws items on the map, those near each other at the camera's zoom as one marker with their
 * count, a single station as its own icon: the file that WelcomeActivity downloaded for it, else a
 * placeholder, drawn larger while the station is checked. The markers are drawn again after each
 * camera move. A tap on one of its markers goes to the click listener with that marker's items.
 */
public class ClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    /** Where WelcomeActivity keeps the map icons, by the file name at the end of their URL. */
    private static final String ICON_DIR = "/data/data/com.selrobex.chargepile/";
    /** Items closer than this on the screen share a marker. */
    private static final int CLUSTER_SIZE_DP = 50;

    private final AMap aMap;
    private final List<ClusterItem> items;
    private final Context context;
    private final List<Marker> markers = new ArrayList<>();
    /** Station icons decoded once, by icon name, for the redraws after each camera move. */
    private final Map<String, Bitmap> icons = new HashMap<>();
    private ClusterRender clusterRender;
    private ClusterClickListener clusterClickListener;

    public ClusterOverlay(AMap amap, List<ClusterItem> items, Context context) {
        this.aMap = amap;
        this.items = items;
        this.context = context;
        amap.setOnCameraChangeListener(this);
        amap.setOnMarkerClickListener(this);
        refushMark();
    }

    /**
     * Gives the background of the count markers; where it gives null the overlay's own is used.
     */
    public void setClusterRenderer(ClusterRender render) {
        this.clusterRender = render;
        refushMark();
    }

    public void setOnClusterClickListener(ClusterClickListener listener) {
        this.clusterClickListener = listener;
    }

    /**
     * Marks the station with the same id as checked, and the others not.
     */
    public void checkIcon(StationEntity station) {
        for (ClusterItem item : items) {
            if (item instanceof StationEntity) {
                ((StationEntity) item).isChecked = station.stationId != null && station.stationId.equals(((StationEntity) item).stationId);
            }
        }
    }

    public void clearIcon() {
        for (ClusterItem item : items) {
            if (item instanceof StationEntity) {
                ((StationEntity) item).isChecked = false;
            }
        }
    }

    /** Takes this overlay's markers off the map. */
    public void clearMarks() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    /** Groups the items at the camera's present zoom and draws the markers again. */
    public void refushMark() {
        clearMarks();
        float distance = aMap.getScalePerPixel() * DensityUtil.dip2px(context, CLUSTER_SIZE_DP);
        for (Cluster cluster : Cluster.group(items, distance)) {
            Marker marker = aMap.addMarker(new MarkerOptions().position(cluster.getCenterLatLng())
                    .anchor(0.5f, 0.5f).icon(icon(cluster)));
            marker.setObject(cluster);
            markers.add(marker);
        }
    }

    public void onDestroy() {
        clearMarks();
        aMap.setOnCameraChangeListener(null);
        aMap.setOnMarkerClickListener(null);
    }

    private BitmapDescriptor icon(Cluster cluster) {
        List<ClusterItem> clusterItems = cluster.getClusterItems();
        if (clusterItems.size() == 1 && clusterItems.get(0) instanceof StationEntity) {
            StationEntity station = (StationEntity) clusterItems.get(0);
            Bitmap bitmap = icons.get(station.icon);
            if (bitmap == null) {
                if (station.icon != null) {
                    File file = new File(ICON_DIR + station.icon.substring(station.icon.lastIndexOf("/") + 1));
                    bitmap = file.isFile() ? BitmapFactory.decodeFile(file.getPath()) : null;
                }
                if (bitmap == null) {
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.map_station);
                }
                icons.put(station.icon, bitmap);
            }
            if (station.isChecked) {
                bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * 3 / 2, bitmap.getHeight() * 3 / 2, true);
            }
            return BitmapDescriptorFactory.fromBitmap(bitmap);
        }
        int size = DensityUtil.dip2px(context, 40);
        TextView count = new TextView(context);
        count.setText(String.valueOf(clusterItems.size()));
        count.setTextColor(Color.WHITE);
        count.setGravity(Gravity.CENTER);
        count.setWidth(size);
        count.setHeight(size);
        Drawable background = clusterRender == null ? null : clusterRender.getDrawAble(clusterItems.size(), cluster);
        if (background == null) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(context.getResources().getColor(R.color.main));
            background = circle;
        }
        count.setBackground(background);
        return BitmapDescriptorFactory.fromView(count);
    }

    @Override
    public void onCameraChange(CameraPosition position) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        refushMark();
    }

    /**
     * Only this overlay's markers are taken; others keep the map's own handling.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        if (!markers.contains(marker)) {
            return false;
        }
        if (clusterClickListener != null) {
            clusterClickListener.onClick(marker, ((Cluster) marker.getObject()).getClusterItems());
        }
        return true;
    }
}
