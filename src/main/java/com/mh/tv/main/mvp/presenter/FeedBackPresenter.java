/*
 * Submits user feedback through the model and reports the outcome to the view as a message. The
 * injected error handler, application and other framework objects stay on the presenter until
 * onDestroy clears them; submitFeedback reads application and rxErrorHandler each time it runs, so
 * it is meant to be called before onDestroy.
 */
package com.mh.tv.main.mvp.presenter;

import android.app.Application;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.mh.tv.main.mvp.contract.FeedbackContract;
import com.mh.tv.main.mvp.ui.bean.request.FeedbackRequest;
import com.mh.tv.main.mvp.ui.bean.response.BaseResponse;

import io.reactivex.annotations.NonNull;

import javax.inject.Inject;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class FeedBackPresenter extends BasePresenter<FeedbackContract.FeedbackModel, FeedbackContract.FeedbackView> {
    @Inject
    RxErrorHandler rxErrorHandler;
    @Inject
    Application application;
    @Inject
    ImageLoader imageLoader;
    @Inject
    AppManager appManager;

    @Inject
    public FeedBackPresenter(FeedbackContract.FeedbackModel model, FeedbackContract.FeedbackView rootView) {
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

    public void submitFeedback(final FeedbackRequest request) {
        mModel.submitFeedback(request).compose(a(application, mRootView))
                .subscribe(new ErrorHandleSubscriber<Object>(rxErrorHandler) {
                    @Override
                    public void onNext(Object o) {
                        handleResponse((BaseResponse) o);
                    }

                    // On success the response data is turned into text by string concatenation, so
                    // null data appears as the text "null"; on failure the server's description is
                    // shown instead.
                    public void handleResponse(BaseResponse response) {
                        if (response.isSuccess()) {
                            mRootView.showMessage(response.getData() + "");
                        } else {
                            mRootView.showMessage(response.getDescription());
                        }
                    }

                    // Every error, whatever its cause, first goes to the error handler through
                    // super.onError and is then reported with the same fixed timeout message.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        super.onError(e);
                        mRootView.showMessage("网络请求超时");
                    }
                });
    }
}
