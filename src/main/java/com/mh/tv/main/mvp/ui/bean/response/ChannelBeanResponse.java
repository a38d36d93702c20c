/*
 * Binds BaseResponse's type parameter to a single ChannelResponse payload.
 */
package com.mh.tv.main.mvp.ui.bean.response;

public class ChannelBeanResponse extends BaseResponse<ChannelResponse> {
}
