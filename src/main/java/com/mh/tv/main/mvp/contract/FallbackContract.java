/*
 * A view and model pair declaring no members beyond IView and IModel.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface FallbackContract {
    interface FallbackView extends IView {
    }

    interface FallbackModel extends IModel {
    }
}
