// Stands in for HorizontalGridView of the private leanback fork com.open.leanback23 (not served): a
// BaseGridView scrolling horizontally in rows.
package com.open.leanback23.widget;

import android.content.Context;
import android.util.AttributeSet;

public class HorizontalGridView extends BaseGridView {

    public HorizontalGridView(Context context) {
        this(context, null);
    }

    public HorizontalGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, HORIZONTAL);
    }

    public void setNumRows(int numRows) {
        mLayoutManager.setSpanCount(numRows);
    }
}
