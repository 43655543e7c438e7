/*
 * Checks, under Robolectric, the dialog that RatePrompt.showRateDialog opens. Rate closes it and
 * starts a view intent for the game's store page. Remind me later closes it and starts nothing.
 * Neither button leaves any key in the preferences file.
 */
package com.galsaria.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rating prompt's Rate and Remind later buttons (No thanks: RateCheckTaskTest). */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {
    /**
     * Searches the view tree depth first for the first Button whose text equals the given one. The
     * loop stops as soon as a child's subtree gives a match, and the method returns null when
     * nothing matches.
     */
    private static Button button(View view, String text) {
        Button found = view instanceof Button && ((Button) view).getText().toString().equals(text) ? (Button) view : null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = button(((ViewGroup) view).getChildAt(i), text);
        }
        return found;
    }

    /**
     * Opens a new dialog on each call and asserts that it is showing before searching its window.
     * The editor comes from prefs, so anything the buttons save lands in the file checked later.
     */
    private static Button show(Activity activity, SharedPreferences prefs, String text) {
        RatePrompt.showRateDialog(activity, prefs.edit());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return button(dialog.getWindow().getDecorView(), text);
    }

    @Test
    public void rateOpensTheStorePageAndRemindLaterStoresNothing() {
        // Both prompts share this activity and its preferences file, so the checks after the
        // second click also cover anything left by the first.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SharedPreferences prefs = activity.getSharedPreferences("apprater", 0);

        show(activity, prefs, "Rate Neoteria").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Taking the Rate intent off the queue here is what lets the later null mean that Remind
        // me later started no activity.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.galsaria.neoteria", intent.getDataString());

        show(activity, prefs, "Remind me later").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // An empty file shows that no click, Rate or Remind me later, committed a preference.
        assertTrue(prefs.getAll().isEmpty());
    }
}
