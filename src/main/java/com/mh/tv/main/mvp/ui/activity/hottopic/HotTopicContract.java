/*
 * Pairs the hot topic screen's view, which shows topics, an error text, progress or an empty
 * state, with a model whose RxJava Observable delivers one page of results for a start offset and
 * a limit.
 */
package com.mh.tv.main.mvp.ui.activity.hottopic;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicResultResponse;

import io.reactivex.Observable;

import java.util.List;

public interface HotTopicContract {

    //热门专题页面的视图接口
    interface HotTopicView extends IView {
        void showTopics(List<HotTopicResponse> topics);

        void showError(String errorText);

        void showProgress();

        void hideProgress();

        void showEmpty();
    }

    //热门专题数据的模型接口
    interface HotTopicModel extends IModel {
        Observable<HotTopicResultResponse> loadHotTopics(int start, int limitVal);
    }
}
