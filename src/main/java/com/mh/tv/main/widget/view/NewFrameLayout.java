/*
 * Lets an outside listener choose the next focus target for this frame. focusSearch asks the
 * registered OnFocusSearchListener first and falls back to the normal FrameLayout search when no
 * listener is set or it returns null.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class NewFrameLayout extends FrameLayout {

    public interface OnFocusSearchListener {
        /**
         * Return null to let the default search decide.
         */
        View onFocusSearch(View focused, int direction);
    }

    private OnFocusSearchListener focusSearchListener;

    public NewFrameLayout(@NonNull Context context) {
        this(context, null);
    }

    public NewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnFocusSearchListener(OnFocusSearchListener listener) {
        focusSearchListener = listener;
    }

    public OnFocusSearchListener getOnFocusSearchListener() {
        return focusSearchListener;
    }

    @Override
    public View focusSearch(View focused, int direction) {
        if (focusSearchListener != null) {
            View result = focusSearchListener.onFocusSearch(focused, direction);
            // A non-null answer is returned as is, whether or not it is a descendant of this
            // layout.
            if (result != null) {
                return result;
            }
        }
        return super.focusSearch(focused, direction);
    }
}
