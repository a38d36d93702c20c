package com.mh.tv.main.mvp.ui.bean.response;

import java.util.List;

/**
 * Answer of the device login: the user, the links of the other apps, the uid and the start ads.
 */
public class LoginResponse {
    private UserInfoResponse userInfo;
    private OtherAppLinkUrlResponse urlMap;
    private long uid;
    private List<AdsResponse> adsList;

    public UserInfoResponse getUserInfo() {
        return userInfo;
    }

    public OtherAppLinkUrlResponse getUrlMap() {
        return urlMap;
    }

    public long getUid() {
        return uid;
    }

    public List<AdsResponse> getAdsList() {
        return adsList;
    }
}
