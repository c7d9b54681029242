package com.selrobex.chargepile.view.map;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of nearby items shown as one marker at its centre.
 */
public class Cluster {
    private final LatLng centerLatLng;
    private final List<ClusterItem> clusterItems = new ArrayList<>();

    public Cluster(LatLng centerLatLng) {
        this.centerLatLng = centerLatLng;
    }

    public LatLng getCenterLatLng() {
        return centerLatLng;
    }

    public void addClusterItem(ClusterItem item) {
        clusterItems.add(item);
    }

    public List<ClusterItem> getClusterItems() {
        return clusterItems;
    }
}
