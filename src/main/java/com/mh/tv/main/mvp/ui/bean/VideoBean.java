/*
 * Carries one video item and sends it through a Parcel: id, sort number, period text, highlight
 * flag, play type and an optional TagDTOBean. It also carries the colors its view uses in normal,
 * focused and selected states. The colors are parceled along with the data, so a color set before
 * sending is what the receiver gets. writeToParcel and the Parcel constructor must keep the same
 * field order for unparceling to line up.
 */
package com.mh.tv.main.mvp.ui.bean;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public class VideoBean implements Parcelable {
    private int normalColor = Color.parseColor("#FFBEBEBE");
    private int forcuedColor = Color.WHITE;
    private int selectedColor = Color.WHITE;

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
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
     * Takes no argument and assigns one fixed parsed color; initSelectedColor restores
     * Color.WHITE, the field's initial value.
     */
    public void setSelectedColor() {
        this.selectedColor = Color.parseColor("#FFBEBEBE");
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

    public TagDTOBean getTagDTO() {
        return tagDTO;
    }

    public void setTagDTO(TagDTOBean tagDTO) {
        this.tagDTO = tagDTO;
    }

    public String getPeriod() {
        return period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsHighlight() {
        return isHighlight;
    }

    public void setIsHighlight(int isHighlight) {
        this.isHighlight = isHighlight;
    }

    public String getSortNum() {
        return sortNum;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    /**
     * No-arg constructor; colors keep their field defaults, and the data fields stay null or 0
     * until set.
     */
    public VideoBean() {

    }

    private int playType;

    private int id;
    private int isHighlight;

    private String sortNum;
    private String period;

    private TagDTOBean tagDTO;

    /**
     * CREATOR, as Parcelable requires. createFromParcel delegates through createVideo to the
     * protected Parcel constructor, and newArray returns an array of i nulls.
     */
    public static final Creator<VideoBean> CREATOR =
            new Creator<VideoBean>() {
                @Override
                public VideoBean createFromParcel(Parcel parcel) {
                    return createVideo(parcel);
                }

                @Override
                public VideoBean[] newArray(int i) {
                    return createVideoArray(i);
                }

                public VideoBean createVideo(Parcel parcel) {
                    return new VideoBean(parcel);
                }

                public VideoBean[] createVideoArray(int i) {
                    return new VideoBean[i];
                }
            };

    /**
     * Field initializers run before this body, and each color read from the parcel then replaces
     * its default. Reads follow writeToParcel's order exactly, with playType last even though it
     * is declared elsewhere; reading it earlier would shift id and every later value.
     */
    protected VideoBean(Parcel parcel) {
        this.normalColor = parcel.readInt();
        this.forcuedColor = parcel.readInt();
        this.selectedColor = parcel.readInt();
        this.id = parcel.readInt();
        this.isHighlight = parcel.readInt();
        this.sortNum = parcel.readString();
        this.period = parcel.readString();
        // The nested bean is rebuilt with TagDTOBean's class loader and is null when null was
        // written.
        this.tagDTO = parcel.readParcelable(TagDTOBean.class.getClassLoader());
        this.playType = parcel.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(this.normalColor);
        parcel.writeInt(this.forcuedColor);
        parcel.writeInt(this.selectedColor);
        parcel.writeInt(this.id);
        parcel.writeInt(this.isHighlight);
        parcel.writeString(this.sortNum);
        parcel.writeString(this.period);
        // Passing i forwards the write flags to the nested TagDTOBean.
        parcel.writeParcelable(this.tagDTO, i);
        parcel.writeInt(this.playType);
    }
}
