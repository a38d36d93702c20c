// Stands in for BrowseFrameLayout of the private leanback fork com.open.leanback23 (not served): a
// FrameLayout whose listener may choose where focus goes next.
package com.open.leanback23.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class BrowseFrameLayout extends FrameLayout {

    public interface OnFocusSearchListener {
        /** Returns the view to focus next, or null for the usual search. */
        View onFocusSearch(View focused, int direction);
    }

    private OnFocusSearchListener mListener;

    public BrowseFrameLayout(Context context) {
        this(context, null);
    }

    public BrowseFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BrowseFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        mListener = listener;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        View view = mListener == null ? null : mListener.onFocusSearch(focused, direction);
        return view != null ? view : super.focusSearch(focused, direction);
    }
}
