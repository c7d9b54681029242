/*
 * Exercises the saved-plan history screen against the test server. The test puts two plans under
 * the logged-in user's key in server.store.plans and starts the activity. It then checks the first
 * row's texts and that tapping a row opens the detail screen with that plan's id. Finally it turns
 * on edit mode, selects the row and confirms the delete, and expects plan 9001 to be gone from the
 * very list object it put into the store. plan() copies each stop's fields from the seeded
 * stations through RouteSelActivityTest.station, so an unknown id fails with an AssertionError.
 */
package com.selrobex.chargepile.ui.route;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.ui.Accounts;
import com.selrobex.chargepile.ui.planhis.RoutePlanHisActivity;
import com.selrobex.chargepile.ui.planhisdetail.PlanHisDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class RoutePlanHisActivityTest extends ServerTestBase {

    /** A saved plan as the server keeps it: Shanghai to Nanjing by way of the given seeded stations. */
    static JsonObject plan(long id, String... stationIds) {
        // Ids are joined with a comma before every entry but the first, so plan(9002) with no ids
        // gets "stations":[].
        StringBuilder stations = new StringBuilder();
        for (String stationId : stationIds) {
            JsonObject s = RouteSelActivityTest.station(stationId);
            // The coordinates are JsonElements written through toString, so they stay unquoted
            // JSON numbers.
            stations.append(stations.length() > 0 ? "," : "").append(String.format(
                    "{\"stationId\":\"%s\",\"stationName\":\"%s\",\"cityName\":\"%s\",\"stationLat\":%s,\"stationLng\":%s}",
                    stationId, s.get("stationName").getAsString(), s.get("cityName").getAsString(), s.get("stationLat"), s.get("stationLng")));
        }
        return new JsonParser().parse("{\"id\":" + id + ",\"createTime\":\"2024-05-01 08:00\",\"totalDistance\":275000,"
                + "\"totalTime\":10860,\"startPoint\":{\"cityName\":\"上海市\",\"name\":\"黄浦区\",\"lat\":31.2304,\"lng\":121.4737},"
                + "\"endPoint\":{\"cityName\":\"南京\",\"name\":\"南京市\",\"lat\":32.0415,\"lng\":118.7674},"
                + "\"polylinePois\":[{\"lat\":31.2304,\"lng\":121.4737},{\"lat\":31.3312,\"lng\":120.6101},{\"lat\":32.0415,\"lng\":118.7674}],"
                + "\"stations\":[" + stations + "]}").getAsJsonObject();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void plansAreListedOpenedAndDeleted() {
        JsonObject user = Accounts.loggedIn(server.store, "310101");
        List<JsonObject> plans = new ArrayList<>();
        plans.add(plan(9001, "SZ001", "WX001"));
        plans.add(plan(9002));
        // A logged-in user's plans are kept under "user:" plus the mobile, unlike the "device:"
        // key used when nobody is logged in.
        server.store.plans.put("user:" + user.get("mobile").getAsString(), plans);
        RoutePlanHisActivity activity = Robolectric.buildActivity(RoutePlanHisActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.rplanhis_list);
        // The list fills asynchronously, so wait until both seeded plans are in the adapter.
        waitFor(() -> list.getAdapter().getCount() == 2);
        // getView with a null convertView inflates a fresh, unlaid-out row; the width check below
        // therefore reads the on-screen child instead.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2024-05-01 08:00", text(row, R.id.rplanhis_item_time));
        // The expected name has the start city "上海市" shortened to "上海" while the end city "南京"
        // stays as it is.
        assertEquals("上海——南京", text(row, R.id.rplanhis_item_name));
        // Two seeded stops for plan 9001; totalTime 10860 s is 3 h (10800 s) plus 60 s, shown as
        // 3时1分.
        assertEquals("2站/3时1分", text(row, R.id.rplanhis_item_num));
        assertEquals("上海", text(row, R.id.pointtopitem_name));
        // The chain is laid out at the row's width, so its columns show their names whole.
        ViewGroup chain = (ViewGroup) ((ViewGroup) list.getChildAt(0).findViewById(R.id.rplanhis_item_view)).getChildAt(0);
        assertEquals(chain.getWidth(), chain.getChildAt(0).getWidth());

        // Outside edit mode a tap opens the detail screen rather than selecting the row.
        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(PlanHisDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(9001, detail.getLongExtra("id", 0));

        // The first title-button tap enters edit mode and relabels the button; the row tap after
        // it selects plan 9001 for deletion.
        activity.findViewById(R.id.title_rig).performClick();
        assertEquals("删除", ((TextView) activity.findViewById(R.id.title_rig)).getText().toString());
        list.performItemClick(row, 0, 0);
        idle();
        // With a row selected the title button asks for confirmation, and the dialog's OK sends
        // the delete.
        activity.findViewById(R.id.title_rig).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.customedialog_ok).performClick();
        assertToast("删除成功！");
        // After the delete the list is down to one row and the button is back in its edit label.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("编辑", ((TextView) activity.findViewById(R.id.title_rig)).getText().toString());
        // The server removed 9001 from the same list this test holds, so 9002 is now first and
        // only.
        assertEquals(9002, plans.get(0).get("id").getAsLong());
        assertEquals(1, plans.size());
    }
}
