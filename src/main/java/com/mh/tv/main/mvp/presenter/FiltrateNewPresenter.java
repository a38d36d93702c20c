/*
 * Loads pages of filtered movies and builds the category lists for the filter controls. loadMovies
 * records the requested page, asks the model for 25 items and reports through a FiltrateListener
 * given by setView; that listener has to be set before the first load, because the calls made
 * before the request may use it without a null check. getPage reads the shared page counter, and
 * the two build methods only reshape data already in hand.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.mvp.contract.FiltrateContract;
import com.mh.tv.main.mvp.ui.bean.response.FiltrateMovieBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieTypeResponse;
import com.mh.tv.main.utility.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class FiltrateNewPresenter extends BasePresenter<FiltrateContract.FiltrateModel2, FiltrateContract.FiltrateView> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    private FiltrateListener view;
    /**
     * Starts at 1. For example, loadMovies with page 2 sets it to 2 at once, then to 3 when page 2
     * returns data; an empty, failed or errored load leaves it at 2.
     */
    private int page = 1;

    public interface FiltrateListener{
        void showNoMoreData();
        void showMovies(List<MainMovieResponse> movies);

        void appendMovies(List<MainMovieResponse> oneDatas);

        void showRefreshing();

        void hideRefreshing();

        void showNoMovies();

        void showContent();

        void showLoadingMore();

        void finishLoadMore();

        void finishLoadMoreError();
    }
    @Inject
    public FiltrateNewPresenter(FiltrateContract.FiltrateModel2 model, FiltrateContract.FiltrateView rootView) {
        super(model, rootView);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.rxErrorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public void setView(FiltrateListener view) {
        this.view = view;
    }

    /**
     * loadMore depends on the page alone; loadMore2 only decides, on page 1, whether
     * showRefreshing is called. Page 1 with loadMore2 false shows no indicator, while page 3 calls
     * showLoadingMore whatever loadMore2 is.
     */
    public void loadMovies(int movieType, int area, String year, int pulledYear, int page, final boolean loadMore2) {
        final boolean loadMore = page > 1;
        if (loadMore2 && page == 1) view.showRefreshing();
        else if (loadMore) view.showLoadingMore();
        this.page = page;
        mModel.loadFiltratedMovies(movieType, area, year, pulledYear, page, 25).compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(rxErrorHandler) {
                    @Override
                    public void onNext(Object movies) {
                        handleResponse((FiltrateMovieBeanResponse) movies);
                    }

                    public void handleResponse(FiltrateMovieBeanResponse response) {
                        if(view == null)
                            return;
                        if (response.isSuccess()){
                            // An empty page while loading more ends the load, marks the grid as
                            // having no more data and toasts so. On page 1 it shows the no-movies
                            // state instead.
                            if (response.getData() == null || response.getData().size() <= 0) {
                                if (loadMore) {
                                    view.finishLoadMore();
                                    view.showNoMoreData();
                                    ToastUtils.showToast(application, "没有更多数据了");
                                }else {
                                    view.showNoMovies();
                                }
                            } else {
                                // Here page is the method's parameter, not the field: page 1
                                // replaces the shown movies and any later page is added to them.
                                // The field is written through FiltrateNewPresenter.this.
                                if(page == 1)
                                    view.showMovies(response.getData());
                                else view.appendMovies(response.getData());
                                FiltrateNewPresenter.this.page = page + 1;
                                view.showContent();
                                // Page 1 calls hideRefreshing even when loadMore2 was false and no
                                // showRefreshing was made.
                                if (loadMore) view.finishLoadMore(); else view.hideRefreshing();
                            }
                        }else {
                            // A failed response ends the load-more state on later pages and calls
                            // finishLoadMoreError on page 1, then toasts the server's description.
                            if (loadMore)
                                view.finishLoadMore();
                            else
                                view.finishLoadMoreError();
                            ToastUtils.showToast(application, response.getDescription());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the error handler runs, the same end-of-load calls as a failed
                        // response follow, without a toast and only while a listener is set.
                        super.onError(e);
                        if (view != null) {
                            if (loadMore)
                                view.finishLoadMore();
                            else
                                view.finishLoadMoreError();
                        }
                    }
                });
    }



    /**
     * Key 0 holds entries pairing the name at index i of list with the id at the same index of
     * listIds, so listIds needs at least as many items. Keys 1 to array.size() hold buildChildList
     * of each type in order: two names and two types give keys 0, 1 and 2.
     */
    public Map<Integer, List<MovieChildResponse>> buildTypeMap(List<String> list, List<Integer> listIds, ArrayList<MovieTypeResponse> array) {
        Map<Integer, List<MovieChildResponse>> typeMap = new HashMap<>();
        List<MovieChildResponse> classList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            MovieChildResponse type = new MovieChildResponse();
            type.setClassifyName(list.get(i));
            type.setId(listIds.get(i));
            classList.add(type);
        }
        typeMap.put(0, classList);
        for (int i = 0; i < array.size(); i++) {
            typeMap.put(i + 1, buildChildList(array.get(i)));
        }
        return typeMap;
    }

    public int getPage() {
        return page;
    }

    /**
     * The first item is a new entry copying the type's id, name, level and parent id, followed by
     * its child list in order, so the result holds one more item than getChildList returns; that
     * list must not be null, as addAll rejects null.
     */
    public List<MovieChildResponse> buildChildList(MovieTypeResponse type) {
        List<MovieChildResponse> classList = new ArrayList<>();
        MovieChildResponse parent = new MovieChildResponse();
        parent.setId(type.getId());
        parent.setClassifyName(type.getClassifyName());
        parent.setLevel(type.getLevel());
        parent.setPId(type.getPId());
        classList.add(parent);
        classList.addAll(type.getChildList());
        return classList;
    }

}
