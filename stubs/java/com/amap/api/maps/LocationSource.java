/*
 * Stand-in for AMap's LocationSource (AMap's SDK can't be had here): what feeds the map its
 * my-location point. The map activates it when my-location is enabled and deactivates it when
 * my-location is disabled or the map is destroyed.
 */
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    void activate(OnLocationChangedListener listener);

    void deactivate();

    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }
}
