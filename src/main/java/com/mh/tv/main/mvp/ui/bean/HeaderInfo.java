/*
 * Plain holder of six string header values, each with a getter and a setter. Nothing is computed
 * or validated, so any value stays null until its setter is called.
 */
package com.mh.tv.main.mvp.ui.bean;

/**
 * Values of the signed request headers (X-Auth-Token, X-Client-*); DeviceInfo fills them.
 */
public class HeaderInfo {
    private String xAuthToken;
    private String xClientIP;
    /**
     * Nonce, signature and timestamp are stored independently; this class checks no relation
     * between them.
     */
    private String xClientNonceStr;
    private String xClientSign;
    private String xClientTimeStamp;
    private String xClientVersion;

    /**
     * Accessor names use an upper-case X, e.g. getXAuthToken for the field xAuthToken.
     */
    public String getXAuthToken() {
        return xAuthToken;
    }

    public void setXAuthToken(String xAuthToken) {
        this.xAuthToken = xAuthToken;
    }

    public String getXClientIP() {
        return xClientIP;
    }

    public void setXClientIP(String xClientIP) {
        this.xClientIP = xClientIP;
    }

    public String getXClientNonceStr() {
        return xClientNonceStr;
    }

    public void setXClientNonceStr(String xClientNonceStr) {
        this.xClientNonceStr = xClientNonceStr;
    }

    public String getXClientSign() {
        return xClientSign;
    }

    public void setXClientSign(String xClientSign) {
        this.xClientSign = xClientSign;
    }

    public String getXClientTimeStamp() {
        return xClientTimeStamp;
    }

    public void setXClientTimeStamp(String xClientTimeStamp) {
        this.xClientTimeStamp = xClientTimeStamp;
    }

    public String getXClientVersion() {
        return xClientVersion;
    }

    public void setXClientVersion(String xClientVersion) {
        this.xClientVersion = xClientVersion;
    }
}
