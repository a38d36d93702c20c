package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.mvp.contract.CollectionContract;
import com.mh.tv.main.mvp.ui.bean.response.BaseResponse;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieBeanResponse;

import java.util.List;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

/**
 * Presenter for the history and collection lists. The view is changed only from callbacks after
 * each request completes, apart from the calls made before loading starts.
 */
public class EditHisActivityPresenter extends BasePresenter<CollectionContract.CollectionModel, CollectionContract.CollectionView> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public EditHisActivityPresenter(CollectionContract.CollectionModel model, CollectionContract.CollectionView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        // Framework cleanup runs first; the injected references are cleared afterwards, so the
        // destroyed presenter no longer holds the Application or AppManager.
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Sends the ids in history through the model's removeHistories. On success the view receives
     * the same list and position it passed in.
     */
    public void deleteHistories(final List<Integer> history, final boolean pullToRefresh, final int position) {
        mModel.removeHistories(history).compose(a(application, mRootView, pullToRefresh))
                .subscribe(new ErrorHandleSubscriber<Object>(rxErrorHandler) {
                    @Override
                    public void onNext(Object baseResponseBaseResponse) {
                        handleResponse((BaseResponse) baseResponseBaseResponse);
                    }

                    public void handleResponse(BaseResponse response) {
                        if (response.isSuccess()) {
                            // A fixed success message is shown before the view is told to update
                            // its rows.
                            mRootView.showMessage("删除成功");
                            mRootView.onHistoriesRemoved(history, position);
                        } else {
                            // On failure only the server's description is shown, and the view's
                            // list is left untouched.
                            mRootView.showMessage(response.getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only the error handler reacts here; the view gets no callback and no
                        // message.
                        super.onError(e);

                    }
                });
    }

    /**
     * Sends ids through the model's removeFavorites. On success only onCollectionRemoved is called,
     * with no message shown.
     */
    public void removeCollections(List<Integer> ids, final boolean pullToRefresh, final int position) {
        mModel.removeFavorites(ids).compose(a(application, mRootView, pullToRefresh))
                .subscribe(new ErrorHandleSubscriber<Object>(rxErrorHandler) {
                    @Override
                    public void onNext(Object baseResponseBaseResponse) {
                        handleResponse((BaseResponse) baseResponseBaseResponse);
                    }

                    public void handleResponse(BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.onCollectionRemoved(ids, position);
                        } else {
                            mRootView.showMessage(response.getDescription());
                        }
                    }
                });
    }

    public void loadCollections(final boolean isFirstPage) {
        // The view's renderCollectionLoading() is called before the request starts, on every load.
        mRootView.renderCollectionLoading();
        mModel.loadCollectionMovies().compose(a(application, mRootView, isFirstPage))
                .subscribe(new ErrorHandleSubscriber<Object>(rxErrorHandler) {
                               @Override
                               public void onNext(Object collectionMovieBeanResponse) {
                                   handleResponse((CollectionMovieBeanResponse) collectionMovieBeanResponse);
                               }

                               public void handleResponse(CollectionMovieBeanResponse response) {
                                   // dismissCollectionLoading runs for every response, successful
                                   // ones included, so it always comes before showCollectionMovies.
                                   mRootView.dismissCollectionLoading();
                                   if (response.isSuccess()) {
                                       // Null or empty data calls nothing beyond the
                                       // dismissCollectionLoading above.
                                       if (response.getData() != null && response.getData().size() > 0)
                                           mRootView.showCollectionMovies(response.getData());
                                   } else {
                                       mRootView.showMessage(response.getDescription());
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // super.onError hands the error to the error handler first.
                                   // dismissCollectionLoading then follows, as on the response
                                   // path.
                                   super.onError(e);
                                   mRootView.dismissCollectionLoading();
                               }
                           }
                );
    }

    public void loadHistories(final boolean isFirstPage) {
        // The view's renderHistoryLoading() is called before the request starts, on every load.
        mRootView.renderHistoryLoading();
        mModel.loadHistoryPage().compose(a(application, mRootView, isFirstPage))
                .subscribe(new ErrorHandleSubscriber<Object>(rxErrorHandler) {


                    @Override
                    public void onNext(Object collectionMovieBeanResponse) {
                        handleResponse((CollectionMovieBeanResponse) collectionMovieBeanResponse);
                    }

                    public void handleResponse(CollectionMovieBeanResponse response) {
                        // dismissHistoryLoading runs for every response, including successful
                        // ones, so it always precedes showHistoryMovies.
                        mRootView.dismissHistoryLoading();
                        if (response.isSuccess()) {
                            // Null or empty data leaves the view with only the
                            // dismissHistoryLoading call.
                            if (response.getData() != null && response.getData().size() > 0)
                                mRootView.showHistoryMovies(response.getData());
                        } else {
                            mRootView.showMessage(response.getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // After the error handler has run, the view gets the same
                        // dismissHistoryLoading call as on a response.
                        mRootView.dismissHistoryLoading();
                    }
                });
    }
}
