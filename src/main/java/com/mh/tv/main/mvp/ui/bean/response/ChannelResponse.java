package com.mh.tv.main.mvp.ui.bean.response;

/**
 * Upgrade state of the channel: the download url, whether the upgrade is forced, and its text.
 */
public class ChannelResponse {
    private String url;
    private boolean update;
    private String desc;

    public String getUrl() {
        return url;
    }

    public boolean isUpdate() {
        return update;
    }

    public String getDesc() {
        return desc;
    }
}
