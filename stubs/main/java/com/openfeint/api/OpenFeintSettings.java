// Stand-in for the OpenFeint SDK's settings: only the constructor Startup calls.
package com.openfeint.api;

public class OpenFeintSettings {
	public OpenFeintSettings(String name, String key, String secret, String id) {
	}
}
