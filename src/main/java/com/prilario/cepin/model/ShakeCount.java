/*
 * Carries one number, the shakes left today, read from SurplusCount. It is 0 until data sets it.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

/**
 * How many shakes the user has left today.
 */
public class ShakeCount implements Serializable {
	private static final long serialVersionUID = 1L;

	private int SurplusCount;

	public int getSurplusCount() {
		return SurplusCount;
	}
}
