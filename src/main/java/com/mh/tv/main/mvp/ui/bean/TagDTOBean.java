/*
 * Parcelable holder of a tag's name and colours with no setters, so values arrive only through the
 * Parcel constructor or reflection.
 */
package com.mh.tv.main.mvp.ui.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Corner tag of a movie card: its text and two colours as "#RRGGBB" strings.
 */
public class TagDTOBean implements Parcelable {
    private String name;
    private String frontColor;
    private String backgroundColor;

    public String getName() {
        return name;
    }

    public String getFrontColor() {
        return frontColor;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public TagDTOBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0 is returned.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order name, frontColor, backgroundColor must match the read order in the
        // Parcel constructor; swapping either side would swap the values.
        dest.writeString(this.name);
        dest.writeString(this.frontColor);
        dest.writeString(this.backgroundColor);
    }

    protected TagDTOBean(Parcel in) {
        this.name = in.readString();
        this.frontColor = in.readString();
        this.backgroundColor = in.readString();
    }

    public static final Creator<TagDTOBean> CREATOR = new Creator<TagDTOBean>() {
        @Override
        public TagDTOBean createFromParcel(Parcel source) {
            return new TagDTOBean(source);
        }

        @Override
        public TagDTOBean[] newArray(int size) {
            // Only allocates an array of nulls of the given size.
            return new TagDTOBean[size];
        }
    };
}
