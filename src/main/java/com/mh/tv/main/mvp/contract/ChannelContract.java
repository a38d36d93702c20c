/*
 * One model call fetches the channel list as an Observable; the view takes a status with success
 * flag, message and tag, and can be asked to refresh its channels.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.response.ChannelBeanResponse;

import io.reactivex.Observable;

public interface ChannelContract {
    interface ChannelView extends IView {
        void showChannelStatus(boolean success, String message, String tag);
        void refreshChannels();
    }

    interface ChannelModel extends IModel {
        Observable<ChannelBeanResponse> loadChannels();
    }
}
