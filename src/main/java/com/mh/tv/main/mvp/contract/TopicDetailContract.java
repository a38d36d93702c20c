/*
 * Loads a topic's detail by id, plus user info and logout, each as an Observable. The view gets
 * the inner HotTopicDetailResponse, an error message, and the token and uid after logout.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicDetailResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicDetailResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.LoginOutBeanResponse;
import com.mh.tv.main.mvp.ui.bean.response.UserInfoBeanResponse;

import io.reactivex.Observable;

import retrofit2.http.Query;

public interface TopicDetailContract {
    interface TopicDetailView extends IView {
        void showTopicDetail(HotTopicDetailResponse topic);
        void onLoggedOut(String token, long uid);
        void showTopicError(String message);
    }

    interface TopicDetailModel extends IModel {
        Observable<HotTopicDetailResultResponse> loadTopicDetail(@Query("topicId") int topicId);
        Observable<UserInfoBeanResponse> loadUserInfo();
        Observable<LoginOutBeanResponse> logout();
    }
}
