/*
 * Opens the follow screen under Robolectric, checks the title bar text, taps the back view and
 * waits through waitFor until the activity is finishing.
 */
package com.selrobex.chargepile.ui.other;

import android.widget.TextView;

import com.selrobex.chargepile.R;
import com.selrobex.chargepile.ServerTestBase;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class AttenActivityTest extends ServerTestBase {

    @Test
    public void opensWithItsTitleAndBackCloses() {
        AttenActivity activity = Robolectric.buildActivity(AttenActivity.class).setup().get();
        assertEquals("我要关注", ((TextView) activity.findViewById(R.id.title_title)).getText().toString());
        activity.findViewById(R.id.title_back).performClick();
        waitFor(activity::isFinishing);
    }
}
