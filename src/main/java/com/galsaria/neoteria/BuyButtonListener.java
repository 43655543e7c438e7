package com.galsaria.neoteria;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog click listener that opens the game's page in the store.
 */
final class BuyButtonListener implements DialogInterface.OnClickListener {
	private Startup startup;

	/** @param activity the Startup activity that opens the store page */
	BuyButtonListener(Startup activity) {
		this.startup = activity;
	}

	/** Opens market://details?id= with the game's package name */
	@Override
	public final void onClick(DialogInterface dialogInterface, int which) {
		startup.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + startup.getPackageName())));
	}
}
