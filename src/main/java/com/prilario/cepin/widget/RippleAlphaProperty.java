/*
 * Lets an animator read and write a MaterialRippleLayout's ripple alpha as an Integer; get and set
 * act on the object passed in, not on the stored rippleLayout field.
 */
package com.prilario.cepin.widget;

import android.util.Property;

/**
 * Property wrapper for the ripple alpha.
 */
class RippleAlphaProperty extends Property<MaterialRippleLayout, Integer> {

	final MaterialRippleLayout rippleLayout;

	RippleAlphaProperty(MaterialRippleLayout rippleLayout,
			Class<MaterialRippleLayout> materialRippleLayoutClass, String name) {
		super(Integer.class, name);
		this.rippleLayout = rippleLayout;
	}

	@Override
	public Integer get(MaterialRippleLayout object) {
		return object.getRippleAlpha();
	}

	@Override
	public void set(MaterialRippleLayout object, Integer value) {
		object.setRippleAlpha(value);
	}
}
