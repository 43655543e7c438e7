// Stand-in for the licensing library's Obfuscator (the project only hands one to ServerManagedPolicy).
package com.android.vending.licensing;

public interface Obfuscator {
}
