// Stand-in for the OpenFeint SDK's delegate, which FeintLoginDelegate extends.
package com.openfeint.api;

import com.openfeint.api.resource.CurrentUser;

public abstract class OpenFeintDelegate {
	public void userLoggedIn(CurrentUser user) {
	}
}
