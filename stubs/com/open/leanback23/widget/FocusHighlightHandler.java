// Stands in for FocusHighlightHandler of the private leanback fork com.open.leanback23 (not served):
// how an item shows that it has focus.
package com.open.leanback23.widget;

import android.view.View;

public interface FocusHighlightHandler {

    void onItemFocused(View view, boolean hasFocus);

    void onInitializeView(View view);
}
