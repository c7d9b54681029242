package com.selrobex.chargepile.ui.equipment;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class EquipmentActivityTest extends ServerTestBase {

    private EquipmentActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EquipmentActivity.class).putExtra("id", id);
        EquipmentActivity activity = Robolectric.buildActivity(EquipmentActivity.class, intent).setup().get();
        // Waiting for the dialog shown during setup to close means the station reply has been
        // handled before any assertion runs.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        return activity;
    }

    private static View row(EquipmentActivity activity, int position) {
        ListView list = activity.findViewById(R.id.equipment_list);
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chargersListFastThenSlowWithTheirHeaders() {
        EquipmentActivity activity = open("HZ001");
        // HZ001 has ten chargers, fast ones first. Row 0 carries the fast header and row 1,
        // another fast charger, hides it. Row 6 opens the slow group.
        assertEquals(10, ((ListView) activity.findViewById(R.id.equipment_list)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.equipment_empty).getVisibility());
        View first = row(activity, 0);
        assertEquals("快充", text(first, R.id.item_equipment_stype));
        assertEquals("HZ001-F01", text(first, R.id.item_equipment_no));
        assertEquals("认证", text(first, R.id.item_equipment_verified));
        assertEquals("国标2015", text(first, R.id.item_equipment_stand));
        assertEquals(View.GONE, row(activity, 1).findViewById(R.id.item_equipment_title).getVisibility());
        View slow = row(activity, 6);
        assertEquals("慢充", text(slow, R.id.item_equipment_stype));
        assertEquals("HZ001-S01", text(slow, R.id.item_equipment_no));
        // Row 9, the last, is unverified, so both texts of the verified field are covered.
        assertEquals("未认证", text(row(activity, 9), R.id.item_equipment_verified));
    }

    @Test
    public void aStationWithOnlySlowChargersStartsWithTheSlowHeader() {
        // With no fast chargers, the first row must carry the slow header rather than assume a
        // fast group comes first.
        assertEquals("慢充", text(row(open("HZ004"), 0), R.id.item_equipment_stype));
    }

    @Test
    public void anUnknownStationShowsTheServersMessageAndTheEmptyView() {
        EquipmentActivity activity = open("XX999");
        // The toast shows the server's own message for the unknown id. No adapter is ever set, so
        // the list has none and the empty view shows.
        assertToast("充电站不存在");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.equipment_empty).getVisibility());
        assertNull(((ListView) activity.findViewById(R.id.equipment_list)).getAdapter());
    }
}
