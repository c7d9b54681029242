/*
 * Tests the scanner screen by calling its scan callback with text, with no images decoded. A code
 * on an accepted host with the equipmentDetail path finishes the screen and returns the text as
 * its result. Other codes raise a toast and leave the screen open. A recording ZBarView checks
 * that the camera is stopped and started again around a stop and restart, and a denied camera
 * request closes the screen.
 */
package com.selrobex.chargepile.ui.qrcode;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;

import com.selrobex.chargepile.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.bingoogolapple.qrcode.zbar.ZBarView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QRcodeActivityTest extends ServerTestBase {

    /**
     * The permission is granted before the activity is built, so the screen sees it from its first
     * lifecycle call.
     */
    private static QRcodeActivity open(boolean camera) {
        if (camera) {
            shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        }
        return Robolectric.buildActivity(QRcodeActivity.class).setup().get();
    }

    @Test
    public void aPileCodeIsReturnedAsQrUrl() {
        QRcodeActivity activity = open(true);
        String code = "http://scan-a.example/equipmentDetail?id=HZ001";
        // A code on scan-a.example with the equipmentDetail path finishes the screen with
        // RESULT_OK and the same text in qrUrl.
        activity.onScanQRCodeSuccess(code);
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(code, shadowOf(activity).getResultIntent().getStringExtra("qrUrl"));
    }

    @Test
    public void otherCodesAreRefusedAndScanningGoesOn() {
        QRcodeActivity activity = open(true);
        // Three refused cases: another host, a pile host with another path, and empty text.
        String[] codes = {"http://other.example/equipmentDetail?id=1", "http://scan-b.example/stationList", ""};
        for (String code : codes) {
            activity.onScanQRCodeSuccess(code);
        }
        // Each refused code shows one toast, so a count of 3 proves none was skipped.
        waitFor(() -> ShadowToast.shownToastCount() == codes.length);
        assertToast("请扫描正确的二维码！");
        assertFalse(activity.isFinishing());
    }

    @Test
    public void codesOnHostsThatOnlyBeginLikeAPileHostAreRefused() {
        QRcodeActivity activity = open(true);
        // Codes that start with a pile host name but whose host is elsewhere: a longer domain, a
        // user-info part before @ whose real host is other.example, and a bare IP address.
        String[] codes = {"http://scan-a.example.other.example/equipmentDetail?id=1",
                "http://scan-b.example@other.example/equipmentDetail?id=1", "http://203.0.113.160/equipmentDetail?id=1"};
        for (String code : codes) {
            activity.onScanQRCodeSuccess(code);
        }
        assertFalse(activity.isFinishing());
        // This private-range address with port 8080 and the same path is accepted. Finishing here
        // shows that the three codes before it were refused for their host.
        activity.onScanQRCodeSuccess("http://192.168.1.20:8080/equipmentDetail?id=1");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theCameraStartsAgainWhenTheScreenComesBack() {
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<QRcodeActivity> controller = Robolectric.buildActivity(QRcodeActivity.class).setup();
        List<String> calls = new ArrayList<>();
        // Swaps in a ZBarView that only records its camera calls. The swap happens after setup, so
        // calls made during startup are not counted.
        controller.get().qrcodeBarview = new ZBarView(controller.get(), null) {
            @Override
            public void startCamera() {
                calls.add("start");
            }

            @Override
            public void stopCamera() {
                calls.add("stop");
            }
        };
        // Pause, stop, restart and resume must produce exactly one stop, then one start.
        controller.pause().stop().restart().resume();
        assertEquals(Arrays.asList("stop", "start"), calls);
    }

    @Test
    public void aDeniedCameraClosesTheScreen() {
        QRcodeActivity activity = open(false);
        // Request code 2 with the camera denied must raise the toast and finish the screen.
        activity.onRequestPermissionsResult(2, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertToast("您禁止了拍照权限，请开启！");
        assertTrue(activity.isFinishing());
    }
}
