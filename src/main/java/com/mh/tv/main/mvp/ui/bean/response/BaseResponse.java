package com.mh.tv.main.mvp.ui.bean.response;

/**
 * Envelope of every answer: {"success": true, "description": "...", "data": ...}. The payload type
 * is fixed by each subclass.
 */
public class BaseResponse<T> {
    private boolean success;
    private String description;
    private T data;

    public boolean isSuccess() {
        return success;
    }

    public String getDescription() {
        return description;
    }

    public T getData() {
        return data;
    }
}
