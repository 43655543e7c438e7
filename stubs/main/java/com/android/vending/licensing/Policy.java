// Stand-in for the licensing library's Policy (the project only hands one to LicenseChecker).
package com.android.vending.licensing;

public interface Policy {
}
