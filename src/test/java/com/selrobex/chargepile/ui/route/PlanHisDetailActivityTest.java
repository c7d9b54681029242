/*
 * Opens a saved route plan in PlanHisDetailActivity, after putting the plan into the test server's
 * store under the device key. The first test waits for the plan's station list and taps a station
 * on the map. It then checks that the info dialog fills with the station's name and, after
 * loading, its fast charger count. The second test removes the plan's line data and checks that
 * the screen still lists its rows and closes its loading dialog.
 */
package com.selrobex.chargepile.ui.route;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.JsonObject;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.ui.planhisdetail.PlanHisDetailActivity;
import com.selrobex.chargepile.view.dialog.PileInfoDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class PlanHisDetailActivityTest extends ServerTestBase {

    @Test
    public void savedPlanIsDrawnAgainAndItsStationsOpen() {
        List<JsonObject> plans = new ArrayList<>();
        plans.add(RoutePlanHisActivityTest.plan(9101, "SZ001", "WX001"));
        // The plan list is stored under device: plus the device id, the key used while no user is
        // logged in.
        server.store.plans.put("device:" + SpUtil.getDeviceId(), plans);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanHisDetailActivity.class)
                .putExtra("id", 9101L)
                .putExtra("myNaviLatLng", new NaviLatLng(RouteHelp.PEOPLE_SQUARE[0], RouteHelp.PEOPLE_SQUARE[1]));
        PlanHisDetailActivity activity = Robolectric.buildActivity(PlanHisDetailActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.routeseltop_list);
        // With two stations the list holds four rows, and with one station three. Row 2 here must
        // be WX001.
        waitFor(() -> list.getAdapter().getCount() == 4);
        assertEquals("无锡东站充电站", ((TextView) list.getAdapter().getView(2, null, list)
                .findViewById(R.id.routetop_item_name)).getText().toString());

        // Taps the map at the point the test takes for WX001. The marker tap must open a
        // PileInfoDialog.
        RouteHelp.tap((MapView) activity.findViewById(R.id.routesel_map), 31.5886, 120.4315);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PileInfoDialog);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("无锡东站充电站", ((TextView) sheet.findViewById(R.id.pileinfo_name)).getText().toString());
        // The detail part appears only once the station's details have loaded, so the test waits
        // for it.
        waitFor(() -> sheet.findViewById(R.id.pileinfo_detailview).getVisibility() == View.VISIBLE);
        // The expected fast count is read from the station's JSON record in RouteSelActivityTest.
        assertEquals("快充：" + RouteSelActivityTest.station("WX001").get("chargingSpeedFast").getAsInt() + "个",
                ((TextView) sheet.findViewById(R.id.pileinfo_kuaichong)).getText().toString());
    }

    @Test
    public void planSavedWithoutALineStillOpensAndStopsLoading() {
        JsonObject plan = RoutePlanHisActivityTest.plan(9102, "SZ001");
        // Removing polylinePois leaves the plan with no line to draw.
        plan.remove("polylinePois");
        server.store.plans.put("device:" + SpUtil.getDeviceId(), new ArrayList<>(Collections.singletonList(plan)));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlanHisDetailActivity.class).putExtra("id", 9102L);
        PlanHisDetailActivity activity = Robolectric.buildActivity(PlanHisDetailActivity.class, intent).setup().get();
        // The loading dialog shown at setup must still close, and the list still has three rows.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitFor(() -> !loading.isShowing());
        assertEquals(3, ((ListView) activity.findViewById(R.id.routeseltop_list)).getAdapter().getCount());
    }
}
