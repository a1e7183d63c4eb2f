/*
 * Wraps one page of comments on a question: the comment list plus the IsFirst and IsLastPage
 * flags, both false by default. The list starts null, so callers need a null check before
 * iterating an instance whose setter never ran.
 */
package com.prilario.cepin.model;

import java.io.Serializable;
import java.util.List;

public class CareerGuideQuestionComment implements Serializable {
	private static final long serialVersionUID = 842056346261195405L;
	private	boolean IsFirst;
	private List<CareerGuideQuestionCommentBin> Comment;
	private boolean IsLastPage;

	public List<CareerGuideQuestionCommentBin> getComment() {
		return Comment;
	}

	/**
	 * The getter keeps the Is prefix of the field, which gives it the doubled name.
	 */
	public boolean isIsFirst() {
		return IsFirst;
	}

	public boolean isIsLastPage() {
		return IsLastPage;
	}

	public void setComment(List<CareerGuideQuestionCommentBin> comment) {
		Comment = comment;
	}

	public void setIsFirst(boolean isFirst) {
		IsFirst = isFirst;
	}

	public void setIsLastPage(boolean isLastPage) {
		IsLastPage = isLastPage;
	}

	@Override
	public String toString() {
		return "CareerGuideQuestionComment [Comment=" + Comment + ", IsFirst="
				+ IsFirst + ", IsLastPage=" + IsLastPage + "]";
	}
	
	
}
