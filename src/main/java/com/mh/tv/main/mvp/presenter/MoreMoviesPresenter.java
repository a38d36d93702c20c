/*
 * Loads pages of movies for a menu into the contract view, 24 per page, and tracks the next page
 * to ask for. The caller passes the page number, for example from getPageIndex. Page 1 counts as a
 * refresh and any later page as loading more, and that choice decides whether the retry-state
 * calls are made. Every finished request, whether successful, failed or erroring, hides loading
 * and disables load more.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.contract.MainMovieContract;
import com.mh.tv.main.mvp.ui.bean.response.QueryListBeanResponse;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MoreMoviesPresenter extends BasePresenter<MainMovieContract.MainMovieModel, MainMovieContract.MainMovieView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Next page to request. It is set to the requested page plus one only when that page returned
     * movies, so after an empty or failed page getPageIndex still points at that same page.
     */
    private int pageIndex = 1;
    boolean isLoadingMore = false;

    @Inject
    public MoreMoviesPresenter(MainMovieContract.MainMovieModel model, MainMovieContract.MainMovieView rootView) {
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
     * Example: loadMovies(id, 1) returning movies sets the stored index to 2, while loadMovies(id,
     * 3) returning none leaves it unchanged and shows the empty state with a no-data message.
     */
    public void loadMovies(int menuId, final int pageIndex) {
        if (pageIndex == 1) {//更新
            isLoadingMore = false;
            mRootView.enableLoadMore();
        } else {
            isLoadingMore = true;
            mRootView.showLoading();
        }
        mModel.loadMainMovies(menuId, pageIndex, 24).compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object data) {
                        handleMovies((QueryListBeanResponse) data);
                    }

                    public void handleMovies(QueryListBeanResponse response) {
                        if (response.isSuccess()) {
                            if (response.getData() != null && response.getData().size() > 0) {
                                mRootView.showMainMovies(response.getData());
                                mRootView.hideEmptyState();
                                // Uses the final parameter rather than the field, so the new index
                                // is based on the page this request asked for.
                                MoreMoviesPresenter.this.pageIndex = pageIndex + 1;
                            } else {
                                if (!isLoadingMore) {
                                    mRootView.showRetryState();
                                }
                                mRootView.showEmptyState();
                                mRootView.showMessage(application.getString(R.string.nodata));
                            }
                        } else {
                            if (!isLoadingMore) {
                                mRootView.hideRetryState();
                            }
                            mRootView.showMessage(response.getDescription());
                        }
                        mRootView.hideLoading();
                        mRootView.disableLoadMore();
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        super.onError(t);
                        if (!isLoadingMore) {
                            mRootView.hideRetryState();
                        }
                        mRootView.hideLoading();
                        mRootView.disableLoadMore();
                    }
                });
    }

    public int getPageIndex() {
        return pageIndex;
    }
}
