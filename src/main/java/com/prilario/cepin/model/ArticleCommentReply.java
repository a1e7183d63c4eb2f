/*
 * A page of replies under one comment, with flags for whether it holds the first comment and
 * whether it is the last page. It mirrors ArticleComment but holds ArticleCommentReplyBin items,
 * and it is serializable.
 */
package com.prilario.cepin.model;

import java.io.Serializable;
import java.util.List;

public class ArticleCommentReply implements Serializable {
	private static final long serialVersionUID = 5679227770070269868L;
	/**
	 * Null unless set, so check it before iterating.
	 */
	private List<ArticleCommentReplyBin> CommentReply;
	private boolean IsFirstComment;
	private boolean IsLastPage;

	public List<ArticleCommentReplyBin> getCommentReply() {
		return CommentReply;
	}

	public boolean isIsFirstComment() {
		return IsFirstComment;
	}

	public boolean isIsLastPage() {
		return IsLastPage;
	}

	public void setCommentReply(List<ArticleCommentReplyBin> commentReply) {
		this.CommentReply = commentReply;
	}

	public void setIsFirstComment(boolean isFirstComment) {
		this.IsFirstComment = isFirstComment;
	}

	public void setIsLastPage(boolean isLastPage) {
		this.IsLastPage = isLastPage;
	}

	@Override
	public String toString() {
		return "ArticleCommentReply [CommentReply=" + CommentReply + ", IsFirstComment=" + IsFirstComment
				+ ", IsLastPage=" + IsLastPage + "]";
	}

}
