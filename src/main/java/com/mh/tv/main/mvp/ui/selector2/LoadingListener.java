/*
 * Single-method callback that receives a boolean loading flag from its caller.
 */
package com.mh.tv.main.mvp.ui.selector2;

public interface LoadingListener {
    /**
     * 正在加载
     */
    void onLoadingChanged(boolean isLoading);
}
