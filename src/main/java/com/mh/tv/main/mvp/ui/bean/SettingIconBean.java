package com.mh.tv.main.mvp.ui.bean;

/**
 * Icon of the mine/settings row: text, icon and background resources, and an optional image url.
 */
public class SettingIconBean {
    private String text;
    private int icon;
    private int bg;
    private String url;

    public SettingIconBean(String text, int icon, int bg) {
        this.text = text;
        this.icon = icon;
        this.bg = bg;
    }

    public String getText() {
        return text;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getBg() {
        return bg;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
