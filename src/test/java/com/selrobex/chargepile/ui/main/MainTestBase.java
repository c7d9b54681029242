package com.selrobex.chargepile.ui.main;

import android.Manifest;
import android.app.Application;
import android.app.Fragment;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.ui.Accounts;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the main screen as the app does, with the location allowed and, when asked, a fix; the
 * screen is destroyed after each test so that its map tab leaves the event bus.
 */
public abstract class MainTestBase extends ServerTestBase {
    /** A fix in Hangzhou, 1.2 km from station HZ001. */
    static final LatLng ME = new LatLng(30.2741, 120.1551);

    ActivityController<MainActivity> controller;
    MainActivity activity;

    MainActivity open(boolean withFix) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.CAMERA);
        if (withFix) {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(ME.latitude);
            fix.setLongitude(ME.longitude);
            fix.setTime(System.currentTimeMillis());
            shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        }
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    @After
    public void closeMain() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** A seeded user logged in as by the login screen. */
    static void logIn(String name) {
        Accounts.logIn(server.store, server.store.findUser(name));
    }

    @SuppressWarnings("unchecked")
    <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : activity.getFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (T) f;
            }
        }
        return null;
    }

    /** Lets camera moves, their redraws and delayed work run. */
    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** A finger tap on the map where the point is drawn. */
    static void tap(MapView map, LatLng at) {
        idle(100);
        Point p = map.getMap().getProjection().toScreenLocation(at);
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        idle(100);
    }
}
