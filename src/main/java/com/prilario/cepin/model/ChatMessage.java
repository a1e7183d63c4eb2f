/*
 * Plain holder of three string properties: customer id, CompanyNmae and logo URL, each with a
 * getter and setter. Unlike the other models here, it is not Serializable, and its fields start as
 * null.
 */
package com.prilario.cepin.model;

public class ChatMessage {

    public String getCustomerId() {
        return CustomerId;
    }

    public void setCustomerId(String value) {
        this.CustomerId = value;
    }

    private String CustomerId;

    private String CompanyNmae;
    public String getCompanyNmae() {
        return CompanyNmae;
    }

    public void setCompanyNmae(String value) {
        this.CompanyNmae = value;
    }

    private String LogoUrl;

    public String getLogoUrl() {
        return LogoUrl;
    }

    public void setLogoUrl(String value) {
        this.LogoUrl = value;
    }


}
