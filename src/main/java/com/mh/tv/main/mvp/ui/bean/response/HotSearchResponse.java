/*
 * Holds the ranked hot-search entries, in the order they arrive.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import java.util.List;

/**
 * Hot search ranking.
 */
public class HotSearchResponse {
    private List<HotResponse> rankList;

    public List<HotResponse> getRankList() {
        return rankList;
    }
}
