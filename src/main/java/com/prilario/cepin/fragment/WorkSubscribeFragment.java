/*
 * Shows the user's position subscription as text and opens PostConditionActivity from the edit
 * button. Each onResume sends a WorkSubscribeLoadRequest tagged with the fragment. Its reply
 * reaches showSubscribe, which first writes the conditions to the preferences and then renders
 * region, property and salary. Region codes become names through RegionDao, and property codes
 * through two parallel string arrays.
 */
package com.prilario.cepin.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.activity.PostConditionActivity;
import com.prilario.cepin.db.dao2.RegionDao;
import com.prilario.cepin.db.model.Region;
import com.prilario.cepin.model.PostSubscribe;
import com.prilario.cepin.model.ReturnData;
import com.prilario.cepin.util.PrefsUtils;
import com.prilario.cepin.volley.RequestManager;
import com.prilario.cepin.volley.ResponseListener;

import java.util.Arrays;
import java.util.List;

/**
 * The position subscription of the user: its conditions, read from the server each time the tab
 * shows and kept in the preferences that the condition screen starts from. The button opens that
 * screen.
 */
public class WorkSubscribeFragment extends BaseFragment implements View.OnClickListener {
	TextView conditionView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_work_subscribe, container, false);
		conditionView = (TextView) view.findViewById(R.id.tv_condition);
		view.findViewById(R.id.btn_edit).setOnClickListener(this);
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	public void refresh() {
		ResponseListener spec = new ResponseListener(ReturnData.class, PostSubscribe.class);
		RequestManager.addRequest(new WorkSubscribeLoadRequest(this, getActivity(), 0, spec), this);
	}

	final void showSubscribe(PostSubscribe subscribe) {
		// Null fields and a null subscription become empty strings, so the split and replace calls
		// below never see null.
		String region = subscribe == null ? "" : nonNull(subscribe.getAddress());
		String property = subscribe == null ? "" : nonNull(subscribe.getJobPropertys());
		String salary = subscribe == null ? "" : nonNull(subscribe.getSalary());
		// These three keys are always written, so an empty subscription clears values left from an
		// earlier one.
		PrefsUtils.putString(getActivity(), "post_region", region);
		PrefsUtils.putString(getActivity(), "post_property", property);
		PrefsUtils.putString(getActivity(), "post_salary", salary);
		// The other four keys are written only when there is a subscription, and they keep their
		// old values when there is none.
		if (subscribe != null) {
			PrefsUtils.putString(getActivity(), "post_function", nonNull(subscribe.getJobFunctions()));
			PrefsUtils.putString(getActivity(), "post_industry", nonNull(subscribe.getIndustries()));
			PrefsUtils.putString(getActivity(), "company_nature", nonNull(subscribe.getCompanyNature()));
			PrefsUtils.putString(getActivity(), "company_size", nonNull(subscribe.getCompanySize()));
		}
		if (TextUtils.isEmpty(region) && TextUtils.isEmpty(property) && TextUtils.isEmpty(salary)) {
			conditionView.setText(R.string.no_subscribe);
			return;
		}
		StringBuilder regionNames = new StringBuilder();
		// Each comma-separated code is looked up by PathCode. Codes with no row are skipped, and
		// the names found are joined with commas, with no leading comma.
		for (String code : region.split(",")) {
			Region r = new RegionDao(getActivity()).findFirstWhere2("PathCode = ?", new String[] {code});
			if (r != null) {
				regionNames.append(regionNames.length() > 0 ? "," : "").append(r.getRegionName());
			}
		}
		conditionView.setText(getString(R.string.work_position) + ": " + regionNames + "\n"
				+ getString(R.string.work_property) + ": " + names(R.array.workPropertyNames, R.array.workPropertyValues, property) + "\n"
				+ getString(R.string.payment) + ": " + salary.replace("min", ""));
	}

	/**
	 * Finds each comma-separated code's index in valuesRes and takes the name at that index in
	 * namesRes. For example, values {"1","2"}, names {"A","B"} and signs "2,9" give "B", because 9
	 * is not found. The two arrays must be parallel.
	 */
	private String names(int namesRes, int valuesRes, String signs) {
		List<String> values = Arrays.asList(getResources().getStringArray(valuesRes));
		String[] names = getResources().getStringArray(namesRes);
		StringBuilder sb = new StringBuilder();
		for (String sign : signs.split(",")) {
			int i = values.indexOf(sign);
			if (i >= 0) {
				sb.append(sb.length() > 0 ? "," : "").append(names[i]);
			}
		}
		return sb.toString();
	}

	private static String nonNull(String s) {
		return s == null ? "" : s;
	}

	@Override
	public void onClick(View v) {
		startActivity(new Intent(getActivity(), PostConditionActivity.class));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		RequestManager.cancelAll(this);
	}
}
