/*
 * Describes one clarity option for playback: its default url, suffix and type, an m3u8 play url, a
 * nested M3u8FormatBean of per-resolution urls, the last play time and three text colours.
 * getClarityIndex and getClarityNum convert between the labels "360P" to "1080P" and the indices 0
 * to 3. clone also clones the nested format bean, so a copy's bean can be changed apart from the
 * source's.
 */
package com.mh.tv.main.mvp.ui.bean;

import android.graphics.Color;

/**
 * description：清晰度bean
 */

public class ClarityBean implements Cloneable {

    private String default_suffix;
    private String default_url;
    private String m3u8PlayUrl;
    private M3u8FormatBean m3u8Format;
    private long lastPlayTime;
    private String default_type;


    public String getDefault_suffix() {
        return default_suffix;
    }

    public void setDefault_suffix(String default_suffix) {
        this.default_suffix = default_suffix;
    }

    public String getDefault_url() {
        return default_url;
    }

    public void setDefault_url(String default_url) {
        this.default_url = default_url;
    }

    public long getLastPlayTime() {
        return lastPlayTime;
    }

    public void setLastPlayTime(long lastPlayTime) {
        this.lastPlayTime = lastPlayTime;
    }

    public String getM3u8PlayUrl() {
        return m3u8PlayUrl;
    }

    public void setM3u8PlayUrl(String m3u8PlayUrl) {
        this.m3u8PlayUrl = m3u8PlayUrl;
    }

    public M3u8FormatBean getM3u8Format() {
        return m3u8Format;
    }

    public void setM3u8Format(M3u8FormatBean m3u8Format) {
        this.m3u8Format = m3u8Format;
    }

    /**
     * The three colours start as light grey and white; the two methods below switch selectedColor
     * between white and one fixed colour.
     */
    private int normalColor = Color.parseColor("#FFBEBEBE");
    private int selectedColor = Color.WHITE;
    private int forcuedColor = Color.WHITE;

    public int getNormalColor() {
        return normalColor;
    }

    public void setNormalColor(int normalColor) {
        this.normalColor = normalColor;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    /**
     * Takes no argument and always sets the fixed highlight colour; initSelectedColor puts back
     * white.
     */
    public void setSelectedColor() {
        this.selectedColor = Color.parseColor("#FF16D3D6");
    }

    public void initSelectedColor() {
        this.selectedColor = Color.WHITE;
    }

    public int getForcuedColor() {
        return forcuedColor;
    }

    public void setForcuedColor(int forcuedColor) {
        this.forcuedColor = forcuedColor;
    }

    public String getDefault_type() {
        return default_type;
    }

    public void setDefault_type(String default_type) {
        this.default_type = default_type;
    }

    /**
     * Matches the exact, case-sensitive label, so "720P" gives 2. Any other label gives -1, which
     * M3u8FormatBean.getPlayUrl treats as a request for 720P. Switching on a null string throws
     * NullPointerException.
     */
    public int getClarityIndex(String selected) {
        switch (selected) {
            case "360P":
                return 0;
            case "480P":
                return 1;
            case "720P":
                return 2;
            case "1080P":
                return 3;
        }
        return -1;
    }

    @Override
    public Object clone() {
        ClarityBean o = null;
        try {
            o = (ClarityBean) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        // super.clone leaves both copies sharing the nested bean, so it is cloned separately here.
        if (m3u8Format != null) {
            o.m3u8Format = (M3u8FormatBean) m3u8Format.clone();
        }
        return o;
    }

    /**
     * The inverse of getClarityIndex for 0 to 3; any other index, including -1, gives an empty
     * string.
     */
    public static String getClarityNum(int index) {
        String clarityNum = "";
        switch (index) {
            case 0:
                clarityNum = "360P";
                break;
            case 1:
                clarityNum = "480P";
                break;
            case 2:
                clarityNum = "720P";
                break;
            case 3:
                clarityNum = "1080P";
                break;
        }
        return clarityNum;
    }
}
