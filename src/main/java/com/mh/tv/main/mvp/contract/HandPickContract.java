/*
 * Feeds a HandPick screen: the model returns a page of picks by type id, banners for a type, and
 * favorite movies, the last two taking a forceRefresh flag. The view reports whether it is
 * loading.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.response.BannerBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.HandPickBeanResponse;

import io.reactivex.Observable;

public interface HandPickContract {
    interface HandPickView extends IView {
        boolean isLoading();
    }

    interface HandPickModel2 extends IModel {
        Observable<HandPickBeanResponse> loadHandPickList(int typeId, int pageNumber, int pageSize);
        Observable<BannerBeanResponse> loadBanners(int typeId, boolean forceRefresh);
        Observable<CollectionMovieBeanResponse> loadFavoriteMovies(boolean forceRefresh);
    }
}
