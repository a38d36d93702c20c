/*
 * A view and model pair with no members of their own beyond IView and IModel.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;

public interface PlaceholderContract {
    interface PlaceholderView extends IView {
    }

    interface PlaceholderModel extends IModel {
    }
}
