/*
 * One page of article comments, with flags for whether it is the first page and whether it is the
 * last.
 */
package com.prilario.cepin.model;

import java.util.List;

/**
 * 文章评论
 */
public class ArticleComment {
	/**
	 * Null until set, since no default list is created; check it before iterating.
	 */
	private List<ArticleCommentBin> Comment;
	private boolean IsFirst;
	private boolean IsLastPage;

	public List<ArticleCommentBin> getComment() {
		return Comment;
	}

	public boolean isIsFirst() {
		return IsFirst;
	}

	public boolean isIsLastPage() {
		return IsLastPage;
	}

	public void setComment(List<ArticleCommentBin> comment) {
		this.Comment = comment;
	}

	public void setIsFirst(boolean isFirst) {
		this.IsFirst = isFirst;
	}

	public void setIsLastPage(boolean isLastPage) {
		this.IsLastPage = isLastPage;
	}

	@Override
	public String toString() {
		// Prints the list through its own toString, so each ArticleCommentBin is expanded in full.
		return "ArticleComment [Comment=" + Comment + ", IsFirst=" + IsFirst + ", IsLastPage=" + IsLastPage + "]";
	}

}
