/*
 * Shows each resume attachment as a plain TextView holding its name. setAttachments keeps the
 * caller's list itself rather than a copy and does not notify, so the caller must call
 * notifyDataSetChanged afterwards.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.model.ResumeFile;

import java.util.ArrayList;
import java.util.List;

/**
 * 简历附件：每格显示一个附件的名称
 */
public class AttachmentAdapter extends BaseAdapter {
	private final Context context;
	private List<ResumeFile> attachments = new ArrayList<ResumeFile>();

	public AttachmentAdapter(Context context) {
		this.context = context;
	}

	/** Replaces the shown attachments; the caller notifies. */
	public void setAttachments(List<ResumeFile> attachments) {
		this.attachments = attachments;
	}

	@Override
	public int getCount() {
		return attachments.size();
	}

	@Override
	public Object getItem(int position) {
		return attachments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is a TextView; otherwise a new one is made.
		TextView nameView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
		ResumeFile file = attachments.get(position);
		// Falls back to getFileName when getName is null; an empty name is still shown as it is.
		nameView.setText(file.getName() != null ? file.getName() : file.getFileName());
		return nameView;
	}
}
