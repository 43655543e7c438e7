// Stand-in for the OpenFeint SDK's sign-in service: nobody is ever logged in, so the delegate is
// never told of a login.
package com.openfeint.api;

import android.content.Context;

public class OpenFeint {
	public static void initializeWithoutLoggingIn(Context context, OpenFeintSettings settings, OpenFeintDelegate delegate) {
	}

	public static boolean isUserLoggedIn() {
		return false;
	}
}
