/*
 * Stand-in for AMap's CameraUpdate (AMap's SDK can't be had here): a change of the camera, worked
 * out from the camera it starts from and the view's size when the map applies it.
 */
package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Change {
        CameraPosition apply(CameraPosition from, int width, int height);
    }

    final Change change;

    CameraUpdate(Change change) {
        this.change = change;
    }
}
