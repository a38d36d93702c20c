package com.mh.tv.main.mvp.ui.bean.response;

import java.util.List;

/**
 * Response whose data is a list of HotSearchResponse.
 */
public class HotSearchBeanResponse extends BaseResponse<List<HotSearchResponse>> {
}
