// Stands in for RowHeaderView of the private leanback fork com.open.leanback23 (not served): the
// text view showing a row's header.
package com.open.leanback23.widget;

import android.content.Context;
import android.widget.TextView;

public class RowHeaderView extends TextView {

    public RowHeaderView(Context context) {
        super(context);
        setTextColor(0xffffffff);
        setTextSize(20);
        setSingleLine(true);
    }
}
