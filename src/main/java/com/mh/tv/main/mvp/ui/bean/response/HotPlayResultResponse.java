package com.mh.tv.main.mvp.ui.bean.response;

import java.util.List;

/**
 * Response whose data is a list of MainMovieResponse.
 */
public class HotPlayResultResponse extends BaseResponse<List<MainMovieResponse>> {
}
