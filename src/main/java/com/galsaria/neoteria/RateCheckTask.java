package com.galsaria.neoteria;

import android.content.Context;
import android.content.SharedPreferences;
import com.galsaria.rating.RatePrompt;

/** Task that counts launches and offers the app-rating prompt once the app has been launched often enough and used for at least 3 days */
final class RateCheckTask implements Runnable {
	private myCanvas canvas;		/**< Canvas used for obtaining the context */

	/** Stores a reference to the canvas for use during the rating check */
	RateCheckTask(myCanvas canvas) {
		this.canvas=canvas;
	}

	/** Shows the rating prompt when the launch count is at least 7 and the first launch is at least 3 days ago, unless the player has opted out */
	@Override
	public final void run() {
		Context context = canvas.getContext();
		SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
		if (prefs.getBoolean("dontshowagain", false)) {
			return;
		}
		SharedPreferences.Editor editor = prefs.edit();

		// Counted on every run that is not opted out, whether or not the prompt appears.
		long launch_count
			= prefs.getLong("launch_count", 0) + 1;
		editor.putLong("launch_count", launch_count);

		Long date_firstLaunch = prefs.getLong(
			"date_firstlaunch", 0);
		// 0 means no date was stored yet, so the first run records the current time.
		if (date_firstLaunch == 0) {
			date_firstLaunch = System.currentTimeMillis();
			editor.putLong("date_firstlaunch",
				date_firstLaunch);
		}

		if (launch_count >= 7) {
			if (System.currentTimeMillis() >= date_firstLaunch +
				(3 * 24 * 60 * 60 * 1000)) {
				RatePrompt.showRateDialog(context, editor);
			}
		}

		// The count and first date are saved even when no prompt is shown. The same editor was
		// handed to the prompt.
		editor.commit();
	}
}
