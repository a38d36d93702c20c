/*
 * Runs a movie search by page number, keyword, page size and search type, and loads a hot-search
 * list, both as Observables. The view has separate callbacks for the hot list being shown, empty
 * or failed, and for results that arrive with an append flag. It also covers no results, no more
 * results, clearing and showing the result list, the loading indicator, and finishing a load-more.
 * isHotListLoaded lets the caller ask whether hot content is already present.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.response.HotSearchBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotSearchResponse;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.bean.response.SearchInfoBeanResponse;

import io.reactivex.Observable;

import java.util.List;

public interface SearchContract {
    interface SearchView extends IView {
        void showHotSearches(List<HotSearchResponse> keywords);
        void showSearchResults(List<MainMovieResponse> movies, boolean append);
        void setHotContentVisible(boolean visible);
        void showHotSearchFailure(String keyword);
        void showLoadingIndicator(boolean enabled);
        void showNoMoreResults();
        void showSearchFailure(String keyword);
        void hideLoadingIndicator(boolean visible);
        void finishLoadingMore();
        void clearSearchResults();
        void showNoHotSearches();
        boolean isHotListLoaded();
        void showNoResults();
        void showResultList();
    }

    interface SearchModel extends IModel {
        Observable<SearchInfoBeanResponse> searchMovies(int pageNumber, String keyword, int pageSize, int searchType);
        Observable<HotSearchBeanResponse> loadHotSearches();
    }
}
