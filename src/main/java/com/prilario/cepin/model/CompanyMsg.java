/*
 * Adds company fields to Dynamic, and each setter also passes its value to an inherited setter:
 * the name to setTitle, the content to setMessage and the id to setUniqueSign.
 */
package com.prilario.cepin.model;

public class CompanyMsg extends Dynamic {
	
	private static final long serialVersionUID = -4116302642716414632L;
	private String CustomerId = "";
	private String CompanyName = "";
	private String Content = "";
	
	public String getCompanyName() {
		return CompanyName;
	}
	public String getContent() {
		return Content;
	}
	public String getCustomerId() {
		return CustomerId;
	}
	public void setCompanyName(String companyName) {
		CompanyName = companyName;
		// Field initializers bypass these setters, so the inherited title is set only once this
		// runs, and a later direct setTitle call overrides it.
		setTitle(companyName);
	}
	public void setContent(String content) {
		Content = content;
		setMessage(content);
	}
	public void setCustomerId(String customerId) {
		CustomerId = customerId;
		setUniqueSign(customerId);
	}
	
	
}
