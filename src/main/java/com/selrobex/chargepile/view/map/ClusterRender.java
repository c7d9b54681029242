package com.selrobex.chargepile.view.map;

import android.graphics.drawable.Drawable;

/**
 * Gives the background of a cluster's marker; null leaves the overlay's own.
 */
public interface ClusterRender {
    Drawable getDrawAble(int clusterNum, Cluster cluster);
}
