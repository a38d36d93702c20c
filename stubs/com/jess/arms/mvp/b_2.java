// Stands in for MVPArms' mvp.IPresenter under its obfuscated name (com.jess.arms, not served).
package com.jess.arms.mvp;

public interface b_2 {
    void onDestroy();
}
