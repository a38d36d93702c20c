/*
 * Holds one entry of a TV detail screen: its episode label, a selected flag, the colors for
 * drawing it in normal, selected and focused states, and a Type naming the kind of entry. Gson
 * fills mType from a JSON key named type through SerializedName.
 */
package com.mh.tv.main.mvp.ui.bean;

import android.graphics.Color;

import com.google.gson.annotations.SerializedName;

public class TvDetailBean {

    private boolean isSelected =false;
    private String episode;

    private int normalColor = Color.parseColor("#FFBEBEBE");
    private int selectedColor = Color.WHITE;
    private int forcuedColor = Color.WHITE;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getEpisode() {
        return episode;
    }

    public void setEpisode(String episode) {
        this.episode = episode;
    }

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
     * Takes no argument and assigns one fixed parsed color; initSelectedColor puts back the white
     * default. Neither method touches isSelected, so callers update the flag and the color
     * separately.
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

    public Type getType() {
        return mType;
    }

    public void setType(Type type) {
        mType = type;
    }

    public enum Type {
        DETAIL,
        CHOICE_TV,

        AD,
        OTHER_LIKE,
    }

    @SerializedName("type")
    private Type mType;
}
