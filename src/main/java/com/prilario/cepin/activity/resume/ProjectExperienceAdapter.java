/*
 * Backs a list view of project experience. addList appends Project records, and getView renders
 * each one into a reused row with three text views: the project name, a dates-and-duty line, and a
 * labelled description.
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
import com.prilario.cepin.model.Project;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class ProjectExperienceAdapter extends BaseAdapter {
	private List<Project> list = new ArrayList<Project>();
	private Context context;

	public ProjectExperienceAdapter(Context context) {
		this.context = context;
	}

	public List<Project> getList() {
		return list;
	}

	/**
	 * Accumulates across calls; null input is skipped.
	 */
	public void addList(List<Project> list) {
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
		// The row id is just the position.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.project_experience_item, null);
			// Only freshly inflated rows are scaled, which keeps recycled rows from being scaled
			// again.
			LayoutUtils.scaleContentView((ViewGroup) convertView.findViewById(R.id.root));
		}
		TextView name = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.project_name);
		TextView content = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.project_content);
		TextView desc = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.project_desc);
		Project project = list.get(position);
		name.setText(project.getName());
		StringBuffer sb = new StringBuffer();
		sb.append(TimeUtil.reformat(project.getStartDate()));
		sb.append(" - ");
		// A missing end date is shown as 至今.
		sb.append(TextUtils.isEmpty(project.getEndDate())?"至今":TimeUtil.reformat(project.getEndDate()));
		// Unlike major in the education row, duty is always appended, so the line always ends with
		// | followed by the duty.
		sb.append(" | ");
		sb.append(project.getDuty());
		content.setText(sb.toString());
		// Empty or null content leaves only the 项目描述 label, so the text null is never shown.
		desc.setText("项目描述："+(TextUtils.isEmpty(project.getContent())?"":project.getContent()));
		return convertView;
	}

}
