package com.mh.tv.main.mvp.ui.bean.response;

import java.util.List;

/**
 * Response whose data is a list of HotTopicResponse.
 */
public class HotTopicResultResponse extends BaseResponse<List<HotTopicResponse>> {
}
