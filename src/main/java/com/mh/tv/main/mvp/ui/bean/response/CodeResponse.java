package com.mh.tv.main.mvp.ui.bean.response;

/**
 * Sign-in state of the device: the TV code to show, and the token and uid once it is signed in.
 */
public class CodeResponse {
    private String code;
    private String token;
    private long uid;

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }

    public long getUid() {
        return uid;
    }
}
