/*
 * Wraps a single UserInfoResponse and moves it through a Parcel as one nested Parcelable, written
 * by writeToParcel and read back by the protected constructor that CREATOR calls.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class MyPageResponse implements Parcelable
{

    public UserInfoResponse getUserDetail()
    {
        return userDetail;
    }

    public void setUserDetail(UserInfoResponse userDetail)
    {
        this.userDetail = userDetail;
    }

    private UserInfoResponse userDetail;
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // A null userDetail is written as a null marker and comes back as null.
        dest.writeParcelable(this.userDetail, flags);
    }
    
    public MyPageResponse()
    {
        
    }

    protected MyPageResponse(Parcel in)
    {
        // Uses UserInfoResponse's class loader to resolve the class name that writeParcelable
        // stored.
        this.userDetail = in.readParcelable(UserInfoResponse.class.getClassLoader());
    }

    public static final Creator<MyPageResponse> CREATOR = new Creator<MyPageResponse>()
    {


        @Override
        public MyPageResponse createFromParcel(Parcel source)
        {
            return new MyPageResponse(source);
        }

        @Override
        public MyPageResponse[] newArray(int size)
        {
            return new MyPageResponse[size];
        }
    };
}
