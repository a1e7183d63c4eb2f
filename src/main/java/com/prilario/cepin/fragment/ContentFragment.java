/*
 * Hosts the career guide screen as a child fragment inside a frame created in code. The frame gets
 * R.id.content_frame so the child transaction can target it by id.
 */
package com.prilario.cepin.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.CareerGuideAvtivity;

/**
 * The content of the old main screen: the career guide grid (the old app's fragment without
 * another host), which the dynamics service keeps marked with what is new.
 */
public class ContentFragment extends BaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		FrameLayout frame = new FrameLayout(getActivity());
		frame.setId(R.id.content_frame);
		return frame;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// This runs only on first creation: after a restore, the child fragment manager has
		// already re-added the guide, and replacing it again would create a second instance.
		if (savedInstanceState == null) {
			getChildFragmentManager().beginTransaction().replace(R.id.content_frame, new CareerGuideAvtivity()).commit();
		}
	}
}
