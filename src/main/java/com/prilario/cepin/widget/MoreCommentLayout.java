/*
 * Vertical list of reply rows under a comment. bindReplies clears the layout, inflates a row for
 * each of the first two replies and, when asked, adds a tappable more row that uses the given
 * listener.
 */
package com.prilario.cepin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilario.cepin.R;
import com.prilario.cepin.model.ArticleCommentReplyBin;
import com.prilario.cepin.utils.ColorTextBuilder;
import com.prilario.cepin.util.LayoutUtils;

import java.util.List;

public class MoreCommentLayout extends LinearLayout {

	public MoreCommentLayout(Context context) {
		this(context, null);
	}

	public MoreCommentLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MoreCommentLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setOrientation(VERTICAL);
	}

	public void bindReplies(List<ArticleCommentReplyBin> replies,
			boolean showMore, OnClickListener l) {
		// Clearing first lets the same layout be bound again with new data without stacking rows;
		// a null list leaves it empty.
		removeAllViews();

		if (replies != null) {
			int size = replies.size();
			Context context = getContext();

			for (int i = 0; i < size; i++) {
				// Only indexes 0 and 1 get rows; later replies are skipped, though the loop still
				// visits them.
				if (i < 2) {
					View item = View.inflate(context,
							R.layout.tb_item_comment_reply, null);

					TextView replyUserNames = (TextView) item
							.findViewById(R.id.reply_username);
					TextView replyCondent = (TextView) item
							.findViewById(R.id.reply_content);
					ArticleCommentReplyBin bin = replies.get(i);

					// A deleted reply shows the deleted-reply text in the name view and sets no
					// content. Otherwise a reply with a target name gets a reply label and that
					// name, each in its own color, before the content, and one without gets the
					// plain content.
					if (bin.isDel())
						replyUserNames.setText(R.string.reply_is_del);
					else {
						if (TextUtils.isEmpty(bin.getReplyUserName())) {
							replyCondent.setText(bin.getContent());
						} else {
							new ColorTextBuilder(context, replyCondent).appendColored(
									"回复 ", R.color.c_999999).appendColored(
									bin.getReplyUserName() + " ",
									R.color.c_36a7d9).append(bin.getContent());

						}

						replyUserNames
								.setText(bin.getUserName() + ": ");
					}

					LayoutUtils.adjustLayout((ViewGroup) item);
					addView(item);
				}
			}

			// The more row needs at least two replies: three replies give two rows plus it, and
			// one reply gives one row alone.
			if (showMore && size >= 2) {
				View item = View.inflate(context, R.layout.tv_more_comment,
						null);
				item.setClickable(true);
				item.setOnClickListener(l);
				item.setMinimumHeight(LayoutUtils.dipToPx(context, 80.0F));

				LayoutUtils.adjustView(item);
				addView(item);
			}
		}
	}
}
