// Stands in for FocusHighlightHelper of the private leanback fork com.open.leanback23 (not served):
// BrowseItemFocusHighlight selects and zooms a view while it has focus; the fork added a short
// press animation for clicks.
package com.open.leanback23.widget;

import android.view.View;

public class FocusHighlightHelper {

    private static final float[] SCALES = {1f, 1.1f, 1.14f, 1.18f, 1.06f};
    private static final int DURATION = 150;

    public static class BrowseItemFocusHighlight implements FocusHighlightHandler {

        private final float mScale;

        public BrowseItemFocusHighlight(int zoomIndex, boolean useDimmer) {
            mScale = SCALES[zoomIndex];
        }

        @Override
        public void onItemFocused(View view, boolean hasFocus) {
            view.setSelected(hasFocus);
            float scale = hasFocus ? mScale : 1f;
            view.animate().scaleX(scale).scaleY(scale).setDuration(DURATION);
        }

        @Override
        public void onInitializeView(View view) {
            view.setScaleX(1f);
            view.setScaleY(1f);
        }

        /** Shrinks the view back to its size and zooms it again while it keeps focus. */
        public void onItemClicked(final View view) {
            view.animate().scaleX(1f).scaleY(1f).setDuration(DURATION / 2).withEndAction(new Runnable() {
                @Override
                public void run() {
                    onItemFocused(view, view.hasFocus());
                }
            });
        }
    }
}
