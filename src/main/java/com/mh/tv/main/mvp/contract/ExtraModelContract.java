/*
 * Pairs a view and a model that add nothing to IView and IModel.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface ExtraModelContract {
    interface ExtraView extends IView {
    }

    interface ExtraModel extends IModel {
    }
}
