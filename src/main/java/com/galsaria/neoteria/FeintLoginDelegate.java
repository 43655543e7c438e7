package com.galsaria.neoteria;

import com.openfeint.api.OpenFeintDelegate;
import com.openfeint.api.resource.CurrentUser;

/** OpenFeint delegate that reacts to user login events */
final class FeintLoginDelegate extends OpenFeintDelegate {
	private Startup startup;

	FeintLoginDelegate(Startup startup) {
		this.startup = startup;
	}

	/** Called by the OpenFeint SDK when the user logs in; loads the save data if the canvas has one */
	@Override
	public final void userLoggedIn(CurrentUser user) {
		// When no save data exists at login, nothing is loaded.
		if (startup.canvas.saveData!=null) {
			startup.canvas.saveData.loadFromCloud();
		}
	}
}
