// Stands in for TitleHelper of the private leanback fork com.open.leanback23 (not served): slides a
// title view out of (and back into) its scene.
package com.open.leanback23.widget;

import android.view.View;
import android.view.ViewGroup;

public class TitleHelper {

    private final View mTitleView;

    public TitleHelper(ViewGroup sceneRoot, View titleView) {
        mTitleView = titleView;
    }

    public void showTitle(final boolean show) {
        mTitleView.animate().cancel();
        if (show) {
            mTitleView.setVisibility(View.VISIBLE);
        }
        mTitleView.animate().translationY(show ? 0 : -mTitleView.getHeight()).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                mTitleView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }
}
