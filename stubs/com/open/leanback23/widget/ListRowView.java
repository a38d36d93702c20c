// Stands in for ListRowView of the private leanback fork com.open.leanback23 (not served): the view
// of a ListRow, a frame holding its HorizontalGridView.
package com.open.leanback23.widget;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ListRowView extends FrameLayout {

    private final HorizontalGridView mGridView;

    ListRowView(Context context) {
        super(context);
        setClipChildren(false);
        mGridView = new HorizontalGridView(context);
        mGridView.setClipChildren(false);
        mGridView.setClipToPadding(false);
        addView(mGridView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public HorizontalGridView getGridView() {
        return mGridView;
    }
}
