/*
 * View and model types that declare nothing beyond IView and IModel.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface NoopContract {
    interface NoopView extends IView {
    }

    interface NoopModel extends IModel {
    }
}
