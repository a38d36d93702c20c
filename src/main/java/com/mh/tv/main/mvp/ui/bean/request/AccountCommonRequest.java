/*
 * Mutable holder of seven string fields, each with a plain getter and setter. Nothing is
 * validated, so fields that are never set stay null.
 */
package com.mh.tv.main.mvp.ui.bean.request;

/**
 * 手机号登录/注册/找回密码; the model turns it into query parameters.
 */
public class AccountCommonRequest {
    /**
     * account and phone are kept apart; no setter copies one into the other.
     */
    private String account;
    private String password;
    private String phone;
    /**
     * captcha and code are separate fields stored independently; neither is required here.
     */
    private String captcha;
    private String code;
    private String country;
    /**
     * model is set only by callers; nothing here defaults it to the device model.
     */
    private String model;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCaptcha() {
        return captcha;
    }

    public void setCaptcha(String captcha) {
        this.captcha = captcha;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }
}
