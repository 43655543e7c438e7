// Stand-in for the OpenFeint SDK's signed-in user (handed to OpenFeintDelegate.userLoggedIn).
package com.openfeint.api.resource;

public class CurrentUser {
}
