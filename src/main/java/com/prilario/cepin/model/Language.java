/*
 * Serializable record of a language skill on a resume: id, resume id, name, base-code key, and
 * separate mastery, writing and speaking levels. All are strings with plain getters and setters.
 * Unlike Certificate and Education, its fields have no initialisers, so every getter returns null
 * until its setter is called.
 */
package com.prilario.cepin.model;

import java.io.Serializable;

public class Language implements Serializable {
    private static final long serialVersionUID = 6965601812990135894L;

    private String Id;

    public String getId() {
        return Id;
    }

    public void setId(String value) {
        this.Id = value;
    }

    private String ResumeId;

    public String getResumeId() {
        return ResumeId;
    }

    public void setResumeId(String value) {
        this.ResumeId = value;
    }

    private String Name;

    public String getName() {
        return Name;
    }

    public void setName(String value) {
        this.Name = value;
    }

    private String BaseCodeKey;

    public String getBaseCodeKey() {
        return BaseCodeKey;
    }

    public void setBaseCodeKey(String value) {
        this.BaseCodeKey = value;
    }

    /**
     * The three level fields are independent strings; nothing here checks one against another or
     * derives one from another.
     */
    private String MasteryLevel;

    public String getMasteryLevel() {
        return MasteryLevel;
    }

    public void setMasteryLevel(String value) {
        this.MasteryLevel = value;
    }

    private String Writing;

    public String getWriting() {
        return Writing;
    }

    public void setWriting(String value) {
        this.Writing = value;
    }

    private String Speaking;

    public String getSpeaking() {
        return Speaking;
    }

    public void setSpeaking(String value) {
        this.Speaking = value;
    }


}
