package com.mh.tv.main.mvp.ui.bean.response;

/**
 * Response whose data is not read; only success and description are used.
 */
public class FavoriteResultResponse extends BaseResponse<Object> {
}
