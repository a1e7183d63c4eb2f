/*
 * Shows and edits the user's campus fair school subscriptions. onResume calls refresh, which
 * queues a CampusSubscribeLoadRequest whose success feeds showSchools. The save button queues a
 * CampusSubscribeSaveRequest with the trimmed text, and when that succeeds it calls refresh again,
 * so the label shows what the server now holds. Every request is tagged with this fragment and
 * cancelled together in onDestroy.
 */
package com.prilario.cepin.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.model.SchoolResponse;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

/**
 * The campus fair subscription of the user: the schools whose fairs it follows, read from the
 * server each time the tab shows; the schools typed in the field (comma separated) replace them.
 */
public class CampusSubscribeFragment extends BaseFragment implements View.OnClickListener {
	TextView schoolsView;
	EditText schoolsEdit;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_campus_subscribe, container, false);
		schoolsView = (TextView) view.findViewById(R.id.tv_schools);
		schoolsEdit = (EditText) view.findViewById(R.id.et_schools);
		view.findViewById(R.id.btn_save).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume keeps the label current after the user comes back from another
		// screen.
		refresh();
	}

	public void refresh() {
		ResponseListener spec = new ResponseListener(ReturnData.class, SchoolResponse.class);
		// Method 0 is Volley's GET; the request builds its parameters into the URL.
		RequestManager.addRequest(new CampusSubscribeLoadRequest(this, getActivity(), 0, spec), this);
	}

	final void showSchools(SchoolResponse response) {
		String schools = response == null ? null : response.getSchools();
		// A null response, or null or empty schools, shows the no_subscribe text.
		if (TextUtils.isEmpty(schools)) {
			schoolsView.setText(R.string.no_subscribe);
		} else {
			schoolsView.setText(schools);
		}
	}

	@Override
	public void onClick(View v) {
		// The trimmed text is sent as one string, even when it is empty.
		String schools = schoolsEdit.getText().toString().trim();
		ResponseListener spec = new ResponseListener(ReturnData.class, String.class);
		// Method 1 is Volley's POST; the request sends its parameters in the body.
		RequestManager.addRequest(new CampusSubscribeSaveRequest(this, getActivity(), 1, spec, schools), this);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops pending requests tagged with this fragment so that none of their callbacks reach
		// it after it is destroyed.
		RequestManager.cancelAll(this);
	}
}
