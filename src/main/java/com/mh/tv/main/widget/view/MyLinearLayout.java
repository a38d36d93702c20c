/*
 * Wraps its children in a FrameLayout that never passes D-pad up or down key events to them. Those
 * events are reported unhandled, and every other key is dispatched as usual.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.FrameLayout;

public class MyLinearLayout extends FrameLayout {
    public MyLinearLayout(@NonNull Context context) {
        super(context);
    }

    public MyLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Both the down and up events of these keys are caught, since only the key code is
        // checked. Returning false means no child gets them, and they count as unhandled at this
        // level.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP ||
                event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            return false;
        }

        return super.dispatchKeyEvent(event);
    }
}
