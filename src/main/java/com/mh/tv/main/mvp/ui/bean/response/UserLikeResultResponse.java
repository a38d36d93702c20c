package com.mh.tv.main.mvp.ui.bean.response;

import java.util.List;

/**
 * 用户喜爱列表
 */
public class UserLikeResultResponse extends BaseResponse<List<MainMovieResponse>> {
}
