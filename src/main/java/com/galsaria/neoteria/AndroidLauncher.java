/*
 * Starts the game on Android: onCreate configures the libGDX backend, records in Globals whether
 * the device lacks a touchscreen or reports the org.chromium.arc device-management feature, and
 * passes a static myCanvas to initialize as the listener that actually runs the game. After
 * initialize, checkSubscription counts launches in Preferences and, on chosen sessions, shows a
 * dialog asking for an email, which a background thread sends to a subscription script. onPause
 * lets the canvas open its pause menu before the backend pauses.
 */
package com.galsaria.neoteria;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

public class AndroidLauncher extends AndroidApplication implements ApplicationListener {
    private static final String gameName = "neoteria";
    /**
     * Prompt schedule, counted in launches: the first prompt is at session 3, later ones at every
     * multiple of 10, and no more than showMaxTimes prompts are ever shown.
     */
    private static final int showAfterPlaysession = 3;
    private static final int showEveryXsessionsAfter = 10;
    private static final int showMaxTimes = 2;

    /**
     * Static so that onPause can reach the running canvas; it is null until onCreate has run.
     */
    static myCanvas startCanvas;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useImmersiveMode = true;
        config.useWakelock= true;
        config.maxSimultaneousSounds = 48;

        // Built before initialize because it is the listener handed to the backend.
        startCanvas   = new myCanvas(this, null);
        Globals.DEBUGGING = false;

        // A device without a touchscreen is treated as a TV, and TVs never get the newsletter
        // prompt.
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)) {
            Globals.isAndroidTV = true;
        }

        Build.MANUFACTURER.toLowerCase();
        if (getPackageManager().hasSystemFeature("org.chromium.arc.device_management")) {
            Globals.isAndroidOnChrome = true;
        }

        // initialize sets up Gdx.app, which checkSubscription needs to reach Preferences, so it
        // must run first.
        initialize(startCanvas, config);
        if (!Globals.isAndroidTV) {
            checkSubscription();
        }

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The backend drives startCanvas rather than this object, so these listener callbacks are left
     * empty.
     */
    @Override
    public void create() {

    }

    @Override
    public void resize(int i, int i1) {

    }

    @Override
    public void render() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        super.onResume();
    }

    @Override
    public void dispose() {

    }

    @Override
    public void onPause() {
            if (startCanvas != null) {
                // The pause menu opens only when GameState is 6, so the game comes back already
                // paused. It pauses the music before the backend does, or the backend would
                // resume the music on return.
                if (myCanvas.GameState == 6) {
                    myCanvas.initPauseMenu();
                }
            }
        super.onPause();
    }

    /**
     * Reads the opt-in flag, the number of prompts already shown and the launch count from one
     * Preferences store. It then bumps the launch count and flushes it before deciding, so every
     * launch is counted even when no dialog follows.
     */
    private final void checkSubscription() {
        boolean dontAskSubscriptionAnymore = false;
        int alreadyAskedCount = 0;
        int gameSessions = 0;
        Preferences subscriptions  = Gdx.app.getPreferences("com.galsaria.net." +gameName+ "sub");
        dontAskSubscriptionAnymore = subscriptions.getBoolean("opsubs",false);
        alreadyAskedCount   = subscriptions.getInteger("askedCount", 0 );
        gameSessions = subscriptions.getInteger("session", 0);
        gameSessions++;
        subscriptions.putInteger("session", gameSessions);
        subscriptions.flush();
        // if we haven't asked too often and have reached the session threshold, show the newsletter hint
        if (gameSessions>=showAfterPlaysession && alreadyAskedCount<showMaxTimes && ((gameSessions==showAfterPlaysession || (gameSessions%showEveryXsessionsAfter==0 && !dontAskSubscriptionAnymore)))) {
            // The prompt counts as asked once it is shown, so pressing Cancel or dismissing it
            // still uses up one of the allowed prompts.
            alreadyAskedCount++;
            subscriptions.putInteger("askedCount", alreadyAskedCount );
            subscriptions.flush();
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setTitle("Lumenforge game news!");
            builder.setMessage("Sorry for the pop-up! but if you enjoy my game,\n" +
                    "\tand want to stay updated on more Lumenforge game news, updates and tips and tricks.\n" +
                    "\t\n" +
                    "\tThen please join my newsletter, and I'll personally keep you informed!\n" +
                    "\tJust enter your email:");

            final EditText input = new EditText(this);
            // Asks for the email-style keyboard; the text itself is not checked before it is sent.
            input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

            builder.setView(input);

            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The request runs on a new thread because Android does not allow network
                    // access on the UI thread.
                    final String specifiedMail = input.getText().toString();
                    (new Thread(new Runnable() {
                        public void run() {
                            String myURL  = "";
                            try {
                                // Encoding keeps characters such as @ and + intact inside the
                                // query string.
                                myURL = URLEncoder.encode(specifiedMail, "UTF-8");
                                try {
                                    URL url = new URL("https://www.newsletter.example/subscribefromgame.php?game="+gameName+"&email="+myURL);
                                    URLConnection conn = url.openConnection();
                                    // open the stream and put it into BufferedReader
                                    conn.setRequestProperty("User-Agent", "Mozilla/5.0");
                                    try  (BufferedReader reader=new BufferedReader(new InputStreamReader(conn.getInputStream()))) {
                                        for (String line; (line = reader.readLine()) != null; ) {
                                            // Each response line must be a whole number; 0 marks a
                                            // successful subscription. A non-numeric line throws
                                            // NumberFormatException, which the catch below
                                            // reports, and reading stops there.
                                            int success = Integer.parseInt(line);
                                            if (success == 0) {
                                                Preferences confirmed  = Gdx.app.getPreferences("com.galsaria.net." +gameName+ "sub");
                                                // Setting opsubs stops the periodic prompts at
                                                // sessions 10, 20 and later.
                                                confirmed.putBoolean("opsubs", true);
                                                confirmed.flush();
                                            }
                                        }
                                        reader.close();
                                    }
                                } catch (MalformedURLException e) {
                                    System.out.println("couldn't connect or access newsletter.example subscription script");
                                } catch (IOException | NumberFormatException e) {
                                    System.out.println("couldn't connect or access newsletter.example subscription script");
                                }
                            } catch (UnsupportedEncodingException e2) {
                                e2.printStackTrace();
                            }
                        }
                    })).start();
                }

            });

            // Cancel changes no preferences; askedCount was already raised before the dialog was
            // shown.
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            });


            builder.show();

        }
    }



}
