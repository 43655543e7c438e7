/*
 * Runs the launcher's newsletter prompt against a NewsletterScript server on port 443 and checks
 * when the prompt shows and what OK and Cancel store. The decision reads a SharedPreferences file
 * holding a session count, askedCount and the subscribed flag opsubs; store writes it and prefs
 * reads it back. launch closes the previous host and starts a new one, and returns a dialog only
 * if this launch showed one. click waits for any thread the button starts, so the server call is
 * done before the asserts. The script is shared by every test, and a test that stops it starts it
 * again.
 */
package com.galsaria.neoteria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;

import com.galsaria.host.GameHost;
import com.galsaria.host.NewsletterScript;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/**
 * The newsletter prompt at launch. The script's host name points at the stand-in on
 * 127.0.0.1:443 through jdk.net.hosts.file, trusted through newsletter.p12 (pom.xml).
 */
@RunWith(RobolectricTestRunner.class)
public class NewsletterTest {
    private static NewsletterScript script;
    private GameHost host;

    @BeforeClass
    public static void startScript() throws IOException {
        script = new NewsletterScript(443, null);
    }

    @AfterClass
    public static void stopScript() {
        script.stop();
    }

    @After
    public void close() {
        if (host != null) {
            host.finish();
            host = null;
        }
        // The static TV flag is reset so no launch's setting carries into the next test.
        Globals.isAndroidTV = false;
    }

    @Test
    public void thirdLaunchAsksAndOkSubscribes() throws InterruptedException {
        // With the preferences empty, the first two launches show nothing and the third asks.
        assertNull("1st launch", launch());
        assertNull("2nd launch", launch());
        AlertDialog dialog = launch();
        assertTrue("3rd launch", dialog.isShowing());
        ((EditText) shadowOf(dialog).getView()).setText("pilot+1@example.org");
        click(dialog, DialogInterface.BUTTON_POSITIVE);
        // The script records each address it receives, so this shows OK sent exactly the typed
        // address.
        assertEquals(List.of("pilot+1@example.org"), script.addresses);
        assertTrue(prefs().getBoolean("opsubs", false));
    }

    @Test
    public void cancelUsesUpAnAskAndAnEmptyAddressDoesNotSubscribe() throws InterruptedException {
        int recorded = script.addresses.size();
        store(2, 0, false);
        AlertDialog dialog = launch();
        // Cancel still uses up one ask.
        click(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertFalse(dialog.isShowing());
        assertEquals(1, prefs().getInt("askedCount", 0));
        // A stored count of 9 with one ask used makes this launch ask again. OK with an empty
        // field then sends nothing and leaves opsubs false, but askedCount still rises to 2.
        store(9, 1, false);
        click(launch(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(recorded, script.addresses.size());
        assertFalse(prefs().getBoolean("opsubs", false));
        assertEquals(2, prefs().getInt("askedCount", 0));
    }

    @Test
    public void anAnswerThatIsNoNumberNeitherCrashesNorSubscribes() throws Exception {
        // The shared script is stopped to free port 443 for the one that answers with an empty
        // body.
        script.stop();
        NewsletterScript blank = new NewsletterScript(443, null) {
            @Override
            protected String answer(String game, String email) {
                return "";
            }
        };
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        // Collects uncaught exceptions from every thread, including the one the OK click starts.
        // The finally block restores the default handler to null.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            store(2, 0, false);
            AlertDialog dialog = launch();
            ((EditText) shadowOf(dialog).getView()).setText("pilot@example.org");
            click(dialog, DialogInterface.BUTTON_POSITIVE);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(null);
            blank.stop();
            // Restarted so that later tests and stopScript find a running script.
            script = new NewsletterScript(443, null);
        }
        assertEquals(List.of(), crashes);
        assertFalse(prefs().getBoolean("opsubs", false));
    }

    /** Sessions so far, asks so far, subscribed, touchscreen: does this launch ask? */
    @Test
    public void asksOnThirdSessionThenEveryTenthAtMostTwiceNotSubscribedWithTouchscreen() {
        // Columns are the stored sessions, asks, subscribed flag, touchscreen and the expected
        // answer. For example, 2 sessions with no asks asks, and 9 sessions with one ask asks. 10
        // with one ask does not, and 19 with two asks does not. Being subscribed or having no
        // touchscreen never asks.
        Object[][] cases = {
            {1, 0, false, true, false},
            {2, 0, false, true, true},
            {10, 1, false, true, false},
            {9, 1, false, true, true},
            {19, 2, false, true, false},
            {9, 1, true, true, false},
            {2, 0, false, false, false},
        };
        for (Object[] c : cases) {
            store((Integer) c[0], (Integer) c[1], (Boolean) c[2]);
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                    .setSystemFeature(PackageManager.FEATURE_TOUCHSCREEN, (Boolean) c[3]);
            boolean asked = launch() != null;
            String what = Arrays.toString(c);
            assertEquals(what, c[4], asked);
            // askedCount rises by exactly one when the prompt shows and stays put when it does
            // not.
            assertEquals(what, (Integer) c[1] + (asked ? 1 : 0), prefs().getInt("askedCount", 0));
        }
    }

    /** Closes the last launch, if any, and launches again; returns the prompt it shows, or null. */
    private AlertDialog launch() {
        close();
        // The count before launching keeps a dialog from an earlier launch from being taken for
        // this one.
        int shown = ShadowDialog.getShownDialogs().size();
        host = GameHost.start(AndroidLauncher.class);
        return ShadowDialog.getShownDialogs().size() > shown ? ShadowAlertDialog.getLatestAlertDialog() : null;
    }

    /** Clicks a button and waits for the thread it starts (OK sends the address to the script). */
    private static void click(AlertDialog dialog, int which) throws InterruptedException {
        // Snapshot of live threads. Every thread that appears after the click is joined for up to
        // 5 s.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        dialog.getButton(which).performClick();
        // Idling the main looper runs the click's posted work before new threads are looked for.
        shadowOf(Looper.getMainLooper()).idle();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread)) {
                thread.join(5000);
            }
        }
    }

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.galsaria.net.neoteriasub", Context.MODE_PRIVATE);
    }

    private static void store(int sessions, int asked, boolean subscribed) {
        // clear() drops every other key first, and commit writes synchronously, so the next launch
        // reads exactly these three values.
        prefs().edit().clear().putInt("session", sessions).putInt("askedCount", asked).putBoolean("opsubs", subscribed).commit();
    }
}
