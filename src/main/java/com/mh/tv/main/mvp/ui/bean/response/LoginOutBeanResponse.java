package com.mh.tv.main.mvp.ui.bean.response;

/**
 * Response whose data is the new token and uid of the device (a CodeResponse).
 */
public class LoginOutBeanResponse extends BaseResponse<CodeResponse> {
}
