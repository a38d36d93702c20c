package com.mh.tv.main.mvp.ui.bean.response;

/**
 * Response whose data is a single HotPermissionResponse.
 */
public class HotPermissonResultResponse extends BaseResponse<HotPermissionResponse> {
}
