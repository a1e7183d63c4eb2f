/*
 * Wraps one page of replies under a comment: the reply list plus the IsFirstComment and IsLastPage
 * flags, both false until set. The list starts null, and its getter returns the stored reference
 * itself, so changes made through it alter this object.
 */
package com.prilario.cepin.model;

import java.io.Serializable;
import java.util.List;

public class CareerGuideQuestionCommentReply implements Serializable {
	/**
	 * Changing this constant stops older serialized instances from being read back.
	 */
	private static final long serialVersionUID = -3335896686464222006L;
	private List<CareerGuideQuestionCommentReplyBin> CommentReply;
	private boolean IsFirstComment;
	private boolean IsLastPage;

	public List<CareerGuideQuestionCommentReplyBin> getCommentReply() {
		return CommentReply;
	}

	public boolean isIsFirstComment() {
		return IsFirstComment;
	}

	public boolean isIsLastPage() {
		return IsLastPage;
	}

	public void setCommentReply(
			List<CareerGuideQuestionCommentReplyBin> commentReply) {
		CommentReply = commentReply;
	}

	public void setIsFirstComment(boolean isFirstComment) {
		IsFirstComment = isFirstComment;
	}

	public void setIsLastPage(boolean isLastPage) {
		IsLastPage = isLastPage;
	}

	@Override
	public String toString() {
		return "CareerGuideQuestionCommentReply [CommentReply="
				+ CommentReply + ", IsFirstComment=" + IsFirstComment
				+ ", IsLastPage=" + IsLastPage + "]";
	}

}
