// Stand-in for the licensing library's callback, with the member names LicenseCallback overrides:
// a() is the allowance, b() the refusal.
package com.android.vending.licensing;

public interface LicenseCheckerCallback {
	void a();

	void b();

	void applicationError(ApplicationErrorCode errorCode);

	enum ApplicationErrorCode {
	}
}
