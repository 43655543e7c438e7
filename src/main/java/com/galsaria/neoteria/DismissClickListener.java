/*
 * Dialog click listener that dismisses the dialog it was clicked on.
 */
package com.galsaria.neoteria;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
	private myCanvas canvas;

	DismissClickListener(myCanvas canvas) {
		this.canvas=canvas;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The dialog closes the same way whichever button was pressed.
		dialog.dismiss();
	}
}
