/*
 * App-wide static constants; at present only pageSize, fixed at 10.
 */
package com.prilario.cepin.util;

/**
 * 应用的静态变量
 */
public class AppConstants {
	
	public static final int pageSize = 10;
}
