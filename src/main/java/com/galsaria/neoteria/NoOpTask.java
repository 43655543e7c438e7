package com.galsaria.neoteria;

/** Runnable that does nothing */
final class NoOpTask implements Runnable {
	private myCanvas canvas;

	/** Stores a reference to the canvas (unused) */
	NoOpTask(myCanvas canvas) {
		this.canvas=canvas;
	}

	/**
	 * The body is empty, so running it changes no state.
	 */
	@Override
	public final void run() {

	}
}
