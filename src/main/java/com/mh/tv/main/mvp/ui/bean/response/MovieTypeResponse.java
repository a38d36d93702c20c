/*
 * Holds one top-level category with an id, name, level, parent id and a list of MovieChildResponse
 * children, and parcels the whole tree in one pass. The child list is written with writeTypedList
 * and rebuilt through MovieChildResponse.CREATOR, so each child is written and read in its own
 * field order.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MovieTypeResponse implements Parcelable
{





    public int getId()
    {
        return id;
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

    public int getPId()
    {
        return pId;
    }

    public void setPId(int pId)
    {
        this.pId = pId;
    }

    /**
     * Returns the stored list itself, so changes made to it show up in this object.
     */
    public List<MovieChildResponse> getChildList()
    {
        return childList;
    }

    public void setChildList(List<MovieChildResponse> childList)
    {
        this.childList = childList;
    }

    private int id;
    private String classifyName;
    private int level;
    private int pId;
    private List<MovieChildResponse> childList;

    public MovieTypeResponse()
    {

    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(this.id);
        dest.writeString(this.classifyName);
        dest.writeInt(this.level);
        dest.writeInt(this.pId);
        // writeTypedList writes the element count, or -1 for a null list, and then hands each
        // child to its own writeToParcel.
        dest.writeTypedList(this.childList);
    }

    protected MovieTypeResponse(Parcel in)
    {
        this.id = in.readInt();
        this.classifyName = in.readString();
        this.level = in.readInt();
        this.pId = in.readInt();
        // Returns null when -1 was written and otherwise a new ArrayList, so an empty list comes
        // back empty and a null list stays null.
        this.childList = in.createTypedArrayList(MovieChildResponse.CREATOR);
    }

    public static final Creator<MovieTypeResponse> CREATOR = new Creator<MovieTypeResponse>()
    {


        @Override
        public MovieTypeResponse createFromParcel(Parcel source)
        {
            return new MovieTypeResponse(source);
        }

        @Override
        public MovieTypeResponse[] newArray(int size)
        {
            return new MovieTypeResponse[size];
        }
    };
}
