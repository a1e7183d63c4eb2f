/*
 * Serializable record for one certificate on a resume: string ids, dates, name, content and a
 * base-code key, plus an int type, each with a plain getter and setter. The string fields are
 * initialised to empty strings rather than null. A new instance therefore returns "" from those
 * getters until a setter stores something else, and setters accept null.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class Certificate implements Serializable {
    private static final long serialVersionUID = 2690725394783607693L;

    private String Id = "";

    public String getId() {
        return Id;
    }

    public void setId(String value) {
        this.Id = value;
    }

    private String ResumeId = "";

    public String getResumeId() {
        return ResumeId;
    }

    public void setResumeId(String value) {
        this.ResumeId = value;
    }

    private String Date = "";

    public String getDate() {
        return Date;
    }

    public void setDate(String value) {
        this.Date = value;
    }

    private String Name = "";

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    private String ExpirationDate = "";

    public String getExpirationDate() {
        return ExpirationDate;
    }

    public void setExpirationDate(String value) {
        this.ExpirationDate = value;
    }

    private String Content = "";

    public String getContent() {
        return Content;
    }

    public void setContent(String value) {
        this.Content = value;
    }

    private String BaseCodeKey = "";

    public String getBaseCodeKey() {
        return BaseCodeKey;
    }

    public void setBaseCodeKey(String value) {
        this.BaseCodeKey = value;
    }

    /**
     * Has no initialiser, so it is 0 until set; this class gives its values no meaning.
     */
    private int type;// 类型

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

}
