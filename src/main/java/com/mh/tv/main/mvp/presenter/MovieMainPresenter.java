/*
 * Loads a movie type's page (banners, child types with their movie rows, and paged hand picks)
 * into a MovieMainCallback set through setView. loadBanners starts the chain: on each outcome it
 * requests child types, and a non-empty banner list in a non-silent load also resets the page
 * index and loads the first page of hand picks. loadChildTypes then feeds the selected child lists
 * to loadChildMovies. pageIndex holds the next hand-pick page and is shared by loadBanners,
 * loadHandPicks and setPageIndex.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.contract.ChildTypeContract;
import com.mh.tv.main.mvp.ui.bean.response.BannerBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.BannerResponse;
import com.mh.tv.main.mvp.ui.bean.response.HandPickBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.HandPickResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildTypeResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieTypeResponse;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MovieMainPresenter extends BasePresenter<ChildTypeContract.ChildTypeModel, ChildTypeContract.ChildTypeView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Next hand-pick page: reset to 1 by a non-silent banner load that has data, and advanced by
     * one after each non-empty page.
     */
    private int pageIndex = 1;
    /**
     * Must be set through setView before any load, because the handlers, and a non-silent
     * loadBanners itself, call it without a null check.
     */
    private MovieMainCallback view;

    @Inject
    public MovieMainPresenter(ChildTypeContract.ChildTypeModel model, ChildTypeContract.ChildTypeView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }


    /**
     * silent skips both the loading indicator and the hand-pick reload, while refresh is passed
     * straight to the model for both the banner and the child-type requests.
     */
    public void loadBanners(final int typeId, final boolean refresh, final boolean silent) {
        if (!silent) {
            view.showLoading();
        }
        mModel.loadChildBanners(typeId, refresh).compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object data) {
                        handleBanners((BannerBeanResponse) data);
                    }

                    public void handleBanners(BannerBeanResponse response) {
                        // Child types are requested before the banner result is checked, so they
                        // load even when the banner response failed or was empty.
                        loadChildTypes(typeId, refresh);
                        if (response.isSuccess()) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                view.showBanners(response.getData());
                                if (!silent) {
                                    pageIndex = 1;
                                    loadHandPicks(typeId);
                                }
                            }
                        } else {
                            view.showError(response.getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        loadChildTypes(typeId, refresh);
                        view.showError("网络连接异常");
                    }
                });
    }

    public void loadHandPicks(final int typeId) {
        // While the view's loading indicator shows, nothing is requested.
        if (mRootView.isLoading()) return;
        view.showLoading();
        // Asks for three hand picks per page; for example, pageIndex 1 with three results shows
        // each of them, finishes the refresh and moves pageIndex to 2.
        mModel.loadHandPickPage(typeId, pageIndex, 3).compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object data) {
                        handleHandPicks((HandPickBeanResponse) data);
                    }

                    public void handleHandPicks(HandPickBeanResponse response) {
                        view.hideLoading();
                        if (response.isSuccess()) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                addHandPicks(response.getData());
                                view.finishRefresh();
                                pageIndex = pageIndex + 1;
                            } else {
                                view.showEmpty();
                                view.showChildError(application.getString(R.string.nodata));
                            }
                        } else {
                            mRootView.showMessage(response.getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.hideLoading();
                    }
                });
    }

    public void loadChildTypes(int typeId, boolean refresh) {
        mModel.loadChildTypes(typeId, refresh).compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object data) {
                        handleChildTypes((MovieChildTypeResponse) data);
                    }

                    public void handleChildTypes(MovieChildTypeResponse response) {
                        view.hideLoading();
                        if (response.isSuccess()) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                // The cast requires getData to hold an ArrayList at runtime.
                                view.showChildTypes((ArrayList<MovieTypeResponse>) response.getData());
                                loadChildMovies(response.getData());
                            }
                        } else {
                            view.showChildError(response.getDescription());
                        }
                        // finishRefresh runs after both success and failure, and onError calls it
                        // as well.
                        view.finishRefresh();
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        view.hideLoading();
                        view.finishRefresh();
                    }
                });
    }

    /**
     * Shows the child list of each entry whose id is one of four fixed values and whose child list
     * is non-empty, with one showChildMovies call per match in list order; null or empty input
     * shows nothing.
     */
    public void loadChildMovies(List<MovieTypeResponse> childData) {
        if (childData != null && childData.size() > 0) {
            for (int i = 0; i < childData.size(); i++) {
                if (childData.get(i).getId() == 111 || childData.get(i).getId() == 7 ||
                        childData.get(i).getId() == 38 || childData.get(i).getId() == 113) {
                    if (childData.get(i).getChildList() != null && childData.get(i).getChildList().size() > 0) {
                        view.showChildMovies(childData.get(i).getChildList());
                    }
                }
            }
        }
    }

    public void addHandPick(HandPickResponse response) {
        view.showHandPick(response);
    }

    public void addHandPicks(List<HandPickResponse> list) {
        for (int i = 0; i < list.size(); i++) {
            addHandPick(list.get(i));
        }
    }

    /**
     * Lets the caller choose the next hand-pick page, which a later non-silent loadBanners with
     * data resets to 1.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setView(MovieMainCallback view) {
        this.view = view;
    }

    /**
     * Receives everything this presenter shows, except the root view's loading check and the plain
     * messages sent through mRootView.
     */
    public interface MovieMainCallback {

        void showEmpty();

        void showHandPick(HandPickResponse response);

        void showChildTypes(ArrayList<MovieTypeResponse> response);

        void showBanners(List<BannerResponse> response);

        void showError(String str);

        void showChildMovies(List<MovieChildResponse> response);

        void showChildError(String str);

        void showLoading();

        void hideLoading();

        void finishRefresh();
    }
}
