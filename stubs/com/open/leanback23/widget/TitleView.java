// Stands in for TitleView of the private leanback fork com.open.leanback23 (not served): a title bar
// with badge, title text and search orb; subclasses inflate their layout and set the fields.
package com.open.leanback23.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

public class TitleView extends FrameLayout {

    protected ImageView mBadgeView;
    protected TextView mTextView;
    protected SearchOrbView mSearchOrbView;

    public TitleView(Context context) {
        this(context, null);
    }

    public TitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTitle(CharSequence title) {
        if (mTextView != null) {
            mTextView.setText(title);
        }
    }
}
