/*
 * Lets an animator read and write a MaterialRippleLayout's ripple radius as a Float; get and set
 * act on the object passed in, not on the stored rippleLayout field.
 */
package com.prilario.cepin.widget;

import android.util.Property;

/**
 * Property wrapper for the ripple radius.
 */
class RippleRadiusProperty extends Property<MaterialRippleLayout, Float> {

	final MaterialRippleLayout rippleLayout;

	RippleRadiusProperty(MaterialRippleLayout rippleLayout,
			Class<MaterialRippleLayout> materialRippleLayoutClass, String name) {
		super(Float.class, name);
		this.rippleLayout = rippleLayout;
	}

	@Override
	public Float get(MaterialRippleLayout object) {
		return object.getRadius();
	}

	@Override
	public void set(MaterialRippleLayout object, Float value) {
		object.setRadius(value.floatValue());
	}
}
