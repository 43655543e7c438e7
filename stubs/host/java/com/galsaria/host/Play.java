// Host stand-in, part of stubs/: the start command's entry; standard input is the device.
package com.galsaria.host;

import static org.robolectric.Shadows.shadowOf;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.galsaria.neoteria.AndroidLauncher;
import com.galsaria.neoteria.Startup;
import com.galsaria.neoteria.myCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts AndroidLauncher (or Startup, when the property "activity" names it) and reads lines from
 * standard input: a key name (UP, ENTER, BACK, BUTTON_A, ...), "hold NAME N" (the key stays down
 * N frames), "tap X Y" in screen pixels, "drag X1 Y1 X2 Y2 N" (a finger goes down at X1 Y1,
 * moves to X2 Y2 and lifts after N frames), "wait N" frames, "dialog ok", "dialog cancel", "dialog text WORDS", "background" (the app
 * is paused and resumed) or "restart" (the app is closed and launched again; its preferences
 * stay, as on a device). Preferences are kept in
 * target/device between runs. It prints each change of
 * GameState and of the title menu page, each dialog, toast and started intent, and the activity's
 * finish. Frames are paced at 16 ms, so the game's own threads get real time too.
 */
@RunWith(RobolectricTestRunner.class)
public class Play {
    private static final int FRAME_MS = 16;

    private GameHost host;
    private int gameState;
    private int menuPage = -1;
    private Dialog dialog;
    private Toast toast;
    private boolean finished;
    private long lastFrame;

    @Test
    public void play() throws IOException {
        System.out.println(); // JUnitCore has printed "." for the test without a line break
        String name = System.getProperty("activity", "");
        Class<? extends Activity> cls = name.endsWith("Startup") ? Startup.class : AndroidLauncher.class;
        gameState = myCanvas.GameState;
        // The device's storage outlives a run: preferences are kept in target/device.
        File saved = new File("target/device/shared_prefs");
        File prefs = new File(RuntimeEnvironment.getApplication().getDataDir(), "shared_prefs");
        copy(saved, prefs);
        // -Dtouchscreen=false: a device without a touchscreen (an Android TV).
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(
                PackageManager.FEATURE_TOUCHSCREEN, !"false".equals(System.getProperty("touchscreen")));
        launch(cls);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; !finished && (line = in.readLine()) != null; ) {
            String[] words = line.trim().split("\\s+");
            if (words[0].isEmpty()) {
                continue;
            }
            switch (words[0]) {
                case "wait":
                    host.frames(Integer.parseInt(words[1]));
                    continue;
                case "restart":
                    host.finish();
                    launch(cls);
                    continue;
                case "background":
                    host.pause();
                    host.resume();
                    break;
                case "tap":
                    host.tap(Float.parseFloat(words[1]), Float.parseFloat(words[2]));
                    break;
                case "drag":
                    host.drag(Float.parseFloat(words[1]), Float.parseFloat(words[2]),
                            Float.parseFloat(words[3]), Float.parseFloat(words[4]), Integer.parseInt(words[5]));
                    break;
                case "hold":
                    if (GameHost.keyCode(words[1]) < 0) {
                        System.out.println("unknown key: " + words[1]);
                        continue;
                    }
                    host.hold(words[1], Integer.parseInt(words[2]));
                    break;
                case "dialog":
                    dialog(words, line);
                    break;
                default:
                    if (GameHost.keyCode(words[0]) < 0) {
                        System.out.println("unknown key: " + words[0]);
                        continue;
                    }
                    host.key(words[0]);
                    break;
            }
            host.frames(10);
        }
        if (!finished) {
            host.frames(30);
        }
        host.finish();
        copy(prefs, saved);
    }

    private static void copy(File from, File to) throws IOException {
        File[] files = from.listFiles();
        to.mkdirs();
        for (int i = 0; files != null && i < files.length; i++) {
            Files.copy(files[i].toPath(), new File(to, files[i].getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    /**
     * Starts the activity and runs frames until the game settles: for the libGDX game until the
     * title menu (GameState 4) has faded in, 600 frames at most.
     */
    private void launch(Class<? extends Activity> cls) {
        finished = false;
        host = GameHost.start(cls);
        host.afterFrame = this::check;
        lastFrame = System.nanoTime();
        if (host.graphics != null) {
            for (int i = 0; i < 600 && myCanvas.GameState != 4 && !finished; i++) {
                host.frame();
            }
            host.frames(finished ? 0 : 20);
        } else {
            host.frames(10);
        }
    }

    private void dialog(String[] words, String line) {
        Dialog shown = ShadowDialog.getLatestDialog();
        if (shown == null || !shown.isShowing()) {
            System.out.println("no dialog");
            return;
        }
        String what = words.length > 1 ? words[1] : "";
        if (!(shown instanceof AlertDialog) && !what.equals("text")) {
            System.out.println("the dialog has no buttons");
            return;
        }
        switch (what) {
            case "ok":
                ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
                break;
            case "cancel":
                ((AlertDialog) shown).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
                break;
            case "text":
                EditText field = editText(shown.getWindow().getDecorView());
                if (field == null) {
                    System.out.println("no text field");
                } else {
                    field.setText(line.trim().replaceFirst("^dialog\\s+text\\s*", ""));
                }
                break;
            default:
                System.out.println("dialog ok, dialog cancel or dialog text WORDS");
                break;
        }
    }

    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = editText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void check() {
        if (myCanvas.GameState != gameState) {
            System.out.println("GameState " + gameState + " -> " + myCanvas.GameState);
            gameState = myCanvas.GameState;
        }
        if (gameState != 4) {
            menuPage = -1;
        } else if (myCanvas.menuMode != menuPage) {
            menuPage = myCanvas.menuMode;
            System.out.println("menu page " + menuPage);
        }
        Dialog latest = ShadowDialog.getLatestDialog();
        if (latest != null && latest != dialog && latest.isShowing()) {
            dialog = latest;
            System.out.println("dialog: " + shadowOf(latest).getTitle());
            if (latest instanceof AlertDialog) {
                CharSequence message = shadowOf((AlertDialog) latest).getMessage();
                if (message != null) {
                    System.out.println("message: " + message.toString().replaceAll("\\s+", " ").trim());
                }
            }
        }
        Toast latestToast = ShadowToast.getLatestToast();
        if (latestToast != null && latestToast != toast) {
            toast = latestToast;
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
        for (Intent intent; (intent = shadowOf(host.activity).getNextStartedActivity()) != null; ) {
            System.out.println("intent: " + (intent.getAction() != null ? intent.getAction() : intent.getComponent())
                    + (intent.getData() != null ? " " + intent.getData() : ""));
        }
        if (!finished && host.activity.isFinishing()) {
            finished = true;
            System.out.println("activity finished");
        }
        long wait = lastFrame + FRAME_MS * 1_000_000L - System.nanoTime();
        if (wait > 0) {
            try {
                Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastFrame = System.nanoTime();
    }
}
