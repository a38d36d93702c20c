// Stands in for MVPArms' mvp.IView (com.jess.arms, not served): what a presenter may ask of its view.
package com.jess.arms.mvp;

import com.jess.arms.utils.ArmsUtils;

public interface IView {

    default void showLoading() {
    }

    default void hideLoading() {
    }

    default void showMessage(String message) {
        ArmsUtils.snackbarText(message);
    }
}
