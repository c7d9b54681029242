/*
 * Exercises the my-car screen against the test server with a logged-in account. It covers choosing
 * a brand and model for a car row through the picker screens, saving to the server store, and
 * adding, defaulting and deleting rows. pick runs the real picker activities and forwards their
 * own results back, instead of hand-made intents. Saved cars are checked in the store under the
 * user's mobile number.
 */
package com.selrobex.chargepile.ui.mycar;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.ui.Accounts;
import com.selrobex.chargepile.ui.carbrand.CarBrandActivity;
import com.selrobex.chargepile.ui.carmodel.CarModelActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCarActivityTest extends ServerTestBase {

    private MyCarActivity open() {
        MyCarActivity activity = Robolectric.buildActivity(MyCarActivity.class).setup().get();
        // Setup shows a dialog while loading, and the screen counts as ready once it is hidden;
        // getLatestDialog must not be null here.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    /** A view of the car row at the position, as the list shows it. */
    private static View row(MyCarActivity activity, int position, int id) {
        ListView list = activity.findViewById(R.id.mycar_listview);
        // getView with no recycled view builds a new row from the adapter's current data, so each
        // call reflects the latest state and clicks go to the listeners on that new view.
        return list.getAdapter().getView(position, null, list).findViewById(id);
    }

    private static int count(MyCarActivity activity) {
        return ((ListView) activity.findViewById(R.id.mycar_listview)).getAdapter().getCount();
    }

    /** Taps the row, picks the list item in the picker it opens and hands the pick back. */
    private <T extends Activity> void pick(MyCarActivity activity, int rowId, Class<T> picker, int item) {
        // Always acts on row 0.
        row(activity, 0, rowId).performClick();
        idle();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        // The picker is built from the exact intent the screen sent, so it sees the same extras.
        T pickerActivity = Robolectric.buildActivity(picker, started.intent).setup().get();
        // Both pickers expose their list under carbrand_list.
        ListView list = pickerActivity.findViewById(R.id.carbrand_list);
        waitFor(() -> list.getAdapter() != null);
        list.performItemClick(null, item, item);
        assertTrue(pickerActivity.isFinishing());
        ShadowActivity shadow = shadowOf(pickerActivity);
        // Whatever code and intent the picker set are handed back unchanged.
        shadowOf(activity).receiveResult(started.intent, shadow.getResultCode(), shadow.getResultIntent());
    }

    @Test
    public void picksBrandAndModelAndSaves() {
        JsonObject user = Accounts.loggedIn(server.store, "");
        MyCarActivity activity = open();
        // Brand item 1 is 特斯拉, saved with brandId 2; model item 0 is Model 3, saved with modelId
        // 201.
        pick(activity, R.id.mycaritem_brandlin, CarBrandActivity.class, 1);
        pick(activity, R.id.mycaritem_modellin, CarModelActivity.class, 0);
        assertEquals("特斯拉", ((TextView) row(activity, 0, R.id.mycaritem_brand)).getText().toString());
        assertEquals("Model 3", ((TextView) row(activity, 0, R.id.mycaritem_model)).getText().toString());
        activity.findViewById(R.id.mycar_save).performClick();
        assertToast("保存成功");
        assertTrue(activity.isFinishing());
        JsonArray cars = server.store.cars.get(user.get("mobile").getAsString());
        assertEquals(1, cars.size());
        JsonObject car = cars.get(0).getAsJsonObject();
        assertEquals("2", car.get("brandId").getAsString());
        assertEquals("201", car.get("modelId").getAsString());
        // The only car is saved as the default.
        assertEquals(1, car.get("isDefault").getAsInt());

        // A new screen loads the saved car back from the server.
        MyCarActivity again = open();
        waitFor(() -> "特斯拉".equals(((TextView) row(again, 0, R.id.mycaritem_brand)).getText().toString()));
    }

    @Test
    public void rowsAddUpToThreeWithOneDefault() {
        Accounts.loggedIn(server.store, "");
        MyCarActivity activity = open();
        row(activity, 0, R.id.mycaritem_modellin).performClick();
        // A model cannot be picked before a brand.
        assertToast("请先选择品牌");
        for (int i = 0; i < 2; i++) {
            // The add control is taken from the last row each time, as the count grows.
            row(activity, count(activity) - 1, R.id.mycaradditem_add).performClick();
            idle();
        }
        assertEquals(3, count(activity));
        // Checking row 2 makes it the default and clears row 0.
        row(activity, 2, R.id.mycaritem_cb).performClick();
        idle();
        assertFalse(((CheckBox) row(activity, 0, R.id.mycaritem_cb)).isChecked());
        assertTrue(((CheckBox) row(activity, 2, R.id.mycaritem_cb)).isChecked());
        row(activity, 2, R.id.mycaritem_del).performClick();
        idle();
        // After the default car is deleted, the count stays 3 and row 0 becomes the default again.
        assertEquals(3, count(activity));
        assertTrue(((CheckBox) row(activity, 0, R.id.mycaritem_cb)).isChecked());
        activity.findViewById(R.id.mycar_save).performClick();
        // Rows without a brand and model block the save.
        assertToast("请完善信息！");
    }
}
