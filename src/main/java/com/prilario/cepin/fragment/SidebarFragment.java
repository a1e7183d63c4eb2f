/*
 * Inflates the sidebar layout and makes its whole root view one click target.
 */
package com.prilario.cepin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.prilario.cepin.R;

/**
 * The old main screen's sidebar; a tap on it hands back to the screen (SidebarCallback).
 */
public class SidebarFragment extends BaseFragment implements View.OnClickListener {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_sidebar, container, false);
		view.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		((SidebarCallback) getActivity()).closeSidebar();
	}
}
