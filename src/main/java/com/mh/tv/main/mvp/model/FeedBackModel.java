/*
 * Submits a feedback request to the server through ApiService and returns the response Observable
 * with no cache.
 */
package com.mh.tv.main.mvp.model;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.mh.tv.main.app.ApiService;
import com.mh.tv.main.mvp.contract.FeedbackContract;
import com.mh.tv.main.mvp.ui.bean.request.FeedbackRequest;
import com.mh.tv.main.mvp.ui.bean.response.BaseResponse;

import io.reactivex.Observable;

import javax.inject.Inject;

public class FeedBackModel extends BaseModel implements FeedbackContract.FeedbackModel {
    @Inject
    Gson gson;
    @Inject
    Application application;

    @Inject
    public FeedBackModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public void onDestroy() {
        // Clears the injected Gson and Application; neither field is read by this class.
        super.onDestroy();
        this.gson = null;
        this.application = null;
    }

    @Override
    public Observable<BaseResponse> submitFeedback(FeedbackRequest request) {
        return mRepositoryManager.
                obtainRetrofitService(ApiService.class)
                .submitFeedback(request);
    }
}
