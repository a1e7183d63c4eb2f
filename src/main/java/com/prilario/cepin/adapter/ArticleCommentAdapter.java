/*
 * Adapter for an article's comments: author, content, date and a reply count. addComments appends
 * a page and clear empties the list, both notifying. setReplies swaps a comment's reply list in
 * place. A deleted comment shows the reply_is_del text instead of its content, and the count is
 * the size of the reply list held by the comment object.
 */
package com.prilario.cepin.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.ArticleCommentBin;
import com.prilario.cepin.model.ArticleCommentReplyBin;

import java.util.ArrayList;
import java.util.List;

/**
 * The comments of an article, each with its number of replies.
 */
public class ArticleCommentAdapter extends BaseAdapter {
	private Context context;
	private List<ArticleCommentBin> comments = new ArrayList<ArticleCommentBin>();

	public ArticleCommentAdapter(Context context) {
		this.context = context;
	}

	/**
	 * A null page only triggers a redraw.
	 */
	public void addComments(List<ArticleCommentBin> list) {
		if (list != null) {
			comments.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void clear() {
		comments.clear();
		notifyDataSetChanged();
	}

	/** Replaces the replies of the comment at that position. */
	public void setReplies(int position, ArrayList<ArticleCommentReplyBin> replies) {
		if (position >= 0 && position < comments.size()) {
			comments.get(position).setCommentReply(replies);
		}
	}

	@Override
	public int getCount() {
		return comments.size();
	}

	@Override
	public Object getItem(int position) {
		return comments.get(position);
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
		ArticleCommentBin comment = comments.get(position);
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_name)).setText(comment.getUserName());
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_content)).setText(comment.isDeleted() ? context.getString(R.string.reply_is_del) : comment.getContent());
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_time)).setText(comment.getCreatedDate());
		// A comment whose reply list is null counts as 0, so total_answer is filled with "0".
		int count = comment.getCommentReply() == null ? 0 : comment.getCommentReply().size();
		((TextView) ViewHolderHelper.getCachedView(convertView, R.id.tv_count)).setText(context.getString(R.string.total_answer, String.valueOf(count)));
		return convertView;
	}
}
