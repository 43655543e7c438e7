package com.galsaria.neoteria;

import android.os.Handler;
import android.os.Message;

/** Handler for the Startup activity; ignores all messages */
final class StartupHandler extends Handler {
	private Startup startup;

	/** Stores a reference to the Startup Activity */
	StartupHandler(Startup startup) {
		this.startup = startup;
	}

	/**
	 * Every message is dropped. The stored activity is not read.
	 */
	@Override
	public final void handleMessage(Message msgs) {
		
	}
}
