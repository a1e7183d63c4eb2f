/*
 * Backs a list view of education entries. Callers append Education records with addList, and
 * getView renders each one into a reused row that shows the school name and a one-line summary of
 * dates, major and degree.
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
import com.prilario.cepin.model.Education;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class EducationExperienceAdapter extends BaseAdapter {
	private List<Education> list = new ArrayList<Education>();
	private Context context;

	public EducationExperienceAdapter(Context context) {
		this.context = context;
	}

	public List<Education> getList() {
		return list;
	}

	/**
	 * Appends rather than replaces, so repeated calls accumulate; a null list is ignored. Nothing
	 * here calls notifyDataSetChanged.
	 */
	public void addList(List<Education> list) {
		if (list != null) {
			this.list.addAll(list);
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int id) {
		// The position doubles as the id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		// Inflation and scaling run only for new rows, so a recycled row is not scaled a second
		// time.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.edu_experience_item, null);
			LayoutUtils.scaleContentView((ViewGroup) convertView.findViewById(R.id.root));
		}
		TextView tvCompanyName = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.company_name);
		TextView tvContent = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.content);
		Education we = list.get(position);
		tvCompanyName.setText(we.getSchool());
		StringBuffer sb = new StringBuffer();
		sb.append(TimeUtil.reformat(we.getStartDate()));
		sb.append(" - ");
		// An empty end date marks an ongoing entry and shows 至今. For example, an empty major and a
		// set degree give start - 至今 | degree.
		sb.append(TextUtils.isEmpty(we.getEndDate())?"至今":TimeUtil.reformat(we.getEndDate()));
		if (!TextUtils.isEmpty(we.getMajor())) {
			sb.append(" | ");
			sb.append(we.getMajor());
		}
		if (!TextUtils.isEmpty(we.getDegree())) {
			sb.append(" | ");
			sb.append(we.getDegree());
		}
		tvContent.setText(sb.toString());
		return convertView;
	}

}
