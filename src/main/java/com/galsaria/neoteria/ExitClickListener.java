package com.galsaria.neoteria;

import android.content.DialogInterface;

/**
 * Dialog click listener that finishes the Startup activity.
 */
final class ExitClickListener implements DialogInterface.OnClickListener {
	private Startup startup;

	/** @param activity the Startup activity to finish */
	ExitClickListener(Startup activity) {
		this.startup = activity;
	}

	/** Calls finish() on the Startup activity */
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		// which is not checked, so any button of the dialog closes the activity.
		startup.finish();
	}
}
