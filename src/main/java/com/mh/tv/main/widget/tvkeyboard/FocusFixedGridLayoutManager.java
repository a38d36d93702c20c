/*
 * Grid layout manager that can stop D-pad focus from leaving the grid to the right. When canRight
 * is false (its initial value), a rightward focus search starting in the last column returns the
 * focused view, so focus stays put; all other searches use the default behavior.
 */
package com.mh.tv.main.widget.tvkeyboard;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

public class FocusFixedGridLayoutManager extends GridLayoutManager {
	private boolean canRight;
	public FocusFixedGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	public FocusFixedGridLayoutManager(Context context, int spanCount) {
		super(context, spanCount);
	}

	public FocusFixedGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
		super(context, spanCount, orientation, reverseLayout);
	}

	public void setCanRight(boolean canRight) {
		this.canRight = canRight;
	}
	/**
	 * With six spans, positions 5, 11, 17... satisfy position % 6 == 5, the rightmost column; only
	 * there, moving right, is the search intercepted.
	 */
	@Override
	public View onInterceptFocusSearch(View focused, int direction) {
		int spanCount = getSpanCount();
		int lastKeyPosition = spanCount - 1;
		int itemPosition = getPosition(findContainingItemView(focused));
		if (itemPosition % spanCount == lastKeyPosition && !canRight && direction == View.FOCUS_RIGHT) {
			return focused;
		}
		return super.onInterceptFocusSearch(focused, direction);
	}
}
