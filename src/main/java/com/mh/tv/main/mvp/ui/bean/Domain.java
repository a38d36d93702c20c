/*
 * Groups lists of base urls by kind, each list kept under a field whose name is also the key that
 * getUrlWithKey accepts.
 */
package com.mh.tv.main.mvp.ui.bean;

import java.util.ArrayList;
import java.util.List;

public class Domain {

    private List<String> RES_URL;
    private List<String> DOMAIN_URL;
    private List<String> HTML_URL;
    private List<String> BLOG_URL;
    private List<String> API_URL;
    private List<String> API_HTTPS_URL;

    /**
     * For RES_URL, DOMAIN_URL, HTML_URL, BLOG_URL and API_URL it returns the field itself, which
     * is null if it was never set. Any other key, "API_HTTPS_URL" included, falls through to
     * default and gets a new empty list. A null key throws from the string switch.
     */
    public List<String> getUrlWithKey(String key) {
        List<String> urls = new ArrayList<>();
        switch (key) {
            case "RES_URL":
                urls = getRES_URL();
                break;

            case "DOMAIN_URL":
                urls = getDOMAIN_URL();
                break;

            case "HTML_URL":
                urls = getHTML_URL();
                break;

            case "BLOG_URL":
                urls = getBLOG_URL();
                break;

            case "API_URL":
                urls = getAPI_URL();
                break;
            default:
                break;
        }
        return urls;
    }

    public List<String> getRES_URL() {
        return RES_URL;
    }

    public void setRES_URL(List<String> RES_URL) {
        this.RES_URL = RES_URL;
    }

    public List<String> getDOMAIN_URL() {
        return DOMAIN_URL;
    }

    public void setDOMAIN_URL(List<String> DOMAIN_URL) {
        this.DOMAIN_URL = DOMAIN_URL;
    }

    public List<String> getHTML_URL() {
        return HTML_URL;
    }

    public void setHTML_URL(List<String> HTML_URL) {
        this.HTML_URL = HTML_URL;
    }

    public List<String> getBLOG_URL() {
        return BLOG_URL;
    }

    public void setBLOG_URL(List<String> BLOG_URL) {
        this.BLOG_URL = BLOG_URL;
    }

    public List<String> getAPI_URL() {
        return API_URL;
    }

    public void setAPI_URL(List<String> API_URL) {
        this.API_URL = API_URL;
    }

    public List<String> getAPI_HTTPS_URL() {
        return API_HTTPS_URL;
    }

    public void setAPI_HTTPS_URL(List<String> API_HTTPS_URL) {
        this.API_HTTPS_URL = API_HTTPS_URL;
    }
}
