package com.mh.tv.main.mvp.ui.bean.response;

/**
 * 详情结果
 */
public class TvDetailResultResponse extends BaseResponse<TvDetailBean> {

}
