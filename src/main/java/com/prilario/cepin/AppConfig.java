/*
 * Holds the compile-time constant DEBUG, which is set to true here.
 */
package com.prilario.cepin;

public final class AppConfig {
	
	public static final boolean DEBUG = true;
	
}
