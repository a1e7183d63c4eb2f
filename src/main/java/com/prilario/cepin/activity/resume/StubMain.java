/*
 * Declares an empty main method; running this class does nothing.
 */
package com.prilario.cepin.activity.resume;

public class StubMain {
	public static void main(String[] args) {
	}
}
