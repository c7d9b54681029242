/*
 * Starts the station detail screen from an intent that carries a StationDetailEntity from
 * Stations, the device position and a flag. The first test checks the shown texts and the intents
 * that the chargers, feedback and navigation views start. The remaining tests change one input
 * each. They give an operator link that nothing can open, leave out the position, or set flag 1,
 * with which the navigation view is gone.
 */
package com.selrobex.chargepile.ui.piledetail;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.Stations;
import com.selrobex.chargepile.data.entity.StationDetailEntity;
import com.selrobex.chargepile.ui.equipment.EquipmentActivity;
import com.selrobex.chargepile.ui.feedback.FeedbackActivity;
import com.selrobex.chargepile.ui.navi.GPSNaviAcyivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class PileDetailActivityTest extends ServerTestBase {

    /**
     * Puts the three extras the screen reads: detailEntity, myNaviLatLng and flag. The tests that
     * need one of these dropped or changed build their intent by hand.
     */
    private PileDetailActivity open(String id, int flag) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PileDetailActivity.class)
                .putExtra("detailEntity", Stations.detail(id)).putExtra("myNaviLatLng", Stations.ME).putExtra("flag", flag);
        return Robolectric.buildActivity(PileDetailActivity.class, intent).setup().get();
    }

    /**
     * Clicks the view and returns the next intent Robolectric recorded, or null if none was
     * started. Each call takes one recorded intent off the queue, so successive taps see only
     * their own intent.
     */
    private static Intent tap(PileDetailActivity activity, int id) {
        waitFor(() -> true);
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(PileDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheStationAndOpensChargersFeedbackAndNavigation() {
        PileDetailActivity activity = open("HZ001", 0);
        assertEquals("西湖文化广场充电站", text(activity, R.id.piledetail_name));
        assertEquals("距您约1.2千米", text(activity, R.id.piledetail_distance));
        assertEquals("开放时间：00:00-24:00", text(activity, R.id.piledetail_time));
        assertEquals("4个", text(activity, R.id.piledetail_rzkuaichong));
        assertEquals("微信、支付宝、充电卡", text(activity, R.id.piledetail_paystyle));

        // Both the chargers screen and the feedback screen get the station id HZ001 in their id
        // extra.
        Intent chargers = tap(activity, R.id.piledetail_equipment);
        assertEquals(EquipmentActivity.class.getName(), chargers.getComponent().getClassName());
        assertEquals("HZ001", chargers.getStringExtra("id"));
        Intent feedback = tap(activity, R.id.piledetail_feedback);
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("HZ001", feedback.getStringExtra("id"));
        assertEquals(GPSNaviAcyivity.class.getName(), tap(activity, R.id.piledetail_gps).getComponent().getClassName());
    }

    @Test
    public void anOperatorLinkNoAppCanOpenOpensNothing() {
        StationDetailEntity detail = Stations.detail("HZ001");
        // A link with no scheme, for which no activity resolves.
        detail.stationUrl = "www.example.com";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PileDetailActivity.class)
                .putExtra("detailEntity", detail).putExtra("myNaviLatLng", Stations.ME).putExtra("flag", 0);
        PileDetailActivity activity = Robolectric.buildActivity(PileDetailActivity.class, intent).setup().get();
        // With activity checking on, Robolectric's startActivity fails for an intent that no
        // declared activity handles. The tap must therefore return without an uncaught error, and
        // no started intent may be recorded.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(tap(activity, R.id.piledetail_operate));
    }

    @Test
    public void beforeALocationFixTheDetailShowsNoDistance() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PileDetailActivity.class)
                .putExtra("detailEntity", Stations.detail("SZ002")).putExtra("flag", 1);
        PileDetailActivity activity = Robolectric.buildActivity(PileDetailActivity.class, intent).setup().get();
        assertEquals("", text(activity, R.id.piledetail_distance));
    }

    @Test
    public void fromAPlanTheNavigationIsHidden() {
        // Flag 1 with a position given still hides the navigation view.
        PileDetailActivity activity = open("SZ002", 1);
        assertEquals(View.GONE, activity.findViewById(R.id.piledetail_gps).getVisibility());
    }
}
