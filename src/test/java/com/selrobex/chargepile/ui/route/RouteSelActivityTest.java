/*
 * Drives the charging-stop picker through its flow against the test server. open() puts a drive
 * path on the App, starts the activity with start, end, a 300 km range, the range left and the
 * driver's position, and waits for the progress dialog to close. Tests then pick seeded stations
 * by tapping the map (select), enter the charge distance in the bottom panel (charge), and wait
 * for the title to move to the next stop (waitForStop). The saved plan is read back from
 * server.store under the device key. Other cases cover the input bounds, removing the last stop,
 * ending at a station, no stop found, needing no stop, and sharing.
 */
package com.selrobex.chargepile.ui.route;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.model.NaviLatLng;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.selrobex.chargepile.App;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.Stations;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.data.entity.StationDetailEntity;
import com.selrobex.chargepile.ui.routesel.RouteSelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RouteSelActivityTest extends ServerTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The stop picker as the planner starts it, with a range of 300 km. */
    static RouteSelActivity open(double[] start, double[] end, String endName, int surplus) {
        App app = (App) RuntimeEnvironment.getApplication();
        // The drive path is placed on the App before the activity is built; the intent carries the
        // rest of the trip.
        app.setPath(RouteHelp.drivePath(start, end, 0));
        Intent intent = new Intent(app, RouteSelActivity.class)
                .putExtra("start", RouteHelp.dis("黄浦区", start))
                .putExtra("stop", RouteHelp.dis(endName, end))
                .putExtra("max", 300)
                .putExtra("surplus", surplus)
                .putExtra("pathFlag", 1)
                .putExtra("myNaviLatLng", new NaviLatLng(RouteHelp.PEOPLE_SQUARE[0], RouteHelp.PEOPLE_SQUARE[1]));
        // setup() runs the activity up to resume; the first leg then loads behind a progress
        // dialog, which is waited out.
        RouteSelActivity activity = Robolectric.buildActivity(RouteSelActivity.class, intent).setup().get();
        waitFor(RouteSelActivityTest::loaded);
        return activity;
    }

    private static RouteSelActivity toNanjing() {
        return open(RouteHelp.PEOPLE_SQUARE, RouteHelp.NANJING, "南京市", 100);
    }

    /** Taps the seeded station on the map (its groups first, each zooming in) until its detail shows. */
    private static void select(RouteSelActivity activity, String stationId) {
        // Throws AssertionError for an id that is not seeded, so a typo fails at once.
        JsonObject station = station(stationId);
        MapView map = activity.findViewById(R.id.routesel_map);
        double lat = station.get("stationLat").getAsDouble();
        double lng = station.get("stationLng").getAsDouble();
        // At most four taps: a tap on a station group zooms in, and the loop stops as soon as the
        // info view shows; idle() lets each tap take effect before the next.
        for (int i = 0; i < 4 && activity.findViewById(R.id.routesel_infoview).getVisibility() != View.VISIBLE; i++) {
            RouteHelp.tap(map, lat, lng);
            idle();
        }
        // The info view can show before the station's detail has loaded, so wait for the detail
        // view itself.
        waitFor(() -> activity.findViewById(R.id.pileinfo_detailview).getVisibility() == View.VISIBLE);
        assertEquals(station.get("stationName").getAsString(), text(activity, R.id.pileinfo_name));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.routesel_infoview).getVisibility());
    }

    /** Ticks the station's info window, which opens the charge panel, and enters the km. */
    private static void charge(RouteSelActivity activity, String km) {
        // Tapping the marker's info window opens the bottom charge panel.
        RouteHelp.infoWindow(activity.findViewById(R.id.routesel_map)).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.routesel_bom).getVisibility());
        ((EditText) activity.findViewById(R.id.routesel_bom_km)).setText(km);
        activity.findViewById(R.id.routesel_bom_continue).performClick();
    }

    private static void waitForStop(RouteSelActivity activity, String title) {
        // Both must hold: the title alone can change while the progress dialog is still open.
        waitFor(() -> title.equals(text(activity, R.id.title_title)) && loaded());
    }

    /** The progress dialog is closed. */
    private static boolean loaded() {
        // With no dialog ever shown this is null, instanceof is false, and loading counts as
        // finished.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return !(dialog instanceof ProgressDialog && dialog.isShowing());
    }

    static JsonObject station(String id) {
        // Linear search over the seeded stations array.
        for (JsonElement e : server.store.seedArray("stations")) {
            if (e.getAsJsonObject().get("stationId").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(id);
    }

    private static List<String> names(RouteSelActivity activity) {
        ListView list = activity.findViewById(R.id.routeseltop_list);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Each row is inflated fresh from the adapter, so on-screen layout does not matter.
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.routetop_item_name)).getText().toString());
        }
        return names;
    }

    /** The plans the server keeps for this device, waiting for the first. */
    static List<JsonObject> devicePlans() {
        // No one is logged in here, so plans are saved under the device id; saving is
        // asynchronous, so wait for the first one.
        String key = "device:" + SpUtil.getDeviceIdNoCreate();
        waitFor(() -> server.store.plans.containsKey(key) && !server.store.plans.get(key).isEmpty());
        return server.store.plans.get(key);
    }

    private static String stationIds(JsonObject plan) {
        StringBuilder ids = new StringBuilder();
        for (JsonElement s : plan.getAsJsonArray("stations")) {
            ids.append(s.getAsJsonObject().get("stationId").getAsString()).append(' ');
        }
        // Ids are joined with a trailing space that trim removes; a plan with no stations gives
        // "".
        return ids.toString().trim();
    }

    @Test
    public void stopsAreChosenUntilTheDestinationIsInRangeAndThePlanIsSaved() {
        // The trip from People's Square to Nanjing starts with 100 km left.
        RouteSelActivity activity = toNanjing();
        assertEquals("第一次停留", text(activity, R.id.title_title));
        select(activity, "SZ001");
        assertTrue(text(activity, R.id.pileinfo_distance).startsWith("距您约"));

        charge(activity, "60");
        waitForStop(activity, "第二次停留");
        // After the first stop the list holds the start, that station and the end.
        assertEquals(3, names(activity).size());
        select(activity, "WX001");
        charge(activity, "150");
        waitForStop(activity, "我的行程");

        assertEquals("[黄浦区, 苏州站北广场充电站, 无锡东站充电站, 南京市]", names(activity).toString());
        // The title button becomes visible once the trip is complete.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.title_rig).getVisibility());
        JsonObject plan = devicePlans().get(0);
        assertEquals("SZ001 WX001", stationIds(plan));
        assertEquals("上海", plan.getAsJsonObject("startPoint").get("cityName").getAsString());
        assertEquals("南京", plan.getAsJsonObject("endPoint").get("cityName").getAsString());
        long total = plan.get("totalDistance").getAsLong();
        // Total distance of the saved plan, in metres, must lie between 272 and 285 km.
        assertTrue(String.valueOf(total), total > 272000 && total < 285000);
    }

    @Test
    public void beforeALocationFixAStationShowsItsDetailWithoutADistance() {
        RouteSelActivity activity = toNanjing();
        // Clearing the position stands in for having no location fix yet, so the distance line
        // stays empty.
        ReflectionHelpers.setField(activity, "myNaviLatLng", null);
        select(activity, "SZ001");
        assertEquals("", text(activity, R.id.pileinfo_distance));
        assertTrue(text(activity, R.id.pileinfo_operate).startsWith("运营商："));
    }

    @Test
    public void anOperatorLinkNoAppCanOpenOpensNothing() {
        RouteSelActivity activity = toNanjing();
        select(activity, "SZ001");
        StationDetailEntity detail = Stations.detail("SZ001");
        detail.stationUrl = "www.example.com";
        // The detail is swapped for one whose link is a bare host name before the operator line is
        // tapped.
        activity.setStationDetail(detail);
        // With checkActivities on, Robolectric checks that a started intent resolves to an
        // activity; the assertion expects nothing started.
        shadowOf(activity.getApplication()).checkActivities(true);
        activity.findViewById(R.id.pileinfo_operate).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void chargeIsCheckedAgainstTheRangeLeftAtTheStation() {
        RouteSelActivity activity = toNanjing();
        select(activity, "SZ001");
        RouteHelp.infoWindow(activity.findViewById(R.id.routesel_map)).performClick();
        // 100 km left at the start, 82 km straight to the station: at least 42 km more, at most 300 - 18.
        assertEquals("(42~282)", text(activity, R.id.routesel_bom_inputlimit));
        EditText km = activity.findViewById(R.id.routesel_bom_km);
        // Typing 95 km updates the fast and slow charge time estimate at once.
        km.setText("95");
        assertEquals("快充约4小时/慢充约7小时", text(activity, R.id.routesel_bom_time));
        // Each case pairs an input with its toast: empty, not a number, 283 (one above the upper
        // bound 282) and 41 (one below the lower bound 42).
        String[][] cases = {{"", "请输入充电公里数！"}, {"6十", "请输入正确的公里数！"},
                {"283", "超过车辆最大里程，请重新输入！"}, {"41", "通常续航里程不少于60公里哦~"}};
        for (String[] c : cases) {
            km.setText(c[0]);
            activity.findViewById(R.id.routesel_bom_continue).performClick();
            assertToast(c[1]);
        }
        // Refused input leaves the charge panel open.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.routesel_bom).getVisibility());
    }

    @Test
    public void lastStopIsRemovedAndTheLegPlannedAgain() {
        RouteSelActivity activity = toNanjing();
        select(activity, "SZ001");
        charge(activity, "60");
        waitForStop(activity, "第二次停留");
        ListView list = activity.findViewById(R.id.routeseltop_list);
        // Row 1 is the stop just added; it carries a delete button.
        View row = list.getAdapter().getView(1, null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.routetop_item_del).getVisibility());
        row.findViewById(R.id.routetop_item_del).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.customedialog_ok).performClick();
        // Removing the only stop takes the picker back to the first stop with just the start and
        // end listed.
        waitForStop(activity, "第一次停留");
        assertEquals("[黄浦区, 南京市]", names(activity).toString());
        select(activity, "SZ001");

        // Planned again with two stops, only its three legs and one start and one end marker are drawn.
        charge(activity, "60");
        waitForStop(activity, "第二次停留");
        select(activity, "WX001");
        charge(activity, "150");
        waitForStop(activity, "我的行程");
        // The map's polylines and markers lists are read by reflection to count what is drawn.
        Object map = ((MapView) activity.findViewById(R.id.routesel_map)).getMap();
        assertEquals(3, ((List<?>) ReflectionHelpers.getField(map, "polylines")).size());
        int atStart = 0;
        int atEnd = 0;
        for (Object marker : (List<?>) ReflectionHelpers.getField(map, "markers")) {
            LatLng at = ((Marker) marker).getPosition();
            // A marker counts when its summed degree distance to the point is below 1e-6; markers
            // left over from the first plan would push a count to 2.
            atStart += Math.abs(at.latitude - RouteHelp.PEOPLE_SQUARE[0]) + Math.abs(at.longitude - RouteHelp.PEOPLE_SQUARE[1]) < 1e-6 ? 1 : 0;
            atEnd += Math.abs(at.latitude - RouteHelp.NANJING[0]) + Math.abs(at.longitude - RouteHelp.NANJING[1]) < 1e-6 ? 1 : 0;
        }
        assertEquals(1, atStart);
        assertEquals(1, atEnd);
    }

    @Test
    public void tripEndsAtTheChosenStation() {
        RouteSelActivity activity = toNanjing();
        select(activity, "SZ001");
        RouteHelp.infoWindow(activity.findViewById(R.id.routesel_map)).performClick();
        // The OK button ends the trip at this station instead of continuing, so the plan's end
        // point becomes the station and its city.
        activity.findViewById(R.id.routesel_bom_ok).performClick();
        waitForStop(activity, "我的行程");
        assertEquals("[黄浦区, 苏州站北广场充电站]", names(activity).toString());
        JsonObject end = devicePlans().get(0).getAsJsonObject("endPoint");
        assertEquals("苏州站北广场充电站", end.get("name").getAsString());
        assertEquals("苏州", end.get("cityName").getAsString());
    }

    @Test
    public void noStationInRangeGoesBackToThePlanner() {
        // Starts with only 60 km left, well away from the seeded stations, heading for Chengdu.
        RouteSelActivity activity = open(new double[]{30.3, 109.5}, new double[]{30.6574, 104.0658}, "成都市", 60);
        ShadowDialog.getLatestDialog().findViewById(R.id.tipdialog_ok).performClick();
        // The tip dialog's OK finishes the picker with RESULT_OK.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    @Test
    public void destinationInRangeIsSavedAtOnceAndShared() throws Exception {
        // With 280 km left no stop is needed: a toast, the finished-trip title and a saved plan
        // with no stations.
        RouteSelActivity activity = open(RouteHelp.PEOPLE_SQUARE, RouteHelp.NANJING, "南京市", 280);
        assertToast("您无需充电可以抵达目的地！");
        assertEquals("我的行程", text(activity, R.id.title_title));
        assertEquals("", stationIds(devicePlans().get(0)));

        activity.findViewById(R.id.title_rig).performClick();
        // The first share tap happens before any screenshot path exists, so it only toasts.
        assertToast("地图正在加载，请稍等！");
        // The screenshot goes to the app's folder under /data/data, which only a device has.
        File shot = new File(activity.getCacheDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // imagePath is private, so it is set by reflection to a 4×4 PNG in the cache directory.
        java.lang.reflect.Field imagePath = RouteSelActivity.class.getDeclaredField("imagePath");
        imagePath.setAccessible(true);
        imagePath.set(activity, shot.getPath());
        activity.findViewById(R.id.title_rig).performClick();
        // The share option starts a chooser that wraps a send intent carrying the share text.
        ShadowDialog.getLatestDialog().findViewById(R.id.share_weixin).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("充电联盟\n我的行程", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
