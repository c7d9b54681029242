/*
 * Drives the feedback screen through Robolectric against the stub server of ServerTestBase,
 * checking both the server's stored feedback list and how the screen reacts. The send helper
 * builds the activity with a station id extra, types the text and taps submit. Each test then
 * reads the toast and compares server.store.feedback sizes taken before and after, so the checks
 * hold even when earlier feedback is already stored.
 */
package com.selrobex.chargepile.ui.feedback;

import android.content.Intent;
import android.widget.EditText;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class FeedbackActivityTest extends ServerTestBase {

    /**
     * Each call builds a fresh activity, so a second call in one test works on a new screen. The
     * station id travels in the "id" extra, and the text is set before the click because the click
     * reads the field.
     */
    private FeedbackActivity send(String id, String text) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class).putExtra("id", id);
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(R.id.feedback_content)).setText(text);
        activity.findViewById(R.id.feedback_ok).performClick();
        return activity;
    }

    @Test
    public void feedbackIsKeptByTheServerAndTheScreenCloses() {
        // Counting first lets the new entry be found at index before, the position an appended
        // entry takes.
        int before = server.store.feedback.size();
        FeedbackActivity activity = send("HZ002", "二号桩无法启动");
        assertToast("反馈成功");
        assertTrue(activity.isFinishing());
        assertEquals(before + 1, server.store.feedback.size());
        assertEquals("HZ002", server.store.feedback.get(before).get("stationId").getAsString());
        assertEquals("二号桩无法启动", server.store.feedback.get(before).get("content").getAsString());
    }

    @Test
    public void emptyFeedbackIsRefusedAndAnUnknownStationKeepsTheScreen() {
        int before = server.store.feedback.size();
        // Whitespace alone is refused like empty text.
        FeedbackActivity activity = send("HZ002", "   ");
        assertToast("请输入反馈内容！");
        activity = send("XX999", "位置不对");
        assertToast("充电站不存在");
        // Only the second screen is checked for staying open, and neither attempt may add to the
        // store.
        assertFalse(activity.isFinishing());
        assertEquals(before, server.store.feedback.size());
    }
}
