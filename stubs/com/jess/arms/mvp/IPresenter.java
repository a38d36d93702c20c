// Stands in for MVPArms' mvp.IPresenter (com.jess.arms, not served).
package com.jess.arms.mvp;

public interface IPresenter {
    void onDestroy();
}
