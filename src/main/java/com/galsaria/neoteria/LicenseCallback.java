package com.galsaria.neoteria;

import android.util.Log;

import com.android.vending.licensing.LicenseCheckerCallback;
import com.android.vending.licensing.LicenseCheckerCallback.ApplicationErrorCode;

/**
 * Licensing callback for the Startup activity:
 *   - a(): does nothing.
 *   - applicationError(): logs the error.
 *   - b(): shows dialog 0.
 * Nothing is done once the activity is finishing.
 */
final class LicenseCallback implements LicenseCheckerCallback {
	private Startup activity;				/**< Activity checked with isFinishing() and used to show the dialog */

	LicenseCallback(Startup startup) {
		// The byte argument is ignored, so both constructors only store the activity.
		this(startup, (byte) 0);
	}

	private LicenseCallback(Startup startup, byte b) {
		activity = startup;
	}

	/** Does nothing */
	@Override
	public final void a() {
		// The branch is empty, so a() has no effect either way.
		if (activity.isFinishing()) {

		}
	}

	/** Logs the licensing error */
	@Override
	public final void applicationError(ApplicationErrorCode errorCode) {
		if (!activity.isFinishing()) {
			// Print the error for debugging
			String errorMessage = "LVL error:" + errorCode;
			Log.d("debug", errorMessage);
		}
	}

	/** Shows dialog 0 on the activity */
	@Override
	public final void b() {
		if (!activity.isFinishing()) {
			// No dialog is requested once the activity is finishing.
			activity.showDialog(0);
		}
	}
}
