// Stands in for RowContainerView of the private leanback fork com.open.leanback23 (not served): a
// row's header view (child 0) above its row view (child 1).
package com.open.leanback23.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class RowContainerView extends LinearLayout {

    RowContainerView(Context context, View headerView, View rowView) {
        super(context);
        setOrientation(VERTICAL);
        setClipChildren(false);
        setClipToPadding(false);
        addView(headerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewGroup.LayoutParams params = rowView.getLayoutParams();
        addView(rowView, params == null ? new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) : params);
    }
}
