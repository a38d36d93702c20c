package com.mh.tv.main.mvp.ui.bean.response;

/**
 * Response whose data is a single HotTopicDetailResponse.
 */
public class HotTopicDetailResultResponse extends BaseResponse<HotTopicDetailResponse> {
}
