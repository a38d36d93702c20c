package com.mh.tv.main.mvp.ui.bean.response;

/**
 * One entry of the hot search ranking; the adapter sets its badge colour.
 */
public class HotResponse {
    private String title;
    private int videoId;
    private int type;
    private String backgroundColor;

    public String getTitle() {
        return title;
    }

    public int getVideoId() {
        return videoId;
    }

    public int getType() {
        return type;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
