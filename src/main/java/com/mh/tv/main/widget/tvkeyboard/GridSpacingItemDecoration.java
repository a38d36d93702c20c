/*
 * Adds per-item gaps in a grid RecyclerView, taking each item's column as its position modulo
 * spanCount. With edges included, every item gets half of its share of the horizontal spacing on
 * each side and half the vertical spacing top and bottom. Without edges, horizontal spacing is
 * split so the outer columns get no outer gap, and every row except the last gets the full
 * vertical spacing below it.
 */
package com.mh.tv.main.widget.tvkeyboard;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

	private int spacing;
	private int spanCount;
	private boolean includeEdge = false;
	private int verticalSpacing;

	public GridSpacingItemDecoration(int spacing, int verticalSpacing, int spanCount, boolean includeEdge) {
		this.spacing = spacing;
		this.verticalSpacing = verticalSpacing;
		this.spanCount = spanCount;
		this.includeEdge = includeEdge;
	}

	/**
	 * Fixes spanCount at 1, so every item is treated as column 0.
	 */
	public GridSpacingItemDecoration(int spacing, int verticalSpacing, boolean includeEdge) {
		this(spacing, verticalSpacing, 1, includeEdge);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) view.getLayoutParams();
		int itemPosition = layoutParams.getViewLayoutPosition();
		int itemCount = parent.getAdapter().getItemCount();
		boolean lastRow = isLastRow(parent, itemPosition, spanCount, itemCount);
		int column = itemPosition % spanCount;
		// Example with spacing 12, spanCount 6, column 2: left = (12 - 24/6)/2 = 4 and right =
		// (3*12)/6/2 = 3; integer division truncates at each step.
		if (includeEdge) {
			outRect.left = (spacing - column * spacing / spanCount) / 2;
			outRect.right = ((column + 1) * spacing) / spanCount / 2;
			outRect.top = verticalSpacing / 2;
			outRect.bottom = verticalSpacing / 2;
		} else {
			outRect.left = column * spacing / spanCount;
			outRect.right = spacing - (column + 1) * spacing / spanCount;
			outRect.top = 0;
			outRect.bottom = lastRow ? 0 : verticalSpacing;
		}
	}

	/**
	 * Rounds the item count up to a row count, e.g. 36 items in 6 spans give 6 rows and 37 give 7,
	 * then compares it with the item's row pos / spanCount + 1; with any other layout manager no
	 * item counts as the last row.
	 */
	private boolean isLastRow(RecyclerView parent, int pos, int spanCount, int childCount) {
		if (parent.getLayoutManager() instanceof GridLayoutManager) {
			childCount = childCount % spanCount == 0 ? childCount / spanCount : (childCount/spanCount + 1);
			if (childCount == pos /spanCount + 1) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
	}

}
