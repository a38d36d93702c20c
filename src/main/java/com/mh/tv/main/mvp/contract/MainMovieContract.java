/*
 * Loads a paged main movie list for a year. The view shows the movies and switches three states
 * through paired calls: empty, retry and load-more, each with its own show or hide call.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.bean.response.QueryListBeanResponse;

import io.reactivex.Observable;

import java.util.List;

public interface MainMovieContract {
    interface MainMovieView extends IView {
        void showMainMovies(List<MainMovieResponse> movies);
        void showEmptyState();
        void hideEmptyState();
        void showRetryState();
        void hideRetryState();
        void enableLoadMore();
        void disableLoadMore();
    }

    interface MainMovieModel extends IModel {
        Observable<QueryListBeanResponse> loadMainMovies(int year, int pageNumber, int pageSize);
    }
}
