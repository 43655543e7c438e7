/*
 * Activity that shows a full-screen landscape game view, starts a license check and initializes
 * OpenFeint without logging in. onCreate gives the myCanvas view the sensor service, the display
 * rotation, the activity and a version title, and sets its keyboard flag. Lifecycle callbacks
 * forward to the canvas: music loads on resume and is released on pause, and instance state goes
 * to canvas.saveState. The license checker is shut down on destroy. onCreateDialog builds the
 * unlicensed prompt with buy and quit buttons.
 */
package com.galsaria.neoteria;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings.Secure;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import com.android.vending.licensing.AESObfuscator;
import com.android.vending.licensing.LicenseChecker;
import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.ServerManagedPolicy;
import com.openfeint.api.Notification;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.OpenFeintSettings;
import com.ttInject.adapt.activity.BaseAdaptActivity;

public class Startup extends BaseAdaptActivity
{
	private static final byte[] licenseSalt = new byte[] { 0, 1, 2, 3, 4, 5, 6, 7, 

		8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 }; 
	
	public myCanvas canvas;
	
	private Handler handler = new StartupHandler(this);
	
	private LicenseCheckerCallback licenseCallback;
	private LicenseChecker licenseChecker;
	
	private NotificationFilter notificationDelegate;
	
	/**
	 * On devices whose name contains "R800", keyboardHidden becomes true when either the hard
	 * keyboard or the navigation controls are exposed. On other devices only an exposed hard
	 * keyboard sets it.
	 */
	private void updateKeyboardState() {
        if (android.os.Build.DEVICE.contains("R800")) {
            if ((getResources().getConfiguration().hardKeyboardHidden==Configuration.HARDKEYBOARDHIDDEN_NO) || (getResources().getConfiguration().navigationHidden==Configuration.NAVIGATIONHIDDEN_NO)) {
                canvas.keyboardHidden = true;
            } else {
                canvas.keyboardHidden = false;
            }
        } else {
            canvas.keyboardHidden = false;
            if (getResources().getConfiguration().hardKeyboardHidden==Configuration.HARDKEYBOARDHIDDEN_NO) {
                canvas.keyboardHidden = true;
            }
        }
    }
	
	/**
	 * Returns "??" when the package lookup fails.
	 */
	private String getVersionName() {
		String versionName = "??";
		
		try {	
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		return versionName;
	}
	
	/**
	 * Recomputes the keyboard flag whenever a configuration change is delivered to this activity.
	 */
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		updateKeyboardState();
		
	}
	 
	
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);  
       
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);      
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        setContentView(R.layout.main);
        
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
     
       
        // The canvas must be looked up before the license check and the later setup steps, because
        // those steps write its fields.
        canvas = (myCanvas)findViewById(R.id.graphics);
        
        String android_id = Secure.getString(getContentResolver(), Secure.ANDROID_ID);

        this.licenseCallback = new LicenseCallback(this);
        
        String base64EncodedPublicKey = "YOUR_BASE64_PUBLIC_KEY";
        
        this.licenseChecker = new LicenseChecker(this, new ServerManagedPolicy(this, new AESObfuscator(licenseSalt, getPackageName(), android_id)), base64EncodedPublicKey);
        
        
        this.setProgressBarIndeterminateVisibility(true);
        
        // The result arrives asynchronously through licenseCallback.
        this.licenseChecker.checkAccess(this.licenseCallback);
        
        
        OpenFeintSettings settings = new OpenFeintSettings("Neoteria", "YOUR_PRODUCT_KEY", "YOUR_PRODUCT_SECRET",
        			"YOUR_CLIENT_APP_ID");
        OpenFeint.initializeWithoutLoggingIn(this, settings, new FeintLoginDelegate(this));
        
        
        notificationDelegate = new NotificationFilter();
        Notification.setDelegate(notificationDelegate);
        

        canvas.sensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
        Display display = ((WindowManager)getSystemService(WINDOW_SERVICE)).getDefaultDisplay(); 
        canvas.rotation = display.getOrientation();
        
        canvas.setActivity(this);
        
        
        // dont turn off the screen	   
        canvas.setKeepScreenOn(true);
        canvas.title = "v"+getVersionName();
        
        // Runs last so canvas is already assigned when keyboardHidden is written.
        updateKeyboardState();
        
    }
        
    @Override
    protected Dialog onCreateDialog(int id) {
        // The id is ignored, so every request gets the same unlicensed dialog.
        return new AlertDialog.Builder(this)
            .setTitle(R.string.unlicensed_dialog_title)
            .setMessage(R.string.unlicensed_dialog_body)
            .setPositiveButton(R.string.buy_button, new BuyButtonListener(this))
            .setNegativeButton(R.string.quit_button, new ExitClickListener(this))
            .create();
    }
    
    protected void onDestroy() {
        super.onDestroy();
        // Guards against onDestroy running when the checker was never created.
        if (this.licenseChecker != null)
            this.licenseChecker.onDestroy();
    }
    
    
    protected void onResume() {
    	super.onResume();
        canvas.loadMusic();
    }
    
    protected void onSaveInstanceState(Bundle state) {
        super.onSaveInstanceState(state);
        canvas.saveState(state);
    }
    
    protected void onPause() {
    	super.onPause();
    	// Touch state is reset on pause only when the canvas is in mode 4.
    	if (canvas.mode == 4) {
    		canvas.resetTouchState();
    	}
    	// Static release that pairs with the loadMusic call in onResume.
    	myCanvas.releaseMusic();
    }
    
    protected void onStop() {
    	super.onStop();
    	
    }
    
    
    protected void onStart() {
    	super.onStart();
    }
    
    
    
}
