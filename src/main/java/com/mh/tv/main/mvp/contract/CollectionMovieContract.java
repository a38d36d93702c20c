/*
 * Backs a collection list screen whose model offers two loads that return the same response type;
 * the view can clear its rows and show or hide a loading state.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieBeanResponse;

import io.reactivex.Observable;

public interface CollectionMovieContract {
    interface CollectionMovieView extends IView {
        void clearCollectionRows();
        void showCollectionLoading();
        void hideCollectionLoading();
    }

    interface CollectionMovieModel extends IModel {
        Observable<CollectionMovieBeanResponse> loadCollectionListPage();
        Observable<CollectionMovieBeanResponse> loadCollectionMovies();
    }
}
