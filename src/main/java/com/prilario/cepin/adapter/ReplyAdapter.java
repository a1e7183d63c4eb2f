/*
 * Lists the replies under an article comment, one reply_item row each with the author, the text
 * and the creation date. The list passed to the constructor is kept as it is, so callers change it
 * and then refresh.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.ArticleCommentReplyBin;

import java.util.List;

/**
 * The replies to an article comment.
 */
public class ReplyAdapter extends BaseAdapter {
	private Context context;
	private List<ArticleCommentReplyBin> items;

	public ReplyAdapter(Context context, List<ArticleCommentReplyBin> items) {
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
			convertView = View.inflate(context, R.layout.reply_item, null);
		}
		ArticleCommentReplyBin item = items.get(position);
		String name = item.getUserName();
		// A reply to someone names both users: user A replying to B shows A 回复 B. With a null or
		// empty reply user, only A is shown.
		if (item.getReplyUserName() != null && item.getReplyUserName().length() > 0) {
			name = name + " 回复 " + item.getReplyUserName();
		}
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_name)).setText(name);
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_content)).setText(item.getContent());
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_time)).setText(item.getCreatedDate());
		return convertView;
	}
}
