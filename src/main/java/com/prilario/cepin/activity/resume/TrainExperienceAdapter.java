/*
 * Backs a list view of training entries. addList appends Training records, and getView fills a
 * reused row: the title view shows the training name and the content view shows dates,
 * organisation and content.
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
import com.prilario.cepin.model.Training;
import com.prilario.cepin.util.LayoutUtils;
import com.prilario.cepin.utils.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class TrainExperienceAdapter extends BaseAdapter {
	private List<Training> list = new ArrayList<Training>();
	private Context context;

	public TrainExperienceAdapter(Context context) {
		this.context = context;
	}

	public List<Training> getList() {
		return list;
	}

	/**
	 * Appends to the held list; null is ignored.
	 */
	public void addList(List<Training> list) {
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
		// The position is returned as the id.
		return id;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.training_experience_item, null);
			// Runs once for each inflated row, not on reuse.
			LayoutUtils.scaleContentView((ViewGroup) convertView.findViewById(R.id.root));
		}
		TextView tvCompanyName = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.company_name);
		TextView tvContent = (TextView) ViewHolderHelper.getCachedView(convertView, R.id.content);
		Training we = list.get(position);
		StringBuffer sb = new StringBuffer();
		sb.append(TimeUtil.reformat(we.getStartDate()));
		sb.append(" - ");
		// An empty end date becomes 至今.
		sb.append(TextUtils.isEmpty(we.getEndDate())?"至今":TimeUtil.reformat(we.getEndDate()));
		// Organisation and content each add their | separator only when non-empty. For example, an
		// empty organisation with content set gives start - end | content.
		sb.append(TextUtils.isEmpty(we.getOrganization()) ? "" : " | " + we.getOrganization());
		sb.append(TextUtils.isEmpty(we.getContent()) ? "" : " | " + we.getContent());
		// The view id is company_name, but here it receives the training name.
		tvCompanyName.setText(we.getName());
		tvContent.setText(sb.toString());
		return convertView;
	}

}
