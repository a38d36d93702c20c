/*
 * Combines login with ads: the model sends a LoginRequest and queries a result by an int type. The
 * view learns whether login succeeded, is signalled through onLoginStartAds, and receives an ad
 * list together with a delay in milliseconds.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.request.LoginRequest;
import com.mh.tv.main.mvp.ui.bean.response.AdsResponse;
import com.mh.tv.main.mvp.ui.bean.response.LoginResultResponse;
import com.mh.tv.main.mvp.ui.bean.response.QuaryResultResponse;

import io.reactivex.Observable;

import java.util.List;

public interface LoginAdsContract {
    interface LoginAdsView extends IView {
        void onLoginResult(boolean success);
        void showLoginAds(long delayMs, List<AdsResponse> ads);
        void onLoginStartAds();
    }

    interface LoginAdsModel extends IModel {
        Observable<LoginResultResponse> login(LoginRequest request);
        Observable<QuaryResultResponse> loadQueryResult(int type);
    }
}
