/*
 * Runs RateCheckTask directly against the canvas of a Startup activity, with the "apprater"
 * preferences seeded before each run. Every run adds one to launch_count and records
 * date_firstlaunch if it is missing. A prompt appears only once both the count and the age are
 * high enough. Choosing "No, thanks" sets dontshowagain, after which runs neither count nor
 * prompt. A new dialog is detected by comparing the latest shown dialog by identity with one
 * captured earlier.
 */
package com.galsaria.neoteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.galsaria.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** RateCheckTask offers the rating prompt (it has no route, so it is run directly). */
@RunWith(RobolectricTestRunner.class)
public class RateCheckTaskTest {
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static Button button(View view, String text) {
        // The view itself is checked before its children, and the search stops at the first match.
        // It returns null if no Button has exactly this text, so a performClick on the result
        // would then throw.
        Button found = view instanceof Button && ((Button) view).getText().toString().equals(text) ? (Button) view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = button(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    @Test
    public void seventhLaunchAfterThreeDaysOffersThePromptUntilNoThanks() {
        GameHost host = GameHost.start(Startup.class);
        myCanvas canvas = ((Startup) host.activity).canvas;
        SharedPreferences prefs = host.activity.getSharedPreferences("apprater", 0);
        // A count of 6 means this run makes it 7, and the first launch is put three days back, so
        // both conditions hold at once.
        prefs.edit().clear().putLong("launch_count", 6).putLong("date_firstlaunch", System.currentTimeMillis() - 3 * DAY).commit();
        new RateCheckTask(canvas).run();
        // Robolectric keeps the most recently shown dialog, and this is how the prompt is found
        // without a reference from the task.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(7, prefs.getLong("launch_count", 0));

        button(dialog.getWindow().getDecorView(), "No, thanks").performClick();
        assertFalse(dialog.isShowing());
        assertTrue(prefs.getBoolean("dontshowagain", false));
        new RateCheckTask(canvas).run();
        // assertSame checks identity, so any new dialog shown by the second run would fail this
        // check.
        assertSame("no prompt again", dialog, ShadowDialog.getLatestDialog());
        assertEquals("and no more counting", 7, prefs.getLong("launch_count", 0));
        host.finish();
    }

    @Test
    public void promptWaitsForSevenLaunchesAndThreeDays() {
        GameHost host = GameHost.start(Startup.class);
        myCanvas canvas = ((Startup) host.activity).canvas;
        SharedPreferences prefs = host.activity.getSharedPreferences("apprater", 0);
        prefs.edit().clear().commit();
        // The dialog that is already showing when Startup starts is kept as the baseline; while it
        // is still the latest dialog, no prompt has appeared.
        Dialog licence = ShadowDialog.getLatestDialog();
        for (int i = 0; i < 7; i++) {
            new RateCheckTask(canvas).run();
        }
        assertEquals(7, prefs.getLong("launch_count", 0));
        long first = prefs.getLong("date_firstlaunch", 0);
        // With no stored date, the first run records the current time, so it has to lie within a
        // day of now.
        assertTrue(Math.abs(System.currentTimeMillis() - first) < DAY);
        assertSame("first launch today: no prompt", licence, ShadowDialog.getLatestDialog());

        // A count of 5 and a first launch four days back: the next run makes 6 and shows nothing,
        // and the run after it makes 7 and shows the prompt.
        prefs.edit().putLong("launch_count", 5).putLong("date_firstlaunch", first - 4 * DAY).commit();
        new RateCheckTask(canvas).run();
        assertSame("six launches: no prompt", licence, ShadowDialog.getLatestDialog());
        new RateCheckTask(canvas).run();
        assertNotSame(licence, ShadowDialog.getLatestDialog());
        host.finish();
    }
}
