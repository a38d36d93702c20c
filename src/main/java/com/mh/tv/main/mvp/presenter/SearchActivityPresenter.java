/*
 * Runs paged keyword searches, plus a separate load of the hot-search list, and turns each outcome
 * into view calls. search keeps the page counter that getPage returns. A caller passes 1 for a new
 * search and getPage() to fetch more, because the counter advances only after a non-empty page.
 * The loadingMore flag, set on each search call, decides whether an outcome is shown as a
 * full-screen state or left to the footer of a list already on screen. loadHotSearch is
 * independent of search: when a reload fails or comes back empty, it hides hot content that was
 * loaded before.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.contract.SearchContract;
import com.mh.tv.main.mvp.ui.bean.response.HotSearchBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.SearchInfoBeanResponse;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SearchActivityPresenter extends BasePresenter<SearchContract.SearchModel,SearchContract.SearchView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Next page to request after a successful search; it starts at the index passed to search.
     */
    private int  page = 1;
    private final int pageSize=12;
    private boolean loadingMore=false;
    @Inject
    public SearchActivityPresenter(SearchContract.SearchModel topicModel, SearchContract.SearchView topicView) {
        super(topicModel, topicView);
    }
    /**
     * Page index 1 starts a fresh search, and any other index is treated as loading more of the
     * current one.
     */
    public void search(String keyword,int pageIndex){
        page=pageIndex;
        if(pageIndex==1){
            loadingMore=false;
            // Only a fresh search calls the base class's unDispose before sending its request.
            unDispose();
        }else{
            loadingMore=true;
        }
        mRootView.showLoadingIndicator(loadingMore);
        // The first argument is always 1 here; the keyword goes with pageSize 12 and the requested
        // index.
        mModel.searchMovies(1,keyword,pageSize,pageIndex)
                .compose(a(application,mRootView))
                .subscribe(new ErrorHandleSubscriber<SearchInfoBeanResponse>(errorHandler){
                    @Override
                    public void onNext(SearchInfoBeanResponse response) {
                        handleResponse(response);
                    }
                    public void  handleResponse(SearchInfoBeanResponse response){
                        if(response.isSuccess()){
                            if(response.getData()!=null&&response.getData().size()>0){
                                    // The second argument is true for any page after the first.
                                    mRootView.showSearchResults(response.getData(),pageIndex>1);
                                    mRootView.showResultList();
                                    // Advancing only on a non-empty result makes getPage() the
                                    // next index to request. search(k,1) with results leaves page
                                    // at 2, while an empty page 3 leaves page at 3.
                                    page+=1;
                                mRootView.finishLoadingMore();
                            }else{
                                // An empty first page clears old results and shows the empty
                                // state; an empty later page only shows a message and keeps the
                                // list that is shown. Both cases then call showNoMoreResults.
                                if(!loadingMore){
                                    mRootView.clearSearchResults();
                                    mRootView.showNoResults();
                                }else{
                                    mRootView.showMessage(application.getString(R.string.nodata));
                                }
                                mRootView.showNoMoreResults();
                            }
                            mRootView.hideLoadingIndicator(loadingMore);
                        }else{
                            // A failed later page is reported only by hiding its indicator, so the
                            // results already shown stay on screen.
                            if(!loadingMore){
                                mRootView.showSearchFailure(response.getDescription());
                            }
                            mRootView.hideLoadingIndicator(loadingMore);
                        }

                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Same split as for a failure response: only a first page shows the
                        // failure state.
                        if(!loadingMore){
                            mRootView.showSearchFailure("网络连接异常");
                        }
                        mRootView.hideLoadingIndicator(loadingMore);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public int getPage() {
        return page;
    }
    /**
     * Loads the hot-search list with the view's loading indicator; every branch below ends with
     * hideLoading.
     */
    public void loadHotSearch(){
        mRootView.showLoading();
        mModel.loadHotSearches()
                .compose(a(application,mRootView))
                .subscribe(new ErrorHandleSubscriber<HotSearchBeanResponse>(errorHandler){
                    @Override
                    public void onNext(HotSearchBeanResponse response) {
                        handleResponse(response);
                    }
                    public void  handleResponse(HotSearchBeanResponse response){
                            if(response.isSuccess()){
                                // Counts as content only if there is at least one entry and the
                                // first entry's rank list is non-empty; the rank lists of the
                                // other entries are not checked.
                                if(response.getData()!=null&& response.getData().size()>0
                                        &&response.getData().get(0).getRankList()!=null
                                        && response.getData().get(0).getRankList().size()>0){
                                    mRootView.showHotSearches(response.getData());
                                    mRootView.setHotContentVisible(true);
                                }else{
                                    // Once a hot list has been loaded, an empty or failed reload
                                    // hides that content instead of showing an empty or failure
                                    // state.
                                    if(mRootView.isHotListLoaded()){
                                        mRootView.setHotContentVisible(false);
                                    }else {
                                        mRootView.showNoHotSearches();
                                    }
                                }
                            }else{
                                if(mRootView.isHotListLoaded()){
                                    mRootView.setHotContentVisible(false);
                                }else{
                                    mRootView.showHotSearchFailure(response.getDescription());
                                }
                            }
                        mRootView.hideLoading();
                    }
                   @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        if(mRootView.isHotListLoaded()){
                            mRootView.setHotContentVisible(false);
                        }else{
                            mRootView.showHotSearchFailure("网络连接异常");
                        }
                        mRootView.hideLoading();
                    }
                });
    }
}
