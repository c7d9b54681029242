/*
 * Stand-in for AMap's BitmapDescriptor (AMap's SDK can't be had here): the image of a marker or of
 * the my-location point, kept as a bitmap or as a drawable resource id. The stand-in map draws no
 * overlays, so nothing shows it.
 */
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    final Bitmap bitmap;
    final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
