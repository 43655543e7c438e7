package com.galsaria.neoteria;

import com.openfeint.api.resource.Achievement;

/** OpenFeint achievement load callback that unlocks the given achievement */
final class AchievementUnlocker extends Achievement.LoadCB {
	private final Achievement achievement;	/**< The OpenFeint achievement object to unlock when the callback fires */
	private myCanvas canvas;

	/** Stores references to the canvas and the target achievement */
	AchievementUnlocker(myCanvas canvas, Achievement achievement) {
		this.canvas=canvas;
		this.achievement=achievement;
	}

	/** Called by OpenFeint once the achievement data has been loaded; if the achievement isn't already unlocked, it calls unlock to award it */
	@Override
	public final void onSuccess() {
		// unlock is called only for an achievement that is still locked. The null argument passes
		// no completion callback.
		if (!achievement.isUnlocked) {
			achievement.unlock(null);
		}
	}
}
