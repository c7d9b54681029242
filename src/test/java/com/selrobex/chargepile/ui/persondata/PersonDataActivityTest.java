/*
 * Tests the personal data screen against the test server. Each test first logs a user in through
 * Accounts with a given area id, then opens the screen and waits for its main view to become
 * visible. The first test reads the shown phone, name, gender and address. It then picks a new
 * area in the three-list dialog, edits the name, saves, and checks the server's user record. The
 * other tests cover an area id that is not a district, and the length and phone rules on the input
 * fields.
 */
package com.selrobex.chargepile.ui.persondata;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.data.db.CityDBUtils;
import com.selrobex.chargepile.data.entity.AddressEntity;
import com.selrobex.chargepile.ui.Accounts;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonDataActivityTest extends ServerTestBase {

    /**
     * Waits for aperson_view to turn visible after setup, and every test reads fields only after
     * that. The profile comes from the server, so the labels are not filled when setup returns.
     */
    private PersonDataActivity open() {
        PersonDataActivity activity = Robolectric.buildActivity(PersonDataActivity.class).setup().get();
        waitFor(() -> activity.findViewById(R.id.aperson_view).getVisibility() == View.VISIBLE);
        return activity;
    }

    private static String text(PersonDataActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Compares the short names of the entity's province, city and district with the three address
     * labels, in that order.
     */
    private static void assertShows(PersonDataActivity activity, AddressEntity address) {
        assertEquals(address.proEntity.short_name, text(activity, R.id.aperson_province));
        assertEquals(address.cityEntity.short_name, text(activity, R.id.aperson_city));
        assertEquals(address.areaEntity.short_name, text(activity, R.id.aperson_area));
    }

    @Test
    public void showsTheUserAndSavesAPickedArea() {
        JsonObject user = Accounts.loggedIn(server.store, "330106");
        PersonDataActivity activity = open();
        assertEquals(user.get("username").getAsString(), text(activity, R.id.aperson_phone));
        assertEquals("王五", text(activity, R.id.aperson_name));
        assertTrue(((RadioButton) activity.findViewById(R.id.aperson_women)).isChecked());
        // The expected address for area 330106 is looked up with CityDBUtils, so the test holds no
        // place names of its own.
        assertShows(activity, CityDBUtils.getAddressByAreaId(activity, 330106));

        // The first province, its first city and that city's first district.
        activity.findViewById(R.id.aperson_addressview).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        AddressEntity picked = new AddressEntity();
        picked.proEntity = CityDBUtils.getProvinces(activity).get(0);
        picked.cityEntity = CityDBUtils.getCity(activity, picked.proEntity.id).get(0);
        picked.areaEntity = CityDBUtils.getAreas(activity, picked.cityEntity.id).get(0);
        // Clicks position 0 in the province, city and district lists in that order, matching the
        // entity built just above.
        for (int id : new int[]{R.id.area_province, R.id.area_city, R.id.area_district}) {
            ((ListView) dialog.findViewById(id)).performItemClick(null, 0, 0);
        }
        // Runs the work posted on the main looper, so the dialog's dismissal and the new address
        // labels are in place before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertShows(activity, picked);

        ((EditText) activity.findViewById(R.id.aperson_name)).setText("赵六");
        activity.findViewById(R.id.aperson_save).performClick();
        assertToast("修改成功");
        assertTrue(activity.isFinishing());
        // The save is checked by reading user again, so the test relies on the save changing this
        // same store record. The area id is stored as the string of the picked district's id.
        assertEquals(String.valueOf(picked.areaEntity.id), user.get("areaId").getAsString());
        assertEquals("赵六", user.get("realname").getAsString());
        // The token kept in SpUtil must still map to a user after the save.
        assertNotNull(server.store.userByToken(SpUtil.getToken()));
    }

    @Test
    public void anAreaThatIsNoDistrictLeavesTheAddressBlank() {
        // Passes 330100 where the first test passed a district id. The screen must then raise no
        // toast and leave the city label empty.
        Accounts.loggedIn(server.store, "330100");
        PersonDataActivity activity = open();
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("", text(activity, R.id.aperson_city));
    }

    @Test
    public void refusesAnotherPhoneAsNameAndCutsLongText() {
        Accounts.loggedIn(server.store, "");
        PersonDataActivity activity = open();
        EditText name = activity.findViewById(R.id.aperson_name);
        // The text has 21 characters, ten plus ten plus one. The field raises the limit toast and
        // keeps the first 20.
        name.setText("一二三四五六七八九十一二三四五六七八九十多");
        assertToast("字数超出限制了！");
        assertEquals(20, name.length());
        ((EditText) activity.findViewById(R.id.aperson_phone)).setText("13800000001");
        // The phone field now holds a number other than the account's, so saving is refused with a
        // toast and the screen stays open.
        activity.findViewById(R.id.aperson_save).performClick();
        assertToast("请勿修改用户名为除自己手机号以外的手机号！");
        assertFalse(activity.isFinishing());
    }
}
