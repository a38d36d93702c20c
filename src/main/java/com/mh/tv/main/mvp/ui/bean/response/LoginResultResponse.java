package com.mh.tv.main.mvp.ui.bean.response;

/**
 * Response whose data is a single LoginResponse.
 */
public class LoginResultResponse extends BaseResponse<LoginResponse> {
}
