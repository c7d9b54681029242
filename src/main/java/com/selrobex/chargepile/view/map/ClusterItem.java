package com.selrobex.chargepile.view.map;

import com.amap.api.maps.model.LatLng;

/**
 * A point that a cluster overlay can group with its neighbours.
 */
public interface ClusterItem {
    LatLng getPosition();
}
