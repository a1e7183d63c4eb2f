/*
 * Lists the evaluations that companies invited the user to, one plain TextView per row with the
 * company name, two spaces, then the position name. Rows are built in code with no layout file.
 * Callers fill the list through getItems and then refresh.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.model.Evaluation;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业邀请的测评：每行显示企业和职位
 */
public class EvaluationAdapter extends BaseAdapter {
	private final Context context;
	private final List<Evaluation> items = new ArrayList<Evaluation>();

	public EvaluationAdapter(Context context) {
		this.context = context;
	}

	/** The live list; callers change it and then notify. */
	public List<Evaluation> getItems() {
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
		// A recycled view is reused only when it is a TextView; otherwise a new TextView is made.
		TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		Evaluation evaluation = items.get(position);
		row.setPadding(24, 24, 24, 24);
		row.setText(evaluation.getCompanyName() + "  " + evaluation.getPositionName());
		return row;
	}
}
