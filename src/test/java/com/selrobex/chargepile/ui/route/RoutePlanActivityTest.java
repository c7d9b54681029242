/*
 * Tests the trip planning screen. The main test places the device at People's Square and picks
 * Nanjing as the stop through StartPointActivity. It then starts the route search from the map's
 * info window, chooses the slow route and enters mileage. It checks the intent handed to
 * RouteSelActivity, opens the history, and leaves through the confirm dialog. The other tests feed
 * the screen a route answer with no paths, and walk the mileage form's checks in the order they
 * fire.
 */
package com.selrobex.chargepile.ui.route;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DriveRouteResult;
import com.selrobex.chargepile.App;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.ui.planhis.RoutePlanHisActivity;
import com.selrobex.chargepile.ui.routeplan.RoutePlanActivity;
import com.selrobex.chargepile.ui.routesel.RouteSelActivity;
import com.selrobex.chargepile.ui.startpoint.StartPointActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RoutePlanActivityTest extends ServerTestBase {

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Picks the destination on the start point screen from the tips for the keyword. */
    private static void pickStop(RoutePlanActivity activity, String keyword) {
        // Tapping the stop field starts StartPointActivity for a result. The test builds that
        // screen from the recorded intent, types the keyword, waits for tips and picks the first
        // one.
        activity.findViewById(R.id.routeplan_stop).performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(StartPointActivity.class.getName(), next.intent.getComponent().getClassName());
        StartPointActivity pick = Robolectric.buildActivity(StartPointActivity.class, next.intent).setup().get();
        ((EditText) pick.findViewById(R.id.startpoint_start)).setText(keyword);
        ListView result = pick.findViewById(R.id.startpoint_result);
        waitFor(() -> result.getAdapter().getCount() > 0);
        result.performItemClick(null, 0, 0);
        // Hands the picker's result code and intent back, as the system would on return.
        shadowOf(activity).receiveResult(next.intent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
    }

    @Test
    public void tripIsPlannedFromMyPositionAndHandedToStopSelection() {
        // Sets the GPS fix before the activity is built, so its first position lookup finds
        // People's Square.
        RouteHelp.locate(RouteHelp.PEOPLE_SQUARE);
        RoutePlanActivity activity = Robolectric.buildActivity(RoutePlanActivity.class).setup().get();
        // The start label fills in only after the position becomes a district name.
        waitFor(() -> text(activity, R.id.routeplan_start).length() > 0);
        assertEquals("黄浦区", text(activity, R.id.routeplan_start));

        pickStop(activity, "南京");
        assertEquals("南京市", text(activity, R.id.routeplan_stop));
        MapView map = activity.findViewById(R.id.routeplan_map);
        // Tapping the destination's info window starts the drive route search.
        RouteHelp.infoWindow(map).performClick();
        assertToast("路线规划成功！");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.routeplan_speedsel).getVisibility());
        String fast = text(activity, R.id.routesel_hightime);
        String slow = text(activity, R.id.routesel_slowtime);
        // Expects hours and minutes, a newline, then a distance from 200 to 299 km. The fast and
        // slow texts must differ.
        assertTrue(fast, fast.matches("\\d+小时\\d+分钟\n2\\d\\d千米"));
        assertNotEquals(fast, slow);

        // Choosing slow selects its time view. After OK, the mileage input appears.
        activity.findViewById(R.id.routesel_slowlin).performClick();
        waitFor(() -> activity.findViewById(R.id.routesel_slowtime).isSelected());
        activity.findViewById(R.id.routesel_ok).performClick();
        waitFor(() -> activity.findViewById(R.id.routeplan_milinput).getVisibility() == View.VISIBLE);
        ((EditText) activity.findViewById(R.id.milinput_max)).setText("300");
        ((EditText) activity.findViewById(R.id.milinput_surplus)).setText("100");
        activity.findViewById(R.id.milinput_ok).performClick();
        Intent sel = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RouteSelActivity.class.getName(), sel.getComponent().getClassName());
        assertEquals(300, sel.getIntExtra("max", 0));
        assertEquals(100, sel.getIntExtra("surplus", 0));
        // With the slow route chosen, pathFlag is 2.
        assertEquals(2, sel.getIntExtra("pathFlag", 0));
        NaviLatLng me = sel.getParcelableExtra("myNaviLatLng");
        assertEquals(RouteHelp.PEOPLE_SQUARE[0], me.getLatitude(), 1e-6);
        // App keeps the chosen path. Its duration in seconds splits into hours and minutes: for
        // example, 9000 s gives 9000/3600 = 2 hours and 1800/60 = 30 minutes.
        long slowSeconds = ((App) activity.getApplication()).getPath().getDuration();
        assertTrue(slow.startsWith(slowSeconds / 3600 + "小时" + slowSeconds % 3600 / 60 + "分钟"));

        // The title's right button becomes enabled later, so the test waits before opening the
        // plan history.
        waitFor(() -> activity.findViewById(R.id.title_rig).isEnabled());
        activity.findViewById(R.id.title_rig).performClick();
        Intent his = shadowOf(activity).getNextStartedActivity();
        assertEquals(RoutePlanHisActivity.class.getName(), his.getComponent().getClassName());
        assertTrue(his.hasExtra("myNaviLatLng"));

        // Back asks for confirmation in a dialog, and its OK button finishes the screen.
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.customedialog_ok).performClick();
        waitFor(activity::isFinishing);
    }

    @Test
    public void aRouteAnswerWithoutPathsFailsThePlan() {
        RouteHelp.locate(RouteHelp.PEOPLE_SQUARE);
        RoutePlanActivity activity = Robolectric.buildActivity(RoutePlanActivity.class).setup().get();
        waitFor(() -> text(activity, R.id.routeplan_start).length() > 0);
        pickStop(activity, "南京");
        RouteHelp.infoWindow(activity.findViewById(R.id.routeplan_map)).performClick();
        // Calls the search callback itself with an empty path list and code 1000.
        activity.onDriveRouteSearched(new DriveRouteResult(new LatLonPoint(RouteHelp.PEOPLE_SQUARE[0], RouteHelp.PEOPLE_SQUARE[1]),
                new LatLonPoint(RouteHelp.NANJING[0], RouteHelp.NANJING[1]), new ArrayList<>()), 1000);
        assertToast("路程规划失败！");
        // The loading dialog must be closed and the speed choice still hidden.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(View.GONE, activity.findViewById(R.id.routeplan_speedsel).getVisibility());
    }

    @Test
    public void rangesAreCheckedInOrder() {
        // No position or route is needed, because the mileage form is filled and submitted
        // directly.
        RoutePlanActivity activity = Robolectric.buildActivity(RoutePlanActivity.class).setup().get();
        // Each row holds max, surplus and the expected toast, ordered so each row clears the
        // earlier fault. The faults are: empty max, non-numeric max, max under 60, empty surplus,
        // non-numeric surplus, surplus under 60, and surplus above max.
        String[][] cases = {
                {"", "", "请输入最大行驶里程！"},
                {"3百", "", "请输入正确的最大行驶里程！"},
                {"59", "", "最大行驶里程不能小于60公里"},
                {"300", "", "请输入剩余行驶里程！"},
                {"300", "x", "请输入正确的剩余行驶里程！"},
                {"300", "59", "剩余行驶里程不能少于60公里！"},
                {"300", "301", "剩余行驶里程不能大于最大行驶里程"},
        };
        for (String[] c : cases) {
            ((EditText) activity.findViewById(R.id.milinput_max)).setText(c[0]);
            ((EditText) activity.findViewById(R.id.milinput_surplus)).setText(c[1]);
            activity.findViewById(R.id.milinput_ok).performClick();
            assertToast(c[2]);
        }
        ((EditText) activity.findViewById(R.id.milinput_surplus)).setText("300");
        // Max is still 300 from the last row. A surplus equal to it passes, so the limit is
        // inclusive, and the stop selection screen starts.
        activity.findViewById(R.id.milinput_ok).performClick();
        assertEquals(RouteSelActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
