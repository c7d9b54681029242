/*
 * Runs the driving-route screen for station HZ001 from the test server, once with a start position
 * passed in and once without. The drawn route and markers are read from the map's private fields
 * through reflection.
 */
package com.selrobex.chargepile.ui.navi;

import android.content.Intent;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.Stations;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class GPSNaviAcyivityTest extends ServerTestBase {

    @Test
    public void theDriveRouteToTheStationIsDrawnAndShown() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GPSNaviAcyivity.class)
                .putExtra("detailEntity", Stations.detail("HZ001")).putExtra("myNaviLatLng", Stations.ME);
        GPSNaviAcyivity activity = Robolectric.buildActivity(GPSNaviAcyivity.class, intent).setup().get();
        assertEquals("西湖文化广场充电站", ((TextView) activity.findViewById(R.id.title_title)).getText().toString());
        AMap map = ((MapView) activity.findViewById(R.id.gpsnavi_map)).getMap();
        // The list is fetched once before waiting, so the check relies on the map adding to that
        // same list rather than replacing it.
        List<?> lines = ReflectionHelpers.getField(map, "polylines");
        waitFor(() -> lines.size() == 1);
        assertEquals(2, ((List<?>) ReflectionHelpers.getField(map, "markers")).size());
        LatLng centre = map.getCameraPosition().target;
        // The camera centre must fall strictly inside the bounds; HZ001 gives the upper ones,
        // 30.2776 and 120.1665.
        assertTrue(centre.latitude > 30.2741 && centre.latitude < 30.2776);
        assertTrue(centre.longitude > 120.1551 && centre.longitude < 120.1665);
    }

    @Test
    public void beforeALocationFixNoRouteIsPlanned() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GPSNaviAcyivity.class)
                .putExtra("detailEntity", Stations.detail("HZ001"));
        // Without myNaviLatLng there is no start point, and planning fails with a toast.
        Robolectric.buildActivity(GPSNaviAcyivity.class, intent).setup();
        assertToast("路线规划失败，请稍后重试！");
    }
}
