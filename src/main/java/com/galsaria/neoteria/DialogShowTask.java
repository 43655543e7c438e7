/*
 * Runnable that shows the dialog held by the canvas when run.
 */
package com.galsaria.neoteria;

final class DialogShowTask implements Runnable {
	private myCanvas canvas;

	DialogShowTask(myCanvas canvas) {
		this.canvas=canvas;
	}

	@Override
	public final void run() {
		canvas.dialog.show();
	}
}
