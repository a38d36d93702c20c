/*
 * Carries the invitation code and device model for an invitation-code login request, as a plain
 * bean with getters and setters.
 */
package com.mh.tv.main.mvp.ui.bean.request;

/**
 * 邀请码登陆
 */
public class LoginRequest {
    // 邀请码
    private String invitation;
    // 手机型号
    private String model;

    /**
     * 邀请码
     */
    public String getInvitation() {
        return invitation;
    }

    public void setInvitation(String invitation) {
        this.invitation = invitation;
    }

    /**
     * 手机型号
     */
    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

}
