/*
 * Lists the positions recommended to the user, as plain TextViews built in code. Each row has the
 * position name on the first line and company, city, salary and match rate on the second. Callers
 * fill the live list from getItems and then refresh.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.listener.ResultListener;
import com.prilario.cepin.model.RecommendWork;

import java.util.ArrayList;
import java.util.List;

/**
 * 为我推荐的职位：职位、企业、城市、薪资和匹配度
 */
public class RecommendWorkAdapter extends BaseAdapter {
	private final Context context;
	private final List<RecommendWork> items = new ArrayList<RecommendWork>();
	private ResultListener listener;

	public RecommendWorkAdapter(Context context) {
		this.context = context;
	}

	public void setListener(ResultListener listener) {
		this.listener = listener;
	}

	/** The live list; callers change it and then notify. */
	public List<RecommendWork> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is a TextView; otherwise a new one is made.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		RecommendWork work = items.get(position);
		row.setPadding(24, 24, 24, 24);
		// The second-line fields are separated by two spaces, and the match rate follows its label
		// directly, so a rate of 80 ends the row with 匹配度80.
		row.setText(work.getPositionName() + "\n" + work.getCompanyName() + "  " + work.getCity() + "  "
				+ work.getSalary() + "  匹配度" + work.getMatchRate());
		return row;
	}
}
