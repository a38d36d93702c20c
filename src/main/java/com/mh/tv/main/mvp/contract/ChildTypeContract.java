/*
 * Serves a screen of child categories under a parent id. The model fetches the child types, that
 * parent's banners with a forceRefresh flag, and a paged HandPick list by type id. The view only
 * answers whether it is loading.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.response.BannerBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.HandPickBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildTypeResponse;

import io.reactivex.Observable;

public interface ChildTypeContract {
    interface ChildTypeView extends IView {
        /**
         * Whether the loading indicator shows, as HandPickView.isLoading for its screen.
         */
        boolean isLoading();
    }

    interface ChildTypeModel extends IModel {
        Observable<MovieChildTypeResponse> loadChildTypes(int parentId, boolean includePeople);
        Observable<BannerBeanResponse> loadChildBanners(int parentId, boolean forceRefresh);
        Observable<HandPickBeanResponse> loadHandPickPage(int typeId, int pageNumber, int pageSize);
    }
}
