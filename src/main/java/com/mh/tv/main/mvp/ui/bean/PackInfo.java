/*
 * Gson fills these private fields by name, so the upper-case list fields match JSON keys of the
 * same spelling. Keys absent from the asset leave their fields null.
 */
package com.mh.tv.main.mvp.ui.bean;

import java.util.List;

/**
 * Packaging info read with Gson from the pack_info asset (plain JSON).
 */
public class PackInfo {
    private String packageId;
    private String appKey;
    private String channelId;
    private String flurryApiKey;
    private List<String> API_URL;
    private List<String> HTML_URL;
    private List<String> DOMAIN_URL;

    public String getPackageId() {
        return packageId;
    }

    public void setPackageId(String packageId) {
        this.packageId = packageId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getFlurryApiKey() {
        return flurryApiKey;
    }

    /**
     * Returns the list Gson built, not a copy, so a caller's changes show up in this object.
     */
    public List<String> getAPI_URL() {
        return API_URL;
    }

    public List<String> getHTML_URL() {
        return HTML_URL;
    }

    public List<String> getDOMAIN_URL() {
        return DOMAIN_URL;
    }
}
