/*
 * Adapter for the answers to a career question, drawn in the same comment_item row as article
 * comments: author, content (or the reply_is_del text when deleted), date and reply count. It
 * keeps the list passed to the constructor, not a copy, and has no setter, so the owner changes
 * that list and calls notifyDataSetChanged.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.CareerGuideQuestionCommentBin;

import java.util.List;

/**
 * The answers to a career question, each with its number of replies.
 */
public class CareerQuestionAdapter extends BaseAdapter {
	private Context context;
	private List<CareerGuideQuestionCommentBin> items;

	public CareerQuestionAdapter(Context context, List<CareerGuideQuestionCommentBin> items) {
		this.context = context;
		this.items = items;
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
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.comment_item, null);
		}
		CareerGuideQuestionCommentBin item = items.get(position);
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_name)).setText(item.getUserName());
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_content)).setText(item.isDeleted() ? context.getString(R.string.reply_is_del) : item.getContent());
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_time)).setText(item.getCreatedDate());
		// A null reply list counts as zero replies, so getView never fails on an answer without
		// replies.
		int count = item.getCommentReply() == null ? 0 : item.getCommentReply().size();
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_count)).setText(context.getString(R.string.total_answer, String.valueOf(count)));
		return convertView;
	}
}
