/*
 * Dialog fragment that shows a progress message. Create it with newInstance: the message is kept
 * in the arguments bundle that onCreateView reads, so an instance made with the plain constructor
 * would get null from getArguments there.
 */
package com.prilario.cepin.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilario.cepin.R;

/**
 * 加载中提示框
 */
public class FragmentLoading extends DialogFragment {

	public static FragmentLoading newInstance(String message, boolean cancelable) {
		FragmentLoading fragment = new FragmentLoading();
		Bundle args = new Bundle();
		// Arguments survive the fragment being recreated, unlike a field set in code.
		args.putString("message", message);
		fragment.setArguments(args);
		fragment.setCancelable(cancelable);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_loading, container, false);
		TextView messageText = (TextView) view.findViewById(R.id.progress_text);
		messageText.setText(getArguments().getString("message"));
		return view;
	}
}
