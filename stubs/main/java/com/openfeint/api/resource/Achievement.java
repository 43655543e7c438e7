// Stand-in for the OpenFeint SDK's Achievement: unlock really unlocks it.
package com.openfeint.api.resource;

public class Achievement {
	public float percentComplete;
	public boolean isUnlocked;

	public void unlock(UnlockCB cb) {
		isUnlocked = true;
		percentComplete = 100.0F;
		if (cb != null) {
			cb.onSuccess();
		}
	}

	public abstract static class LoadCB {
		public abstract void onSuccess();
	}

	public abstract static class UnlockCB {
		public abstract void onSuccess();
	}
}
