/*
 * Tests the data tab, a fragment hosting a WebView dashboard that is exposed to page script
 * through a JavaScript interface named selrobex. openAsManager saves a user with role level 1 and
 * a token, adds the fragment to a bare activity, then fetches the bridge object from the WebView
 * shadow. The tests drive the WebView's chrome and view clients and the bridge methods as the page
 * would, checking the title bar, the loaded URLs and where the token goes.
 */
package com.selrobex.chargepile.ui.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.base.util.SpUtil;
import com.selrobex.chargepile.data.entity.UserEntity;
import com.selrobex.chargepile.ui.login.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class DataFragmentTest extends ServerTestBase {
    private static final String INDEX = "https://data.chargepile.example:8082/appdataindex";
    private Activity activity;
    private View root;
    private WebView web;
    private DataFragment bridge;

    @Before
    public void openAsManager() {
        UserEntity manager = new UserEntity();
        manager.token = "tok-manager";
        manager.roleLev = "1";
        // The token and role must be in SpUtil before commitNow, because the dashboard URL
        // carrying the token is already loaded once the view exists.
        SpUtil.saveUser(manager);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        DataFragment fragment = new DataFragment();
        // commitNow runs the transaction at once, so getView is ready on the next line.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        root = fragment.getView();
        web = root.findViewById(R.id.fdata_web);
        // The fragment itself is registered as the bridge, so its methods are called directly, as
        // page script calls them.
        bridge = (DataFragment) shadowOf(web).getJavascriptInterface("selrobex");
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Calls the bridge as the page does, on a thread of its own. */
    private static void fromPage(Runnable call) throws InterruptedException {
        // Running on another thread keeps the call off the main thread, as page script calls are,
        // while join makes the test wait for it to end.
        Thread thread = new Thread(call);
        thread.start();
        thread.join();
    }

    @Test
    public void dashboardLoadsWithTheTokenAndThePageTitleRulesTheBar() throws Exception {
        ShadowWebView shadow = shadowOf(web);
        assertEquals(INDEX + "?token=tok-manager", shadow.getLastLoadedUrl());
        assertEquals("数据", text(R.id.title_title));

        // A title of the form "name|extra" puts the part before the bar in the title bar; this one
        // shows the back and right buttons, while the index's plain title later hides both.
        shadow.getWebChromeClient().onReceivedTitle(web, "充电量|详情");
        assertEquals("充电量", text(R.id.title_title));
        assertEquals(View.VISIBLE, root.findViewById(R.id.title_back).getVisibility());
        // The right button calls into the page by loading a javascript: URL.
        root.findViewById(R.id.title_rig).performClick();
        assertEquals("javascript:appGoDetail()", shadow.getLastLoadedUrl());
        waitFor(() -> true);
        // With history available, back both goes back in the WebView and tells the page through
        // gotoPre.
        shadow.setCanGoBack(true);
        root.findViewById(R.id.title_back).performClick();
        assertEquals(1, shadow.getGoBackInvocations());
        assertEquals("javascript:gotoPre()", shadow.getLastLoadedUrl());

        shadow.getWebChromeClient().onReceivedTitle(web, "数据");
        assertEquals(View.GONE, root.findViewById(R.id.title_back).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.title_rig).getVisibility());
        // setAppTitle arrives off the main thread, so the title changes only once work on the main
        // thread runs, hence the wait.
        fromPage(() -> bridge.setAppTitle("运营|"));
        waitFor(() -> "运营".equals(text(R.id.title_title)));
    }

    @Test
    public void tokenIsGivenOnlyToTheDashboardsHost() throws Exception {
        String[] token = new String[1];
        // The token is returned only while the current page started on the dashboard's own scheme,
        // host and port; another host, or the same address over plain http, gets an empty string.
        shadowOf(web).getWebViewClient().onPageStarted(web, INDEX + "?token=tok-manager", null);
        fromPage(() -> token[0] = bridge.getToken());
        assertEquals("tok-manager", token[0]);

        shadowOf(web).getWebViewClient().onPageStarted(web, "http://other.example:8082/appdataindex", null);
        fromPage(() -> token[0] = bridge.getToken());
        assertEquals("", token[0]);

        shadowOf(web).getWebViewClient().onPageStarted(web, INDEX.replace("https:", "http:"), null);
        fromPage(() -> token[0] = bridge.getToken());
        assertEquals("", token[0]);
    }

    @Test
    public void tokenErrorFromThePageLeadsToLoginAgain() throws Exception {
        // tokenError clears the saved token and starts the login screen from the host activity.
        fromPage(bridge::tokenError);
        assertToast("验证失效，请重新登录！");
        assertEquals("", SpUtil.getToken());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
