package com.selrobex.chargepile.view.map;

import com.amap.api.maps.AMapUtils;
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

    /**
     * Groups the items: each joins the first cluster whose centre lies within distance metres,
     * else starts a cluster of its own.
     */
    public static List<Cluster> group(List<ClusterItem> items, double distance) {
        List<Cluster> clusters = new ArrayList<>();
        for (ClusterItem item : items) {
            Cluster near = null;
            for (Cluster cluster : clusters) {
                if (AMapUtils.calculateLineDistance(cluster.getCenterLatLng(), item.getPosition()) < distance) {
                    near = cluster;
                    break;
                }
            }
            if (near == null) {
                near = new Cluster(item.getPosition());
                clusters.add(near);
            }
            near.addClusterItem(item);
        }
        return clusters;
    }
}
