/*
 * Tests the place picker. The "flag" extra picks the title, with "stop" giving 目的地. A common-city
 * tap fills the search box and brings up results. A tapped result is returned as a DisEntity in
 * the result intent and is also saved to the history table through DisDBUtils. History rows can be
 * picked, or deleted after a confirmation dialog.
 */
package com.selrobex.chargepile.ui.route;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.data.db.DisDBUtils;
import com.selrobex.chargepile.data.entity.DisEntity;
import com.selrobex.chargepile.ui.startpoint.StartPointActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class StartPointActivityTest extends ServerTestBase {

    private StartPointActivity open(String flag) {
        // The only extra is "flag"; open("stop") and open("start") differ in title.
        Intent intent = new Intent().putExtra("flag", flag);
        return Robolectric.buildActivity(StartPointActivity.class, intent).setup().get();
    }

    private static void clickRow(ListView list, int position) {
        // A freshly inflated row is passed with its position used as both position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    @Test
    public void commonCityGivesTipsAndTheTappedOneIsReturnedAndRemembered() {
        StartPointActivity activity = open("stop");
        assertEquals("目的地", ((android.widget.TextView) activity.findViewById(R.id.title_title)).getText().toString());
        GridView cities = activity.findViewById(R.id.startpoint_stockcity);
        // The common-city grid has four entries; tapping the first puts 北京 in the search box.
        assertEquals(4, cities.getAdapter().getCount());
        cities.performItemClick(cities.getChildAt(0), 0, 0);
        assertEquals("北京", ((EditText) activity.findViewById(R.id.startpoint_start)).getText().toString());
        ListView result = activity.findViewById(R.id.startpoint_result);
        waitFor(() -> result.getAdapter().getCount() > 0);
        // Once results show, the common-city grid is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.startpoint_city).getVisibility());
        // Row 1, not row 0, is the one expected to be 北京市 at a latitude within 0.1 of 39.9.
        clickRow(result, 1);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        DisEntity back = (DisEntity) shadowOf(activity).getResultIntent().getSerializableExtra("dis");
        assertEquals("北京市", back.name);
        assertEquals(39.9, back.lat, 0.1);
        // The returned place is also the first row of the stored history.
        assertEquals("北京市", DisDBUtils.getAllDis(activity).get(0).name);
    }

    @Test
    public void unknownPlaceShowsTheEmptyView() {
        StartPointActivity activity = open("start");
        ((EditText) activity.findViewById(R.id.startpoint_start)).setText("火星");
        waitFor(() -> activity.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void historyIsPickedFromAndCleared() {
        DisEntity old = new DisEntity();
        old.name = "杭州市";
        old.lat = 30.27;
        old.lng = 120.15;
        // One history entry is seeded before the screen opens, so the history list is populated on
        // start.
        DisDBUtils.saveDis(RuntimeEnvironment.getApplication(), old);
        StartPointActivity picked = open("start");
        clickRow(picked.findViewById(R.id.startpoint_hislist), 0);
        assertEquals("杭州市", ((DisEntity) shadowOf(picked).getResultIntent().getSerializableExtra("dis")).name);

        StartPointActivity activity = open("start");
        ListView his = activity.findViewById(R.id.startpoint_hislist);
        // After that pick, the history list shows two rows.
        assertEquals(2, his.getAdapter().getCount());

        // Confirming the delete on row 1 leaves both the list and the history table empty.
        his.getAdapter().getView(1, null, his).findViewById(R.id.item_mapsearch_del).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.customedialog_ok).performClick();
        waitFor(() -> his.getAdapter().getCount() == 0);
        assertTrue(DisDBUtils.getAllDis(activity).isEmpty());
    }
}
