/*
 * Drives a screen with two lists, watch history and collected movies, each with its own show and
 * hide loading calls and its own render callback on the view. The model loads either list as a
 * CollectionMovieBeanResponse and removes entries by a list of movie ids, each removal returning a
 * BaseResponse. The view's removal callbacks take the removed id list and a count.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.response.BaseResponse;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieResponse;

import io.reactivex.Observable;

import java.util.List;

public interface CollectionContract {
    interface CollectionView extends IView {
        void renderHistoryLoading();
        void renderCollectionLoading();
        void dismissHistoryLoading();
        void dismissCollectionLoading();
        void showHistoryMovies(List<CollectionMovieResponse> data);
        void showCollectionMovies(List<CollectionMovieResponse> data);
        void onHistoriesRemoved(List<Integer> collectionIds, int count);
        void onCollectionRemoved(List<Integer> collectionIds, int count);
    }

    interface CollectionModel extends IModel {
        Observable<CollectionMovieBeanResponse> loadHistoryPage();
        Observable<CollectionMovieBeanResponse> loadCollectionMovies();

        Observable<BaseResponse> removeFavorites(List<Integer> movieIds);
        Observable<BaseResponse> removeHistories(List<Integer> movieIds);
    }
}
