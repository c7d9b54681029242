package com.selrobex.chargepile.view.map;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the stations found along a route as markers. Items that lie closer together than
 * CLUSTER_SIZE_DP on screen at the camera's zoom are drawn as one marker with their count, and
 * they are grouped again whenever the zoom changes. Each marker carries its Cluster as its object.
 */
public class RouteClusterOverlay implements AMap.OnCameraChangeListener, AMap.OnMarkerClickListener {
    private static final int CLUSTER_SIZE_DP = 40;

    private final AMap aMap;
    private final Context context;
    private final List<ClusterItem> items;
    private final List<Marker> markers = new ArrayList<>();
    private ClusterRender clusterRender;
    private ClusterClickListener clusterClickListener;
    private ClusterMapChangerLister mapChangerLister;
    private float zoom;

    public RouteClusterOverlay(AMap aMap, List<ClusterItem> items, Context context) {
        this.aMap = aMap;
        this.items = new ArrayList<>(items);
        this.context = context;
        zoom = aMap.getCameraPosition().zoom;
        aMap.setOnCameraChangeListener(this);
        aMap.setOnMarkerClickListener(this);
        draw();
    }

    public void setClusterRenderer(ClusterRender clusterRender) {
        this.clusterRender = clusterRender;
        draw();
    }

    public void setOnClusterClickListener(ClusterClickListener clusterClickListener) {
        this.clusterClickListener = clusterClickListener;
    }

    public void setClusterMapChangerLister(ClusterMapChangerLister mapChangerLister) {
        this.mapChangerLister = mapChangerLister;
    }

    /**
     * Takes the markers off the map; the overlay draws nothing more after this.
     */
    public void clearMarks() {
        removeMarkers();
        items.clear();
    }

    private void removeMarkers() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
    }

    private void draw() {
        removeMarkers();
        double distance = aMap.getScalePerPixel() * DensityUtil.dip2px(context, CLUSTER_SIZE_DP);
        for (Cluster cluster : Cluster.group(items, distance)) {
            Marker marker = aMap.addMarker(new MarkerOptions()
                    .anchor(0.5f, 0.5f)
                    .position(cluster.getCenterLatLng())
                    .icon(BitmapDescriptorFactory.fromView(clusterView(cluster))));
            marker.setObject(cluster);
            markers.add(marker);
        }
    }

    /**
     * The count on the renderer's background, or on the overlay's own circle when it gives none.
     */
    private TextView clusterView(Cluster cluster) {
        int num = cluster.getClusterItems().size();
        TextView textView = new TextView(context);
        int size = DensityUtil.dip2px(context, 32);
        textView.setMinWidth(size);
        textView.setMinHeight(size);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setText(String.valueOf(num));
        Drawable background = clusterRender == null ? null : clusterRender.getDrawAble(num, cluster);
        if (background == null) {
            textView.setBackgroundResource(R.mipmap.route_cluster);
        } else {
            textView.setBackground(background);
        }
        return textView;
    }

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

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    /**
     * Only a change of zoom groups the items again and is reported; a pan is not.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        if (cameraPosition.zoom == zoom) {
            return;
        }
        zoom = cameraPosition.zoom;
        draw();
        if (mapChangerLister != null) {
            mapChangerLister.mapChanger(cameraPosition);
        }
    }

    public interface ClusterMapChangerLister {
        void mapChanger(CameraPosition cameraPosition);
    }
}
