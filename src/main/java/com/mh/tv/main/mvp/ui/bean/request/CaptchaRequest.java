/*
 * Mutable holder of the account, country and type sent to request a verification code; each field
 * is read and written only through its own getter and setter.
 */
package com.mh.tv.main.mvp.ui.bean.request;

/**
 * 获取验证码; the model turns it into query parameters.
 */
public class CaptchaRequest {
    private String account;
    private String country;
    /**
     * A plain int, so a request whose type is never set carries 0.
     */
    private int type;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
