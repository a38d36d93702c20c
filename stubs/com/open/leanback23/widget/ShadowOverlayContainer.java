// Stands in for ShadowOverlayContainer of the private leanback fork com.open.leanback23 (not served):
// a frame around one wrapped view (drawn plain, without shadow or overlay).
package com.open.leanback23.widget;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class ShadowOverlayContainer extends FrameLayout {

    private View mWrappedView;

    public ShadowOverlayContainer(Context context) {
        super(context);
        setClipChildren(false);
    }

    public void wrap(View view) {
        mWrappedView = view;
        addView(view);
    }

    public View getWrappedView() {
        return mWrappedView;
    }
}
