/*
 * Callback with a single method, onData, which receives an untyped Object payload.
 */
package com.prilario.cepin.listener;

public interface DataListener {
	public void onData(Object obj);
}
