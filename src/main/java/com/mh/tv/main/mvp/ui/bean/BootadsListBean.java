package com.mh.tv.main.mvp.ui.bean;

/**
 * Ad shown under a column and on the detail page.
 */
public class BootadsListBean {
    private String thumbnailUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }
}
