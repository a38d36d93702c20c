/*
 * Carries fourteen String fields through a Parcel, with getters and setters that store and return
 * references with no checks, so any field may be null. writeToParcel writes the strings in
 * declaration order, and the protected Parcel constructor reads them back in that same order.
 * Every value has the same type, so if one list is reordered without the other, reading still
 * succeeds but puts values into the wrong fields. CREATOR rebuilds instances and arrays for the
 * platform.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import android.os.Parcel;
import android.os.Parcelable;

public class OtherAppLinkUrlResponse implements Parcelable
{



    /**
     * The accessors keep the fields' underscore names unchanged; their order here differs from the
     * declaration order that drives parceling.
     */
    public String getTarget_potato_group_tv() {
        return target_potato_group_tv;
    }

    public void setTarget_potato_group_tv(String target_potato_group_tv) {
        this.target_potato_group_tv = target_potato_group_tv;
    }

    public String getTarget_share_addr() {
        return target_share_addr;
    }

    public void setTarget_share_addr(String target_share_addr) {
        this.target_share_addr = target_share_addr;
    }

    public String getTarget_douyin_addr() {
        return target_douyin_addr;
    }

    public void setTarget_douyin_addr(String target_douyin_addr) {
        this.target_douyin_addr = target_douyin_addr;
    }

    public String getTarget_tieba_addr() {
        return target_tieba_addr;
    }

    public void setTarget_tieba_addr(String target_tieba_addr) {
        this.target_tieba_addr = target_tieba_addr;
    }

    public String getTarget_tiebaweb() {
        return target_tiebaweb;
    }

    public void setTarget_tiebaweb(String target_tiebaweb) {
        this.target_tiebaweb = target_tiebaweb;
    }

    public String getTarget_potato_addr() {
        return target_potato_addr;
    }

    public void setTarget_potato_addr(String target_potato_addr) {
        this.target_potato_addr = target_potato_addr;
    }

    public String getTarget_wxmp_qrcode_addr() {
        return target_wxmp_qrcode_addr;
    }

    public void setTarget_wxmp_qrcode_addr(String target_wxmp_qrcode_addr) {
        this.target_wxmp_qrcode_addr = target_wxmp_qrcode_addr;
    }

    public String getTarget_weibo_addr() {
        return target_weibo_addr;
    }

    public void setTarget_weibo_addr(String target_weibo_addr) {
        this.target_weibo_addr = target_weibo_addr;
    }

    public String getTarget_potato_app_store() {
        return target_potato_app_store;
    }

    public void setTarget_potato_app_store(String target_potato_app_store) {
        this.target_potato_app_store = target_potato_app_store;
    }

    public String getTarget_weiboweb() {
        return target_weiboweb;
    }

    public void setTarget_weiboweb(String target_weiboweb) {
        this.target_weiboweb = target_weiboweb;
    }

    public String getTarget_qq_addr() {
        return target_qq_addr;
    }

    public void setTarget_qq_addr(String target_qq_addr) {
        this.target_qq_addr = target_qq_addr;
    }

    public String getTarget_potato_app_android() {
        return target_potato_app_android;
    }

    public void setTarget_potato_app_android(String target_potato_app_android) {
        this.target_potato_app_android = target_potato_app_android;
    }

    public String getTarget_douyinweb() {
        return target_douyinweb;
    }

    public void setTarget_douyinweb(String target_douyinweb) {
        this.target_douyinweb = target_douyinweb;
    }

    public String getHtml_addr() {
        return html_addr;
    }

    public void setHtml_addr(String html_addr) {
        this.html_addr = html_addr;
    }

    /**
     * Declaration order is also parcel order, so target_douyin_addr goes first even though its
     * accessors are third in the class.
     */
    private String target_douyin_addr;
    private String target_tieba_addr;
    private String target_tiebaweb;
    private String target_potato_addr;
    private String target_wxmp_qrcode_addr;
    private String target_weibo_addr;
    private String target_potato_app_store;
    private String target_weiboweb;
    private String target_qq_addr;
    private String target_potato_app_android;
    /**
     * target_potato_group_tv is eleventh in the parcel, although its accessors lead the class.
     */
    private String target_potato_group_tv;
    private String target_douyinweb;
    private String html_addr;
    /**
     * target_share_addr is fourteenth and last in the parcel, despite its accessors coming second.
     */
    private String target_share_addr;



    /**
     * Kept explicit because declaring the Parcel constructor removes Java's implicit no-argument
     * one.
     */
    public OtherAppLinkUrlResponse()
    {

    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * writeString accepts null, so unset fields are written as null markers and read back as null.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeString(this.target_douyin_addr);
        dest.writeString(this.target_tieba_addr);
        dest.writeString(this.target_tiebaweb);
        dest.writeString(this.target_potato_addr);
        dest.writeString(this.target_wxmp_qrcode_addr);
        dest.writeString(this.target_weibo_addr);
        dest.writeString(this.target_potato_app_store);
        dest.writeString(this.target_weiboweb);
        dest.writeString(this.target_qq_addr);
        dest.writeString(this.target_potato_app_android);
        dest.writeString(this.target_potato_group_tv);
        dest.writeString(this.target_douyinweb);
        // html_addr is thirteenth, just before target_share_addr, and the reader must take both at
        // those positions.
        dest.writeString(this.html_addr);
        dest.writeString(this.target_share_addr);
    }

    /**
     * Any mismatch with writeToParcel would not throw but would silently hand one field's value to
     * another, so both lists must be edited together.
     */
    protected OtherAppLinkUrlResponse(Parcel in)
    {
        this.target_douyin_addr = in.readString();
        this.target_tieba_addr = in.readString();
        this.target_tiebaweb = in.readString();
        this.target_potato_addr = in.readString();
        this.target_wxmp_qrcode_addr = in.readString();
        this.target_weibo_addr = in.readString();
        this.target_potato_app_store = in.readString();
        this.target_weiboweb = in.readString();
        this.target_qq_addr = in.readString();
        this.target_potato_app_android = in.readString();
        this.target_potato_group_tv = in.readString();
        this.target_douyinweb = in.readString();
        this.html_addr = in.readString();
        this.target_share_addr = in.readString();
    }

    /**
     * The platform looks up this public static field by the name CREATOR to unparcel instances.
     */
    public static final Creator<OtherAppLinkUrlResponse> CREATOR = new Creator<OtherAppLinkUrlResponse>()
    {


        @Override
        public OtherAppLinkUrlResponse createFromParcel(Parcel source)
        {
            return new OtherAppLinkUrlResponse(source);
        }

        @Override
        public OtherAppLinkUrlResponse[] newArray(int size)
        {
            // Every slot of the returned array starts as null.
            return new OtherAppLinkUrlResponse[size];
        }
    };
}
