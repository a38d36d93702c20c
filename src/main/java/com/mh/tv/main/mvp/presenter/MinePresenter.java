/*
 * Loads the user's collection and then their favorites into the view, one after the other.
 * loadCollection resets the retry flag, and on each outcome of its request it hides loading,
 * clears the view's rows and starts loadFavorites, so the favorites request follows the collection
 * one. The two lists go to a FavoriteView set through setView, while loading indicators, row
 * clearing and messages go to the contract root view. As each request finishes, requestStatus
 * records 0 under that request's fixed key.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.mvp.contract.CollectionMovieContract;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MinePresenter extends BasePresenter<CollectionMovieContract.CollectionMovieModel, CollectionMovieContract.CollectionMovieView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    /**
     * Maps each request key to a status; the handlers here only ever store 0, once their request
     * has finished.
     */
    Map<String, Integer> requestStatus = new HashMap<>();
    private final String queryUserInfoKey = "getQueryUserInfo";
    private final String favoriteInfoKey = "getFavoriteInfo";
    /**
     * Receives the list data and must be set through setView before a load returns data, because
     * the handlers call it without a null check.
     */
    private FavoriteView view;
    /**
     * Whether the favorites request of the current load has been asked again after an error.
     */
    private boolean favoritesRetried;

    @Inject
    public MinePresenter(CollectionMovieContract.CollectionMovieModel model, CollectionMovieContract.CollectionMovieView rootView) {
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


    public void loadCollection() {
        // Reset at the start of each load, so every load gets its own single favorites retry.
        favoritesRetried = false;
        mRootView.showCollectionLoading();
        mModel.loadCollectionListPage().compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object data) {
                        handleCollection((CollectionMovieBeanResponse) data);
                    }

                    public void handleCollection(CollectionMovieBeanResponse response) {
                        mRootView.hideCollectionLoading();
                        requestStatus.put(queryUserInfoKey, 0);
                        mRootView.clearCollectionRows();
                        if (response.isSuccess()) {

                            // Success with data, success without data and failure all end by
                            // requesting favorites; only a non-empty list goes to showCollection
                            // first.
                            if (response.getData() != null && response.getData().size() > 0) {
                                view.showCollection(response.getData());

                                loadFavorites();
                            } else {
                                loadFavorites();
                            }
                        } else {
                            mRootView.showMessage(response.getDescription());
                            loadFavorites();
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.hideCollectionLoading();
                        requestStatus.put(queryUserInfoKey, 0);
                        mRootView.clearCollectionRows();
                        loadFavorites();
                    }

                });

    }

    /**
     * Can be called on its own, but the retry flag then keeps its value from the last
     * loadCollection, so no retry happens if that load already used it.
     */
    public void loadFavorites() {
        mRootView.showCollectionLoading();
        mModel.loadCollectionMovies()
                .compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber(errorHandler) {

                    @Override
                    public void onNext(Object data) {
                        handleFavorites((CollectionMovieBeanResponse) data);
                    }

                    public void handleFavorites(CollectionMovieBeanResponse response) {
                        mRootView.hideCollectionLoading();
                        requestStatus.put(favoriteInfoKey, 0);
                        if (response.isSuccess()) {
                            // A successful but null or empty list shows nothing and no message.
                            if (response.getData() != null && response.getData().size() > 0) {
                                view.showFavorites(response.getData());

                            }
                        } else {
                            mRootView.showMessage(response.getDescription());
                        }
                    }

                    // The first error of a load asks once more; a second error ends the load.
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.hideCollectionLoading();
                        requestStatus.put(favoriteInfoKey, 0);
                        mRootView.clearCollectionRows();
                        if (!favoritesRetried) {
                            favoritesRetried = true;
                            loadFavorites();
                        }
                    }

                });
    }

    public void setView(FavoriteView view) {
        this.view = view;
    }

    public interface FavoriteView {
        void showFavorites(List<CollectionMovieResponse> list);

        void showCollection(List<CollectionMovieResponse> list);
    }
}
