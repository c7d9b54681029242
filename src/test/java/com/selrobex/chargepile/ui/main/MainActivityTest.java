/*
 * Tests the main screen: its location permission request, the bottom tabs that swap between the
 * map, find, data and person fragments, pressing back twice to leave, and loading or refusing the
 * saved login. Each test either builds MainActivity itself or calls open from MainTestBase, and
 * both ways keep controller and activity so the base class can destroy the screen afterwards.
 * tapTab settles pending work before and after a tap, and selected reads a tab's selected state.
 */
package com.selrobex.chargepile.ui.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.data.entity.UserEntity;
import com.selrobex.chargepile.ui.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainActivityTest extends MainTestBase {

    private void tapTab(int id) {
        waitFor(() -> true);
        activity.findViewById(id).performClick();
        waitFor(() -> true);
    }

    private boolean selected(int id) {
        return activity.findViewById(id).isSelected();
    }

    @Test
    public void asksForTheLocationThenShowsTheMapTab() {
        // Built without granting the permission, so the screen must ask for it and shows no map
        // fragment yet.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertNull(fragment(PileFragment.class));

        // Even a denial, answered under request code 100, leads to the map tab being shown and
        // selected.
        activity.onRequestPermissionsResult(100, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_DENIED});
        waitFor(() -> fragment(PileFragment.class) != null && fragment(PileFragment.class).isVisible());
        assertTrue(selected(R.id.mainbom_tab1));
    }

    @Test
    public void tabsSwitchTheirScreensAndTheDataTabIsAManagersOnly() {
        open(false);
        // With no login, the data tab is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.mainbom_tab3).getVisibility());
        tapTab(R.id.mainbom_tab4);
        assertTrue(fragment(PersonFragment.class).isVisible());
        assertTrue(fragment(PileFragment.class).isHidden());
        assertTrue(selected(R.id.mainbom_tab4));
        assertFalse(selected(R.id.mainbom_tab1));
        tapTab(R.id.mainbom_tab2);
        assertTrue(fragment(FindFragment.class).isVisible());
        assertTrue(fragment(PersonFragment.class).isHidden());

        // lisi gets the data tab, and the bar is re-read only on resume, hence the pause and
        // resume.
        logIn("lisi");
        controller.pause().resume();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mainbom_tab3).getVisibility());
        tapTab(R.id.mainbom_tab3);
        assertTrue(fragment(DataFragment.class).isVisible());

        // The manager's login ends while on the data tab: back to the map, one tab selected.
        SpUtil.saveUser(null);
        controller.pause().resume();
        waitFor(() -> true);
        assertEquals(View.GONE, activity.findViewById(R.id.mainbom_tab3).getVisibility());
        assertTrue(fragment(PileFragment.class).isVisible());
        assertTrue(selected(R.id.mainbom_tab1));
        assertFalse(selected(R.id.mainbom_tab3));
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        open(false);
        activity.onBackPressed();
        assertToast("再按一次退出程序");
        // After 2.5 seconds the first press has expired, so this press only starts a new window;
        // the third, 1.5 seconds later, falls inside it and finishes the screen.
        idle(2500);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        idle(1500);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void userInfoIsLoadedWithTheToken() {
        // Clearing the static field first makes the wait prove that this screen's request filled
        // it.
        UserEntity.userMobile = null;
        logIn("zhangsan");
        open(false);
        waitFor(() -> "13800000001".equals(UserEntity.userMobile));
    }

    @Test
    public void aTokenTheServerRefusesLeadsToLoginAgain() {
        logIn("zhangsan");
        // Ending the token in the store makes the server refuse the saved one when the screen
        // loads the user.
        server.store.endToken(SpUtil.getToken());
        open(false);
        assertToast("登录已失效，请重新登录");
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", SpUtil.getToken());
    }
}
