/*
 * Groups seven search filter keys as plain strings: work, function, region, salary and three
 * further filters named by abbreviations. It does no checking and is not Serializable. Build it
 * empty and fill it through the setters, or pass all seven keys to the full constructor in
 * parameter order.
 */
package com.prilario.cepin.model;

public class SearchJsDetail {
	private String workkey;
	private String   functionKey;
	private String   regionKey;
	private String   salaryKey;
	private String   gznxKey;
	private String   zplxKey;
	private String   gzxzKey;
	public SearchJsDetail() {
		super();
	}
	/**
	 * Arguments are assigned by position, so swapping two of the strings still compiles but stores
	 * them under each other's keys.
	 */
	public SearchJsDetail(String workkey, String functionKey,
			String regionKey, String salaryKey, String gznxKey,
			String zplxKey, String gzxzKey) {
		super();
		this.workkey = workkey;
		this.functionKey = functionKey;
		this.regionKey = regionKey;
		this.salaryKey = salaryKey;
		this.gznxKey = gznxKey;
		this.zplxKey = zplxKey;
		this.gzxzKey = gzxzKey;
	}
	/**
	 * The accessor names say WorkKey while the field is workkey; both refer to the same value.
	 */
	public String getWorkKey() {
		return workkey;
	}
	public void setWorkKey(String workkey) {
		this.workkey = workkey;
	}
	public String getFunctionKey() {
		return functionKey;
	}
	public void setFunctionKey(String functionKey) {
		this.functionKey = functionKey;
	}
	public String getRegionKey() {
		return regionKey;
	}
	public void setRegionKey(String regionKey) {
		this.regionKey = regionKey;
	}
	public String getSalaryKey() {
		return salaryKey;
	}
	public void setSalaryKey(String salaryKey) {
		this.salaryKey = salaryKey;
	}
	public String getGznxKey() {
		return gznxKey;
	}
	public void setGznxKey(String gznxKey) {
		this.gznxKey = gznxKey;
	}
	public String getZplxKey() {
		return zplxKey;
	}
	public void setZplxKey(String zplxKey) {
		this.zplxKey = zplxKey;
	}
	public String getGzxzKey() {
		return gzxzKey;
	}
	public void setGzxzKey(String gzxzKey) {
		this.gzxzKey = gzxzKey;
	}
}
