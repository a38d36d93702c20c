/*
 * Loads a hand-pick screen through HandPickModel2 and reports to the HandPickCallback set by
 * setView. loadBanners comes first; when it returns banners and refresh is false, it resets page
 * to 1 and requests the first hand-pick page, and later pages come from further loadHandPicks
 * calls. The page counter is shared by loadBanners, loadHandPicks and setPage, while
 * loadCollection stands apart from this chain. mRootView is used only for the isLoading check and
 * the compose step, so setView must run before any request.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.contract.HandPickContract;
import com.mh.tv.main.mvp.ui.bean.response.BannerBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.BannerResponse;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieResponse;
import com.mh.tv.main.mvp.ui.bean.response.HandPickBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.HandPickResponse;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class HandPickPresenter extends BasePresenter<HandPickContract.HandPickModel2, HandPickContract.HandPickView> {

    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    private HandPickCallback view;
    private int page = 1;//首次页面，加载完banners后，再进行加载该页的手工功能列表


    @Inject
    public HandPickPresenter(HandPickContract.HandPickModel2 model, HandPickContract.HandPickView rootView) {
        super(model, rootView);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        errorHandler = null;
        appManager = null;
        imageLoader = null;
        application = null;
    }


    /**
     * The loading indicator is shown before the request and hidden both in the result handler and
     * in onError. A successful but empty or null banner list shows nothing and does not start the
     * hand-pick load. With refresh true the banners are shown but the page counter and hand-pick
     * list are left alone.
     */
    public void loadBanners(int pos, boolean edition, boolean refresh) {
        view.showLoading();
        mModel.loadBanners(pos, edition)
                .compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(errorHandler) {
                    @Override
                    public void onNext(Object userModel) {
                        BannerBeanResponse response = (BannerBeanResponse)userModel;
                        handleBanners(response);
                    }

                    public void handleBanners(BannerBeanResponse response) {
                        view.hideLoading();
                        if (response.isSuccess()) {
                            if(response.getData() != null && response.getData().size() > 0) {
                                view.showBanners(response.getData());

                                // Resetting page here means a non-refresh load starts again from
                                // page 1, whatever earlier loads had advanced it to.
                                if (!refresh) {
                                    page = 1;
                                    loadHandPicks(pos);
                                }
                            }
                        } else {
                            // The same description goes to both showMessage and showError.
                            view.showMessage(response.getDescription());
                            view.showError(response.getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                        view.showError("网络连接异常");
                    }
                });
    }


    public void loadHandPicks(int pos) {
        // No request is made while mRootView.isLoading() returns true.
        if(mRootView.isLoading()) {
            return;
        }

        view.showLoading();
        // Requests the current page. The counter advances only after a non-empty page, so an
        // empty, failed or errored page is asked for again on the next call. Example: page 1
        // returns items and page becomes 2; page 2 returns nothing, showEmpty runs and page stays
        // 2.
        mModel.loadHandPickList(pos, page, 3)
                .compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber<HandPickBeanResponse>(errorHandler) {
                    @Override
                    public void onNext(HandPickBeanResponse response) {
                        handleHandPicks(response);
                    }

                    public void handleHandPicks(HandPickBeanResponse response) {
                        view.hideLoading();
                        if (response.isSuccess()) {
                            if(response.getData() != null && response.getData().size() > 0) {
                                addHandPicks(response.getData());
                                view.onPageLoaded();
                                page++;
                            } else {
                                // An empty result shows the empty state and the nodata string on
                                // any page, including pages after the first.
                                view.showEmpty();
                                view.showMessage(application.getString(R.string.nodata));
                            }
                        } else {
                            view.showMessage(response.getDescription());
                        }
                    }

                    // Errors only hide the indicator here; any message comes from the error
                    // handler.
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        view.hideLoading();
                    }
                });
    }


    /**
     * 加载收藏列表，有数据时显示
     */
    public void loadCollection(boolean edition) {
        // Only a non-null, successful, non-empty result reaches the view. A failure or empty list
        // is dropped without a message, and errors go only to the error handler.
        mModel.loadFavoriteMovies(edition)
                .compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber<CollectionMovieBeanResponse>(errorHandler) {
                    @Override
                    public void onNext(CollectionMovieBeanResponse response) {
                        handleCollection(response);
                    }

                    public void handleCollection(CollectionMovieBeanResponse response) {
                        if (response != null) {
                            if (response.isSuccess()) {
                                if(response.getData() != null && response.getData().size() > 0) {
                                    //显示收藏
                                    view.showCollection(response.getData());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }


    /**
     * 往界面添加单个手工节目功能的简要信息
     */
    public void showHandPick(HandPickResponse response) {
        view.showHandPick(response);
    }


    /**
     * Calls showHandPick once per item, in list order.
     */
    public void addHandPicks(List<HandPickResponse> responses) {
        for(int i = 0; i < responses.size(); i++) {
            showHandPick(responses.get(i));
        }
    }


    /**
     * Sets the page that the next loadHandPicks call will request; loadBanners with refresh false
     * overwrites it with 1.
     */
    public void setPage(int page) {
        this.page = page;
    }

    public void setView(HandPickCallback view) {
        this.view = view;
    }


    /**
     * Implemented by the screen; every result from this presenter arrives through it.
     */
    public interface HandPickCallback {

        void showLoading();

        void hideLoading();

        void showMessage(String message);

        void showBanners(List<BannerResponse> responses);

        void showCollection(List<CollectionMovieResponse> responses);

        void showEmpty();

        /**
         * 添加一个手工功能数据
         */
        void showHandPick(HandPickResponse response);

        void showError(String errorMsg);

        //某页数据加载完成
        void onPageLoaded();
    }
}
