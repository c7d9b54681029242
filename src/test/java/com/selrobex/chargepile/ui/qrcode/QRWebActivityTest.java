/*
 * Tests the QR web screen, which loads the page passed in its qrUrl extra, through Robolectric's
 * ShadowWebView. The tests play the page's part by calling the web view's clients and the SELROBEX
 * JavaScript interface directly. They set titles, show a message and ask for a photo upload. They
 * also check that the interface is registered only while a URL on the pile host is loaded. The
 * upload test follows a photo from the camera result to the test server, back into the page
 * through evaluated JavaScript, and then fetches the stored file.
 */
package com.selrobex.chargepile.ui.qrcode;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.server.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class QRWebActivityTest extends ServerTestBase {
    /**
     * A page on the pile host scan-a.example with id, coordinates, an empty mobile, t and src. It
     * is sent as the qrUrl extra and must come back as the first loaded URL.
     */
    private static final String PAGE = "http://scan-a.example/equipmentDetail?id=HZ001&lon=120.1&lat=30.2&mobile=&t=1&src=android";

    private QRWebActivity open() {
        Intent intent = new Intent().putExtra("qrUrl", PAGE);
        return Robolectric.buildActivity(QRWebActivity.class, intent).setup().get();
    }

    @Test
    public void loadsThePilePageAndShowsItsTitleAndMessages() {
        QRWebActivity activity = open();
        WebView web = activity.findViewById(R.id.qrWebView);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(PAGE, shadow.getLastLoadedUrl());
        // Calls the WebChromeClient directly. The trailing dashes of the title are dropped before
        // it is shown in qrweb_title.
        shadow.getWebChromeClient().onReceivedTitle(web, "充电桩详情----");
        assertEquals("充电桩详情", ((TextView) activity.findViewById(R.id.qrweb_title)).getText().toString());
        assertEquals(View.VISIBLE, web.getVisibility());

        ((QRWebActivity) shadow.getJavascriptInterface("SELROBEX")).showMsg("已开始充电");
        // The object registered as SELROBEX is the activity itself, so showMsg is called straight
        // from the test and must toast its text.
        assertToast("已开始充电");

        // A page title of 404 Not Found counts as a failed load and shows loadFailTextView.
        shadow.getWebChromeClient().onReceivedTitle(web, "404 Not Found");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loadFailTextView).getVisibility());
    }

    @Test
    public void onlyPagesOnThePileHostsGetTheBridge() {
        WebView web = open().findViewById(R.id.qrWebView);
        ShadowWebView shadow = shadowOf(web);
        // This host only begins like the pile host. The URL is still loaded, but no SELROBEX
        // interface stays registered while it is shown.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://scan-a.example.other.example/upload");
        assertEquals("http://scan-a.example.other.example/upload", shadow.getLastLoadedUrl());
        assertNull(shadow.getJavascriptInterface("SELROBEX"));
        // Going back to a path on scan-a.example registers the interface again.
        shadow.getWebViewClient().shouldOverrideUrlLoading(web, "http://scan-a.example/charging");
        assertNotNull(shadow.getJavascriptInterface("SELROBEX"));
    }

    @Test
    public void aPhotoIsUploadedToThePagesUrlAndThePageIsTold() throws Exception {
        // Grants the camera permission before the screen starts, so the take photo button launches
        // the capture intent instead of asking for permission.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        QRWebActivity activity = open();
        WebView web = activity.findViewById(R.id.qrWebView);
        QRWebActivity bridge = (QRWebActivity) shadowOf(web).getJavascriptInterface("SELROBEX");
        // The page passes an upload URL on the test server and its own tag photo1, and the call
        // shows the source selector.
        bridge.uploadImg(server.baseUrl() + "upload/pileImg", "photo1");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.uploadSelectorLayout).getVisibility());

        activity.findViewById(R.id.takePhotoBtn).performClick();
        Intent capture = shadowOf(activity).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        // A 1600 by 1200 bitmap comes back in the data extra, the way a capture intent without an
        // output URI returns its image.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        // The upload ends some time after the result is delivered, so the test waits for
        // JavaScript that starts with onUploadFinish(.
        waitFor(() -> String.valueOf(shadowOf(web).getLastEvaluatedJavascript()).startsWith("onUploadFinish("));
        // Expects status 0 and the tag, then the stored file name as group 1 and its URL as group
        // 2.
        Matcher call = Pattern.compile("onUploadFinish\\(0,\"photo1\",\"([^\"]+)\",\"([^\"]+)\"\\);")
                .matcher(shadowOf(web).getLastEvaluatedJavascript());
        assertTrue(shadowOf(web).getLastEvaluatedJavascript(), call.matches());
        // The page gets JSON strings, in which a slash may be written as \/.
        String url = call.group(2).replace("\\/", "/");
        // The URL must lie under the server's files/ path and end with the returned name, and
        // fetching it must yield a non-empty body.
        assertTrue(url, url.startsWith(server.baseUrl() + "files/") && url.endsWith(call.group(1)));
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(StubServer.readAll(in).length > 0);
        }
    }
}
