/*
 * Tests the splash screen: it fetches two map icon files into the app's data folder unless they
 * are already there, then starts MainActivity and finishes. forgetIcons runs after each test and
 * again at the start of the download test, so that test always begins with no icons. The
 * kept-icons test writes placeholder bytes first and expects them untouched.
 */
package com.selrobex.chargepile.ui.welcome;

import android.content.Intent;
import android.os.Looper;

import com.selrobex.chargepile.ServerTestBase;
import com.selrobex.chargepile.ui.main.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WelcomeActivityTest extends ServerTestBase {
    private static final String[] ICONS = {"pile_verified.png", "pile_unverified.png"};
    /**
     * Absolute app data path that the icons are written to and read back from.
     */
    private static final File DIR = new File("/data/data/com.selrobex.chargepile/");

    /** The next start fetches them again. */
    @After
    public void forgetIcons() {
        for (String icon : ICONS) {
            // delete's result is ignored, so a file that was never fetched is no problem.
            new File(DIR, icon).delete();
        }
    }

    /** Starts the screen and follows it until it opens the next one. */
    private static WelcomeActivity startAndWaitForMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A one-element array lets the lambda hand the started intent out.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            // Each poll advances the main looper 100 ms so delayed posts run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity consumes the intent, so it is kept in next[0] for the checks
            // below.
            return (next[0] = shadowOf(welcome).getNextStartedActivity()) != null;
        });
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        return welcome;
    }

    @Test
    public void downloadsTheMapIconsThenOpensTheMainScreen() throws Exception {
        forgetIcons();
        startAndWaitForMain();
        for (String icon : ICONS) {
            // Each icon must match the stub server's file byte for byte.
            assertArrayEquals(Files.readAllBytes(new File("stubs/server/files/" + icon).toPath()),
                    Files.readAllBytes(new File(DIR, icon).toPath()));
        }
    }

    @Test
    public void iconsAlreadyKeptAreNotFetchedAgain() throws Exception {
        DIR.mkdirs();
        for (String icon : ICONS) {
            // Placeholder bytes; any fetch would overwrite them, so finding "kept" afterwards
            // means nothing was downloaded.
            Files.write(new File(DIR, icon).toPath(), "kept".getBytes());
        }
        startAndWaitForMain();
        for (String icon : ICONS) {
            assertEquals("kept", new String(Files.readAllBytes(new File(DIR, icon).toPath())));
        }
    }
}
