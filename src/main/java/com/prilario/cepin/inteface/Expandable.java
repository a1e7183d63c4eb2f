package com.prilario.cepin.inteface;

import android.content.Context;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This extends Serializable, so implementations and the lists from getChildExpandables must hold
 * only serializable state.
 */
public interface Expandable<T> extends Serializable {
	ArrayList<T> getChildExpandables();

	String getUniquenessSign();// The only sign recorded by this Expandable

	String getParentName();// Display name of this Expandable

	boolean hasChoiceAll();/*
							 * Whether there is a sign of "all Choices" in the
							 * child node
							 */

	T getChoiceAllExpandable();/* Get the sign of "all Choices" in the child node */

	boolean hasSeacher();

	void find(Context context);// Search data in the child

	boolean hasNext();// sign if has the next level.
}
