// Stand-in for the licensing library's AESObfuscator: only the constructor Startup calls.
package com.android.vending.licensing;

public class AESObfuscator implements Obfuscator {
	public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
	}
}
