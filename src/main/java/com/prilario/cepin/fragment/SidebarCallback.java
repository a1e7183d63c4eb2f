/*
 * Implemented by the activity hosting SidebarFragment, which casts its activity to this type.
 */
package com.prilario.cepin.fragment;

/**
 * The screen holding the old app's sidebar; the sidebar asks it to close.
 */
public interface SidebarCallback {
	void closeSidebar();
}
