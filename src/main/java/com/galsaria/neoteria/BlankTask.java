package com.galsaria.neoteria;

/** Runnable that does nothing */
final class BlankTask implements Runnable {
	private myCanvas canvas;

	/** Stores a reference to the canvas (unused) */
	BlankTask(myCanvas canvas) {
		this.canvas=canvas;
	}

	/**
	 * The body is empty, so running it changes no state.
	 */
	@Override
	public final void run() {

	}
}
