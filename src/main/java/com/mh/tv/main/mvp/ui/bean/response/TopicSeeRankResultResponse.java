/*
 * Wraps a list of ranking entries in the shared BaseResponse envelope.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import java.util.List;

public class TopicSeeRankResultResponse extends BaseResponse<List<TopicSeeVideoRankResponse>> {
}
