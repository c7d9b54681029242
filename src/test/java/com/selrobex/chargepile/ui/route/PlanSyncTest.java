/*
 * Checks how route plans saved on the device move to an account. A plan made while logged out is
 * stored under the device key. Logging in runs a sync that moves the plan under the user key,
 * clears the device id, and makes the plan show in the history screen. When the server refuses the
 * sync for an unknown token, the device id is kept for the next attempt.
 */
package com.selrobex.chargepile.ui.route;

import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.base.util.ApiUtil;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.data.entity.UserEntity;
import com.selrobex.chargepile.ui.Accounts;
import com.selrobex.chargepile.ui.login.LoginActivity;
import com.selrobex.chargepile.ui.planhis.RoutePlanHisActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class PlanSyncTest extends ServerTestBase {

    @Test
    public void planSavedLoggedOutMovesToTheAccountOnLogin() {
        // Plans a trip from People's Square to Nanjing while logged out, which stores a plan under
        // the device key.
        RouteSelActivityTest.open(RouteHelp.PEOPLE_SQUARE, RouteHelp.NANJING, "南京市", 280);
        // Reads the id without creating one. The test relies on this returning empty once the
        // login sync has cleared it.
        String device = "device:" + SpUtil.getDeviceIdNoCreate();
        long id = RouteSelActivityTest.devicePlans().get(0).get("id").getAsLong();

        JsonObject user = Accounts.newUser(server.store, "310101");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_name)).setText(user.get("mobile").getAsString());
        ((EditText) login.findViewById(R.id.login_pwd)).setText("123456");
        login.findViewById(R.id.login_login).performClick();
        // Logging in starts the sync, and its end shows as the cleared device id.
        waitFor(() -> SpUtil.getDeviceIdNoCreate().isEmpty());
        // The plan must leave the device key and appear under user: plus the mobile, keeping its
        // id.
        assertFalse(server.store.plans.containsKey(device));
        List<JsonObject> plans = server.store.plans.get("user:" + user.get("mobile").getAsString());
        assertEquals(id, plans.get(0).get("id").getAsLong());

        RoutePlanHisActivity his = Robolectric.buildActivity(RoutePlanHisActivity.class).setup().get();
        ListView list = his.findViewById(R.id.rplanhis_list);
        // The history screen must show exactly the one moved plan.
        waitFor(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void aSyncRefusedForAnExpiredTokenKeepsTheDeviceForTheNextOne() {
        // A token the server does not know, so the sync request is refused.
        UserEntity expired = new UserEntity();
        expired.token = "expired";
        SpUtil.saveUser(expired);
        SpUtil.saveDeviceId("device-1");
        ApiUtil.synPlan();
        // Waits for a log under the dashes tag as the sign that the answer was handled. The device
        // id must survive for a later sync.
        waitFor(() -> !ShadowLog.getLogsForTag("-----------").isEmpty());
        assertEquals("device-1", SpUtil.getDeviceIdNoCreate());
    }
}
