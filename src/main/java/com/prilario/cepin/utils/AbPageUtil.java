/*
 * Holds a single shared page-size constant, PAGESIZE, fixed at 10.
 */
package com.prilario.cepin.utils;

public class AbPageUtil {
	public static final int PAGESIZE = 10;
}
