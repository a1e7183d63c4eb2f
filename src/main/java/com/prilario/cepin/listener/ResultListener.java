/*
 * Callback with a single method, onResult, which receives an untyped Object value.
 */
package com.prilario.cepin.listener;

public interface ResultListener {
	public void onResult(Object obj);
}
