/*
 * Holds the result of an update check: whether an update exists, the current and new version
 * strings, their download URLs and the release text. Every value is stored as given through plain
 * accessors.
 */
package com.prilario.cepin.model;

/**
 * 
 * File:VersionModel.java Description: 版本更新信息
 * 
 */
public class VersionModel {

    /**
     * A primitive boolean, so a model that was never filled reports that no update exists.
     */
    private boolean IsUpdate;

    private String Vesion;

    private String NewVesion;

    private String Url;

    private String NewUrl;

    private String VesionInfo;

    public String getVesion() {
        return Vesion;
    }

    public void setVesion(String vesion) {
        Vesion = vesion;
    }

    public String getNewVesion() {
        return NewVesion;
    }

    public void setNewVesion(String newVesion) {
        NewVesion = newVesion;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getNewUrl() {
        return NewUrl;
    }

    public void setNewUrl(String newUrl) {
        NewUrl = newUrl;
    }

    public String getVesionInfo() {
        return VesionInfo;
    }

    public void setVesionInfo(String vesionInfo) {
        VesionInfo = vesionInfo;
    }

    /**
     * The doubled "Is" comes from prefixing the field name. Callers must use this exact accessor
     * name.
     */
    public boolean isIsUpdate() {
        return IsUpdate;
    }

    public void setIsUpdate(boolean isUpdate) {
        IsUpdate = isUpdate;
    }

}
