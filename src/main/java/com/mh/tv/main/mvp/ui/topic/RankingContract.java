/*
 * Pairs a view-side interface with a model-side one. The view side receives ranking pages with the
 * next page number, progress, end-of-data and error text. The model side loads one ranking page as
 * an `Observable` by page index and size, with a cache-eviction flag.
 */
package com.mh.tv.main.mvp.ui.topic;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.response.TopicSeeRankResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.TopicSeeVideoRankResponse;

import io.reactivex.Observable;

import java.util.List;

public interface RankingContract {

    interface RankingRepository extends IView {
        void showRanking(List<TopicSeeVideoRankResponse> movies, int nextRequestPage);
        void showProgress();
        void hideProgress();
        void showNoMoreData();
        void showError(String errorText);
    }

    interface RankingAdapter extends IModel {
        Observable<TopicSeeRankResultResponse>
                loadRank(int pageIndex, int pageSize, boolean isEvictCache);
    }
}
