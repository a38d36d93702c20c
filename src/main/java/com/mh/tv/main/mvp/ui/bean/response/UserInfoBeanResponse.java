package com.mh.tv.main.mvp.ui.bean.response;

/**
 * 用户信息数据
 */
public class UserInfoBeanResponse extends BaseResponse<UserInfoResponse> {

}
