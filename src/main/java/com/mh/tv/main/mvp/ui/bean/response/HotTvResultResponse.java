package com.mh.tv.main.mvp.ui.bean.response;

import java.util.List;

/**
 * Response whose data is a list of HotTvResponse.
 */
public class HotTvResultResponse extends BaseResponse<List<HotTvResponse>> {
}
