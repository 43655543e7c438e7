/*
 * Runnable that shows the canvas's tag text as a short toast.
 */
package com.galsaria.neoteria;

import android.widget.Toast;

final class ToastTask implements Runnable {
	private myCanvas canvas;

	ToastTask(myCanvas canvas) {
		this.canvas=canvas;
	}

	@Override
	public final void run() {
		// The text is read from canvas.tag when the task runs.
		Toast.makeText(canvas.getContext(), canvas.tag, Toast.LENGTH_SHORT).show();
	}
}
