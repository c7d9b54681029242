package com.selrobex.chargepile.view.map;

import com.amap.api.maps.model.Marker;

import java.util.List;

/**
 * Hears a tap on a cluster's marker, with the items the cluster holds.
 */
public interface ClusterClickListener {
    void onClick(Marker marker, List<ClusterItem> clusterItems);
}
