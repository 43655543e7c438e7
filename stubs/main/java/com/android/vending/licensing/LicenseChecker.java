// Stand-in for the licensing library's LicenseChecker. Its licence server always refuses: the
// answer is the callback's refusal, posted on the main thread as an asynchronous check would be.
package com.android.vending.licensing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class LicenseChecker {
	public LicenseChecker(Context context, Policy policy, String encodedPublicKey) {
	}

	public void checkAccess(final LicenseCheckerCallback callback) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.b();
			}
		});
	}

	public void onDestroy() {
	}
}
