/*
 * Callback with a single method, onText, which receives one String.
 */
package com.prilario.cepin.listener;

public interface TextListener {
	public void onText(String str);
}
