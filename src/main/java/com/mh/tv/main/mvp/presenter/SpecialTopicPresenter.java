/*
 * Loads a paged list of hot topics, 21 per page, with page as the cursor that both entry points
 * share. loadTopics restarts at page 1, and loadMoreTopics requests whatever page is current,
 * advancing it only when a non-empty page arrives. The first page uses the view's progress
 * indicator and full error screen. Later pages use the loading indicator and show only a message
 * on failure.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.activity.hottopic.HotTopicContract;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicResultResponse;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class SpecialTopicPresenter extends BasePresenter<HotTopicContract.HotTopicModel,HotTopicContract.HotTopicView> {
    @Inject
    RxErrorHandler errorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;
    int pageSize=21;
    int page=1;
    private final String hotTopicKey="getHotTopic";
    Map<String,Integer> requestStatus = new HashMap<>();
    @Inject
    public SpecialTopicPresenter(HotTopicContract.HotTopicModel topicModel, HotTopicContract.HotTopicView topicView) {
        super(topicModel, topicView);
    }

    public void loadTopics(){
        // Resetting page before the call makes the first-page indicator and error handling apply.
        page=1;
        loadMoreTopics();
    }
    public void  loadMoreTopics() {
        if(page==1){
            mRootView.showProgress();
        }else {
            mRootView.showLoading();
        }
        mModel.loadHotTopics(page,pageSize)
                .compose(a(application,mRootView))
                .subscribe(new ErrorHandleSubscriber<HotTopicResultResponse>(errorHandler){
                    @Override
                    public void onNext(HotTopicResultResponse response) {
                        handleResponse(response);
                    }
                    public void  handleResponse(HotTopicResultResponse response){
                        // page still holds the requested index here, because it is incremented
                        // only further below, after a non-empty result.
                        if(page==1){
                            mRootView.hideProgress();
                        }else {
                            mRootView.hideLoading();
                        }
                        requestStatus.put(hotTopicKey,0);
                        if(response.isSuccess()){
                            if(response.getData()!=null&&response.getData().size()>0){
                                mRootView.showTopics(response.getData());
                                // Example: after page 1 returns topics, page becomes 2 and the
                                // next loadMoreTopics asks for page 2. An empty page leaves page
                                // unchanged, so that same page is requested again.
                                page++;
                            }else{
                                // An empty result shows the empty state and the no-data message on
                                // any page, not just the first.
                                mRootView.showEmpty();
                                mRootView.showMessage(application.getString(R.string.nodata));
                            }
                        }else{
                            // Failure response: page 1 also gets the error view, and every page
                            // gets the message.
                            if(page==1){
                                mRootView.showError(response.getDescription());
                            }
                            mRootView.showMessage(response.getDescription());
                        }
                    }
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Both indicators are hidden on every error, whichever page was requested.
                        mRootView.hideProgress();
                        mRootView.hideLoading();
                        requestStatus.put(hotTopicKey,0);
                        // For later pages only the indicators are hidden; the error itself goes to
                        // RxErrorHandler through super.onError.
                        if(page==1){
                            mRootView.showError("网络连接异常");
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
