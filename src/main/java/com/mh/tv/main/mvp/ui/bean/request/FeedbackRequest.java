/*
 * Write-only holder of one feedback message: title, content, chosen type labels, device model and
 * contact fields, all filled through setters before sending.
 */
package com.mh.tv.main.mvp.ui.bean.request;

import java.util.List;

/**
 * 意见反馈, sent as the JSON body of submitFeedback.
 */
public class FeedbackRequest {
    private String title;
    private String content;
    private List<String> typeList;
    private String model;
    private String email;
    private String qq;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * The caller's list is stored as is, not copied, so later changes to that list show up in the
     * request.
     */
    public void setTypeList(List<String> typeList) {
        this.typeList = typeList;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
