/*
 * Holds one child category entry with an id, name, level, parent id and several selection flags,
 * and carries it through a Parcel. writeToParcel and the protected Parcel constructor follow the
 * same field order. CREATOR rebuilds single entries, and MovieTypeResponse also relies on it to
 * rebuild its child list.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MovieChildResponse implements Parcelable
{




    /**
     * The int field selected is separate from the boolean isSelected, yet setSelected is
     * overloaded for both, so passing an int or a boolean decides which field changes.
     */
    public int getSelected()
    {
        return selected;
    }

    public void setSelected(int selected)
    {
        this.selected = selected;
    }

    private int selected;

    public int getId()
    {
        return id;
    }

    public boolean isSelected()
    {
        return isSelected;
    }

    /**
     * Writes the boolean isSelected, not the int selected read by getSelected.
     */
    public void setSelected(boolean selected)
    {
        isSelected = selected;
    }

    public boolean isSelectRow()
    {
        return isSelectRow;
    }

    public void setSelectRow(boolean selectRow)
    {
        isSelectRow = selectRow;
    }

    public boolean isFirst()
    {
        return isFirst;
    }

    public void setFirst(boolean first)
    {
        isFirst = first;
    }

    public int getNum()
    {
        return num;
    }

    public void setNum(int num)
    {
        this.num = num;
    }

    public void setId(int id)
    {
        this.id = id;
    }

    public String getClassifyName()
    {
        return classifyName;
    }

    public void setClassifyName(String classifyName)
    {
        this.classifyName = classifyName;
    }

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level = level;
    }

    /**
     * An entry never given a parent id reads 0 here.
     */
    public int getPId()
    {
        return pId;
    }

    public void setPId(int pId)
    {
        this.pId = pId;
    }

    private int id;
    private String classifyName;
    private int level;
    private int pId;
    private boolean isSelected;
    private boolean isSelectRow;

    public MovieChildResponse()
    {

    }

    private boolean isFirst;
    private int num;

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Order must match the Parcel constructor: id, classifyName, level, pId, the three flags, then
     * num and selected.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.id);
        dest.writeString(this.classifyName);
        dest.writeInt(this.level);
        dest.writeInt(this.pId);
        // Each flag takes one byte, and the reader turns any non-zero byte back into true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isSelectRow ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isFirst ? (byte) 1 : (byte) 0);
        dest.writeInt(this.num);
        dest.writeInt(this.selected);
    }

    /**
     * Called through CREATOR, including when MovieTypeResponse rebuilds its child list from
     * createTypedArrayList.
     */
    protected MovieChildResponse(Parcel in)
    {
        this.id = in.readInt();
        this.classifyName = in.readString();
        this.level = in.readInt();
        this.pId = in.readInt();
        this.isSelected = in.readByte() != 0;
        this.isSelectRow = in.readByte() != 0;
        this.isFirst = in.readByte() != 0;
        this.num = in.readInt();
        this.selected = in.readInt();
    }

    /**
     * MovieTypeResponse passes this field straight to createTypedArrayList, so it must stay
     * public, static and named CREATOR.
     */
    public static final Creator<MovieChildResponse> CREATOR = new Creator<MovieChildResponse>()
    {


        @Override
        public MovieChildResponse createFromParcel(Parcel source)
        {
            return new MovieChildResponse(source);
        }

        @Override
        public MovieChildResponse[] newArray(int size)
        {
            return new MovieChildResponse[size];
        }
    };
}
