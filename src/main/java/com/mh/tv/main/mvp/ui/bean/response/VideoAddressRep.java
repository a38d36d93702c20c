/*
 * Holds three public fields for a video address reply, read and set directly.
 */
package com.mh.tv.main.mvp.ui.bean.response;

/**
 * 视频地址Json数据
 */
public class VideoAddressRep {

    public String data;
    public int encode;
    public String key;
}
