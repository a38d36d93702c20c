package com.mh.tv.main.mvp.ui.bean.response;

import java.util.List;

/**
 * Response whose data is a list of HandPickResponse columns.
 */
public class HandPickBeanResponse extends BaseResponse<List<HandPickResponse>> {
}
