/*
 * The model fetches the hot TV list wrapped in a result object; the view takes the list of
 * HotTvResponse items and can show a text toast.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.response.HotTvResponse;
import com.mh.tv.main.mvp.ui.bean.response.HotTvResultResponse;

import io.reactivex.Observable;

import java.util.List;

public interface HotTvContract {
    interface HotTvView extends IView {
        void showHotTvList(List<HotTvResponse> items);
        void showToast(String msg);
    }

    interface HotTvModel extends IModel {
        Observable<HotTvResultResponse> loadHotTvList();
    }
}
