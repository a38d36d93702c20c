package com.mh.tv.main.mvp.ui.bean.response;

/**
 * Item of SearchResultResponse; no caller reads its fields.
 */
public class SearchResponse {

}
