/*
 * Adapter that renders each work experience entry as a row showing the company, a date range with
 * the job function, and a description line. It owns a mutable list that callers reach through
 * getItems and addItems. After changing the list, callers must call notifyDataSetChanged
 * themselves, as the list task does. Row views are recycled, and their child views are looked up
 * through ViewHolderHelper's cache.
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
import com.prilario.cepin.model.WorkExperience;
import com.prilario.cepin.util.DateUtils;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class WorkExperienceAdapter extends BaseAdapter {

	/**
	 * Never null; the list task clears it and refills it through addItems.
	 */
	private List<WorkExperience> items = new ArrayList<WorkExperience>();

	private Context context;

	public WorkExperienceAdapter(Context context) {
		this.context = context;
	}

	public List<WorkExperience> getItems() {
		return items;
	}

	/**
	 * Appends to the list and does not replace it, and a null list is ignored, so a caller that
	 * wants a reload must clear getItems first.
	 */
	public void addItems(List<WorkExperience> items) {
		if (items != null) {
			this.items.addAll(items);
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
		// The position doubles as the id, so ids change when rows are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Inflation and scaling happen only for a new row, so a recycled view is not scaled a
			// second time.
			convertView = LayoutInflater.from(context).inflate(R.layout.work_experience_item, null);
			LayoutUtils.applyScaleToGroup((ViewGroup) convertView.findViewById(R.id.root));
		}
		TextView companyTxt = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.company_name);
		TextView contentTxt = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.content);
		TextView descTxt = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.desc);

		WorkExperience workExperience = this.items.get(position);
		companyTxt.setText(workExperience.getCompany());

		StringBuffer contentTxtStr = new StringBuffer();
		// An empty end date shows 至今 (present). For example, a formatted start date, an empty end
		// date and the function Engineer give "start - 至今 | Engineer".
		contentTxtStr.append(DateUtils.formatYearMonth(workExperience.getStartDate())).append(" - ")
				.append(TextUtils.isEmpty(workExperience.getEndDate()) ? "至今" : DateUtils.formatYearMonth(workExperience.getEndDate())).append(" | ")
				.append(workExperience.getJobFunction());
		contentTxt.setText(contentTxtStr.toString());

		// The label is always shown; when the description is empty, the row shows only the label.
		StringBuilder descTxtStr = new StringBuilder("工作描述：");
		descTxtStr.append(TextUtils.isEmpty(workExperience.getContent()) ? "" : workExperience.getContent());
		descTxt.setText(descTxtStr.toString());
		return convertView;
	}

}
