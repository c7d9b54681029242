/*
 * Opens a news item in the web view and shares it through the share dialog.
 */
package com.selrobex.chargepile.ui.newdetail;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.data.entity.NewsEntity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewDetailActivityTest extends ServerTestBase {

    @Test
    public void showsTheNewsPageAndSharesIt() {
        NewsEntity news = new NewsEntity();
        news.title = "充电桩建设补贴申报工作启动";
        // content holds only a path; the activity prefixes the news host, giving the page URL
        // asserted below.
        news.content = "/news/0-08.html";
        Intent intent = new Intent().putExtra("newentity", news);
        NewDetailActivity activity = Robolectric.buildActivity(NewDetailActivity.class, intent).setup().get();
        WebView web = activity.findViewById(R.id.newdetail_web);
        String page = "http://charge-news.example:8081/news/0-08.html";
        assertEquals(page, shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.title_share).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        // Sharing ends in a system chooser whose wrapped intent carries text with both the title
        // and the page URL.
        share.findViewById(R.id.share_weixin).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains(news.title) && text.contains(page));
    }
}
