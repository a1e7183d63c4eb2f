/*
 * Carries two URLs for an assessment, the exam page and its report page, both null until set.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class AssessmentEval implements Serializable{
	private static final long serialVersionUID = 2674381629483028695L;
	private String ExamUrl;
	private String ExamReportUrl;
	public String getExamReportUrl() {
		return ExamReportUrl;
	}
	public String getExamUrl() {
		return ExamUrl;
	}
	public void setExamReportUrl(String examReportUrl) {
		ExamReportUrl = examReportUrl;
	}
	public void setExamUrl(String examUrl) {
		ExamUrl = examUrl;
	}
	
}
