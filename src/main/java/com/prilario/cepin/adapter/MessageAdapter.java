/*
 * Lists system messages with creation time, optional title and content. Messages come in through
 * the second constructor, addMessage or addMessages, and clear empties them; none of these notify
 * the view, so callers refresh it after changing the list.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.Message;
import com.prilario.cepin.util.LayoutUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<Message> messages = new ArrayList<Message>();

	public MessageAdapter(Context context) {
		this.context = context;
	}

	/**
	 * The given list is copied into the adapter's own list, so later changes to it are not seen;
	 * null leaves the list empty.
	 */
	public MessageAdapter(Context context, List<Message> messages) {
		this.context = context;
		if (messages != null) {
			this.messages.addAll(messages);
		}
	}

	public void clear() {
		messages.clear();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.system_msg_item, null);
			LayoutUtils.applyScaleToGroup((ViewGroup) convertView
				.findViewById(R.id.root));
		}
		TextView timeView = (TextView) ViewHolderHelper.getCachedView(
				convertView, R.id.tv_time);
		TextView titleView = (TextView) ViewHolderHelper.getCachedView(
				convertView, R.id.tv_title);
		TextView contentView = (TextView) ViewHolderHelper.getCachedView(
				convertView, R.id.tv_content);
		Message message = messages.get(position);
		// Time and content are set on every bind, so a null value clears what a recycled row
		// showed.
		timeView.setText(message.getCreateDate());
		// A null or empty title hides the title view; the other branch must restore VISIBLE
		// because a recycled row may have been hidden.
		if (TextUtils.isEmpty(message.getTitle())) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(message.getTitle());
		}
		contentView.setText(message.getContent());
		return convertView;
	}

	public void addMessage(Message message) {
		this.messages.add(message);
	}

	public void addMessages(List<Message> messages) {
		if (messages != null) {
			this.messages.addAll(messages);
		}
	}
}
