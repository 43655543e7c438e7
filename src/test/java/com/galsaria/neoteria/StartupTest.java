/*
 * Drives the Startup activity through GameHost. The first test checks the full screen, no-title,
 * landscape window settings and the keep-screen-on flag. It then uses the licence dialog's
 * positive button to start a VIEW intent for the store while the activity keeps running. It also
 * checks that music is dropped on pause and playing again after resume, and that mode 4 resets the
 * touch position on pause. The second test follows keyboardHidden through configuration changes,
 * including a rule that applies only to one device name. The negative button then finishes the
 * activity, after which the licence callback shows nothing.
 */
package com.galsaria.neoteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.Window;
import android.view.WindowManager;

import com.galsaria.host.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;

/** The older activity Startup. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    @Test
    public void startupIsRefusedAndBuyOpensStoreAndMusicFollowsResume() {
        GameHost host = GameHost.start(Startup.class);
        Startup startup = (Startup) host.activity;
        // One frame is drawn before the window and canvas are inspected.
        host.frame();
        assertTrue((startup.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(startup.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, startup.getRequestedOrientation());
        assertEquals("v2.0.5", startup.canvas.title);
        assertTrue(startup.canvas.getKeepScreenOn());

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Application not licensed", shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        host.frame();
        // Robolectric records a started activity's intent instead of launching it, so the store
        // request can be read back here.
        Intent intent = shadowOf(startup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.galsaria.neoteria", intent.getDataString());
        assertFalse(startup.isFinishing());

        assertTrue(myCanvas.music.isPlaying());
        startup.canvas.mode = 4;
        myCanvas.touchX = 5;
        host.pause();
        // The static music field is cleared on pause; the resume below has to create a new player
        // that is playing.
        assertNull(myCanvas.music);
        // The last argument is the delta, so touchX must be exactly -1.
        assertEquals("mode 4 clears the touch state on pause", -1, myCanvas.touchX, 0);
        host.resume();
        assertTrue(myCanvas.music.isPlaying());
        host.finish();
    }

    @Test
    public void quitFinishesAndKeyboardStateFollowsConfiguration() {
        GameHost host = GameHost.start(Startup.class);
        Startup startup = (Startup) host.activity;
        host.frame();
        assertFalse(startup.canvas.keyboardHidden);
        // Copying the current configuration means only the fields set below change; the controller
        // delivers it as a configuration change to the activity.
        Configuration config = new Configuration(startup.getResources().getConfiguration());
        config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_NO;
        host.controller.configurationChange(config);
        // With the hard keyboard not hidden, the canvas's keyboardHidden flag turns true.
        assertTrue(startup.canvas.keyboardHidden);

        // On R800 devices visible navigation controls count too.
        ShadowBuild.setDevice("R800i");
        // Under this device name, a hidden hard keyboard still gives true while navigation is
        // visible, and false once navigation is hidden too.
        config.hardKeyboardHidden = Configuration.HARDKEYBOARDHIDDEN_YES;
        config.navigationHidden = Configuration.NAVIGATIONHIDDEN_NO;
        host.controller.configurationChange(config);
        assertTrue(startup.canvas.keyboardHidden);
        config.navigationHidden = Configuration.NAVIGATIONHIDDEN_YES;
        host.controller.configurationChange(config);
        assertFalse(startup.canvas.keyboardHidden);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button quits: the activity is finishing after the next frame.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        host.frame();
        assertTrue(startup.isFinishing());
        // Calling b() on a new callback for a finishing activity must not bring the licence dialog
        // back.
        new LicenseCallback(startup).b();
        assertFalse("no dialog once finishing", dialog.isShowing());
        host.finish();
    }
}
