/*
 * Supplies honour records to a list view, one row per entry. Each row shows the name and level
 * joined by " | " and the start date formatted as year and month. Records only accumulate through
 * addHonours, and getHonours exposes the live backing list.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.ViewHolderHelper;
import com.prilario.cepin.model.Honour;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 荣誉
 * 
 * 
 */
public class HonourAdapter extends BaseAdapter {
	private Context context;
	private List<Honour> honours = new ArrayList<Honour>();

	public HonourAdapter(Context context) {
		this.context = context;
	}

	public List<Honour> getHonours() {
		return honours;
	}

	/**
	 * A null list is ignored, and anything else is appended, so adding the same list twice shows
	 * its rows twice. Nothing here calls notifyDataSetChanged, so callers must do it.
	 */
	public void addHonours(List<Honour> honours) {
		if (null != honours)
			this.honours.addAll(honours);
	}

	@Override
	public int getCount() {
		return honours.size();
	}

	@Override
	public Object getItem(int position) {
		return honours.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an item's id changes whenever earlier items are added
		// or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Scaling runs only when a row is inflated; recycled rows were already scaled when
			// they were first created.
			convertView = LayoutInflater.from(context).inflate(R.layout.honour_item, null);
			LayoutUtils.applyScaleToGroup((ViewGroup) convertView.findViewById(R.id.root));
		}

		TextView nameTextView = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.name);
		TextView descTextView = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.desc);

		Honour honour = honours.get(position);
		// String concatenation prints a null part as "null", so a missing level gives "Award |
		// null".
		nameTextView.setText(honour.getName() + " | " + honour.getLevel());
		descTextView.setText(DateUtils.formatYearMonth(honour.getStartDate()));
		return convertView;
	}

}
