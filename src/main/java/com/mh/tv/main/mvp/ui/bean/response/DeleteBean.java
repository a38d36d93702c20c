/*
 * Wraps one private String field named data, with no getters or setters.
 */
package com.mh.tv.main.mvp.ui.bean.response;

public class DeleteBean {
    private String data;
}
