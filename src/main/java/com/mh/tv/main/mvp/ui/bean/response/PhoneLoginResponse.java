/*
 * BaseResponse typed to MyPageResponse, which wraps a single UserInfoResponse.
 */
package com.mh.tv.main.mvp.ui.bean.response;

public class PhoneLoginResponse extends BaseResponse<MyPageResponse>
{

}
