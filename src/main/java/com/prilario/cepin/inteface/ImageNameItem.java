/*
 * Lets one picture-and-name view show any model type that implements these two getters.
 */
package com.prilario.cepin.inteface;

/**
 * An item shown as a picture with a name under it.
 */
public interface ImageNameItem {
	String getImgUrl();

	String getName();
}
