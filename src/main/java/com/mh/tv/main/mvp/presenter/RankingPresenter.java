/*
 * Loads four ranking lists one after another and gives each to the view with slot number 1 to 4.
 * loadRanking starts the chain. The response handler and the error handler of each step both start
 * the next request (TV, then cartoon, then variety), so a failure never stops the later lists from
 * loading. The shared failCount counts failed steps across the chain, and only the last step
 * compares it with 4 to decide whether to show the full error screen. The view's progress
 * indicator covers the first request, and its loading indicator covers the other three.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.response.TopicSeeRankResultResponse;
import com.mh.tv.main.mvp.ui.topic.RankingContract;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class RankingPresenter extends BasePresenter<RankingContract.RankingAdapter,RankingContract.RankingRepository> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    /**
     * Page size sent with each of the four rank requests; every step asks for page 1 of this size.
     */
    private int  pageSize = 2;
    private final String mvRankKey="topicSeeVideoRankMv";
    private final String tvRankKey="topicSeeVideoRankTv";
    private final String cartoonRankKey="topicSeeVideoRankCartoon";
    private final String varietyRankKey="topicSeeVideoRankVariety";
    Map<String,Integer> loadStatus = new HashMap<>();
    /**
     * Number of failed steps in the current chain. Failure responses and errors raise it, but an
     * empty successful list does not. It is reset when a chain starts and when it reaches the
     * threshold in loadVarietyRank.
     */
    private final AtomicInteger failCount=new AtomicInteger();
    @Inject
    public RankingPresenter(RankingContract.RankingAdapter topicModel, RankingContract.RankingRepository topicView) {
        super(topicModel, topicView);
        failCount.set(0);
    }

    /**
     * Entry point of the chain; isRefresh is passed unchanged to the loadRank call of every step.
     */
    public void  loadRanking(boolean isRefresh) {
        mRootView.showProgress();
        // Reset so failures from an earlier chain cannot count toward the threshold of 4 checked
        // in the last step.
        failCount.set(0);
        // The first argument 1 is also the slot number given to showRanking below.
        mModel.loadRank(1,pageSize,isRefresh)
                .compose(a(application,mRootView))
                .subscribe(new ErrorHandleSubscriber<TopicSeeRankResultResponse>(errorHandler){
                    @Override
                    public void onNext(TopicSeeRankResultResponse response) {
                        handleResponse(response);
                    }
                    public void  handleResponse(TopicSeeRankResultResponse response){
                        mRootView.hideLoading();
                        loadStatus.put(mvRankKey,0);
                        // The next step is started before this response is shown, so the TV
                        // request is already in flight while the first list renders; the
                        // hideLoading above runs before loadTvRank calls showLoading.
                        loadTvRank(isRefresh);
                        mRootView.hideProgress();
                        if(response.isSuccess()){
                            // A null or empty list counts as success for failCount and only shows
                            // the no-data message.
                            if(response.getData()!=null&&response.getData().size()>0){
                                mRootView.showRanking(response.getData(),1);
                            }else{
                                mRootView.showMessage(application.getString(R.string.nodata));
                            }
                        }else{
                            mRootView.showMessage(response.getDescription());
                            // Count the failure; the chain still goes on because loadTvRank was
                            // already called above.
                            failCount.incrementAndGet();
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber passes the error to the injected RxErrorHandler; the
                        // chain then continues as it does after a response, so a network error
                        // still leads to the other three lists being requested.
                        super.onError(t);
                        mRootView.hideLoading();
                        mRootView.hideProgress();
                        loadStatus.put(mvRankKey,0);
                        loadTvRank(isRefresh);
                        failCount.incrementAndGet();
                    }
                });
    }

    /**
     * Second step, slot 2; the loading indicator it shows stays up until loadVarietyRank hides it.
     */
    public void  loadTvRank(boolean isRefresh) {
        mRootView.showLoading();
        mModel.loadRank(2,pageSize,isRefresh)
                .compose(a(application,mRootView))
                .subscribe(new ErrorHandleSubscriber<TopicSeeRankResultResponse>(errorHandler){
                    @Override
                    public void onNext(TopicSeeRankResultResponse response) {
                        handleResponse(response);
                    }
                    public void  handleResponse(TopicSeeRankResultResponse response){
                        loadStatus.put(tvRankKey,0);
                        // Like the first step, the next request starts before this response is
                        // handled.
                        loadCartoonRank(isRefresh);
                        if(response.isSuccess()){
                            if(response.getData()!=null&&response.getData().size()>0){
                                mRootView.showRanking(response.getData(),2);
                            }else{
                                mRootView.showMessage(application.getString(R.string.nodata));
                            }
                        }else{
                            mRootView.showMessage(response.getDescription());
                            failCount.incrementAndGet();
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        loadStatus.put(tvRankKey,0);
                        loadCartoonRank(isRefresh);
                        failCount.incrementAndGet();
                    }
                });
    }
    /**
     * Third step, slot 3; it composes with b instead of a, as the fourth step does.
     */
    public void  loadCartoonRank(boolean isRefresh) {
        mModel.loadRank(3,pageSize,isRefresh)
                .compose(b(application,mRootView))
                .subscribe(new ErrorHandleSubscriber<TopicSeeRankResultResponse>(errorHandler){
                    @Override
                    public void onNext(TopicSeeRankResultResponse response) {
                        handleResponse(response);
                    }
                    public void  handleResponse(TopicSeeRankResultResponse response){
                        loadStatus.put(cartoonRankKey,0);
                        loadVarietyRank(isRefresh);
                        if(response.isSuccess()){
                            if(response.getData()!=null&&response.getData().size()>0){
                                mRootView.showRanking(response.getData(),3);
                            }else{
                                mRootView.showMessage(application.getString(R.string.nodata));
                            }
                        }else{
                            mRootView.showMessage(response.getDescription());
                            failCount.incrementAndGet();
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        loadStatus.put(cartoonRankKey,0);
                        loadVarietyRank(isRefresh);
                        failCount.incrementAndGet();
                    }
                });
    }
    /**
     * Last step, slot 4; it starts no further request and is the only place where failCount is
     * compared with 4.
     */
    public void  loadVarietyRank(boolean isRefresh) {
        mModel.loadRank(4,pageSize,isRefresh)
                .compose(b(application,mRootView))
                .subscribe(new ErrorHandleSubscriber<TopicSeeRankResultResponse>(errorHandler){
                    @Override
                    public void onNext(TopicSeeRankResultResponse response) {
                        handleResponse(response);
                    }
                    public void  handleResponse(TopicSeeRankResultResponse response){
                        // Hides the loading indicator shown in loadTvRank.
                        mRootView.hideLoading();
                        loadStatus.put(varietyRankKey,0);
                        if(response.isSuccess()){
                            if(response.getData()!=null&&response.getData().size()>0){
                                mRootView.showRanking(response.getData(),4);
                            }else{
                                mRootView.showMessage(application.getString(R.string.nodata));
                            }
                        }else{
                            // Worked example: if the first three steps failed, failCount is 3, and
                            // this failure makes it 4, so the error screen appears. If any earlier
                            // step succeeded or returned an empty list, the count stays below 4
                            // and only the message is shown.
                            mRootView.showMessage(response.getDescription());
                            // all four rank requests failed
                            if(failCount.incrementAndGet()==4){
                                mRootView.showError(response.getDescription());
                                failCount.set(0);
                            }
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        mRootView.hideLoading();
                        loadStatus.put(varietyRankKey,0);
                        // Same threshold as for a failure response, but the error screen gets a
                        // fixed text because there is no response description.
                        if(failCount.incrementAndGet()==4){
                            mRootView.showError("网络请求超时");
                            failCount.set(0);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Injected references are cleared after the base class has finished its own teardown.
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
