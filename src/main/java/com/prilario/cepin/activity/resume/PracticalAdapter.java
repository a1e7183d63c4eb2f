/*
 * Supplies the list rows for practical-experience entries. Each row shows the name and title
 * joined by " | ", a year-month date range, and the content text. getCount, getItem and getView
 * all read the same in-memory list by position, and that list only grows through addItems. Row
 * views are inflated once, scaled, and reused through cached child lookups.
 */
package com.prilario.cepin.activity.resume;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.adapter.ViewHolderHelper;
import com.prilario.cepin.model.Practical;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 实践经验适配器
 * 
 */

public class PracticalAdapter extends BaseAdapter {
	/**
	 * getItems hands out this same list object, so any change made through it is what getCount and
	 * getView see next.
	 */
	private List<Practical> items = new ArrayList<Practical>();
	private Context context;

	public PracticalAdapter(Context context) {
		super();
		this.context = context;
	}

	public List<Practical> getItems() {
		return items;
	}

	/**
	 * A null argument is ignored; otherwise every entry is appended after the existing ones,
	 * duplicates included.
	 */
	public void addItems(List<Practical> practicalList) {
		if (practicalList != null) {
			items.addAll(practicalList);
		}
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
		// The id is just the position, so it follows the row and not the entry.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflation and scaling happen only for a new view, so a recycled convertView is not
			// scaled a second time.
			convertView = LayoutInflater.from(context).inflate(R.layout.work_experience_item, null);
			LayoutUtils.applyScaleToGroup((ViewGroup) convertView.findViewById(R.id.root));
		}
		TextView nameView = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.company_name);
		TextView timeView = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.content);
		TextView contentView = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.desc);
		Practical practical = items.get(position);
		nameView.setText(practical.getName() + " | " + practical.getTitle());
		
		StringBuffer timebuf = new StringBuffer();
		timebuf.append(DateUtils.formatYearMonth(practical.getStartDate())+" - ");
		// A null or empty end date shows "至今" in place of a formatted date, giving "<formatted
		// start> - 至今".
		timebuf.append(TextUtils.isEmpty(practical.getEndDate())?"至今":DateUtils.formatYearMonth(practical.getEndDate()));
		timeView.setText(timebuf.toString());
		
		contentView.setText(practical.getContent());
		
		return convertView;
	}
}
