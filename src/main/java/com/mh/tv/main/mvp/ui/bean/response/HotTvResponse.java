package com.mh.tv.main.mvp.ui.bean.response;

import java.util.List;

/**
 * Hot movies of one video type (0 feeds the top row).
 */
public class HotTvResponse {
    private int videoType;
    private List<MainMovieResponse> queryList;

    public int getVideoType() {
        return videoType;
    }

    public List<MainMovieResponse> getQueryList() {
        return queryList;
    }
}
