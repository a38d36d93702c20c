/*
 * Sends a user's feedback: the model posts a FeedbackRequest and returns a BaseResponse
 * Observable, while the view declares no callbacks.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.request.FeedbackRequest;
import com.mh.tv.main.mvp.ui.bean.response.BaseResponse;

import io.reactivex.Observable;

public interface FeedbackContract {
    interface FeedbackView extends IView {
    }

    interface FeedbackModel extends IModel {
        Observable<BaseResponse> submitFeedback(FeedbackRequest request);
    }
}
