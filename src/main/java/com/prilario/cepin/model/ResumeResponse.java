/*
 * Bean carrying one resume id string, empty until set.
 */
package com.prilario.cepin.model;

public class ResumeResponse{
	
	private String ResumeId = "";

	public String getResumeId() {
		return ResumeId;
	}

	public void setResumeId(String resumeId) {
		ResumeId = resumeId;
	}
}
