/*
 * Paints the focused child last so it is drawn over its neighbours. onDraw records the focused
 * child's index, and getChildDrawingOrder swaps that child into the final drawing slot.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ScaleRecyclerView extends RecyclerView {
    private int focusedChildPosition = 0;//如果为负数，则未设置焦点

    public ScaleRecyclerView(Context context) {
        super(context);
        setupDrawingOrder();
    }

    public ScaleRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupDrawingOrder();
    }

    public ScaleRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setupDrawingOrder();
    }

    private void setupDrawingOrder() {
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void onDraw(Canvas c) {
        // A child that isn't found, including when no child has focus, gives a negative index,
        // which keeps the natural order.
        focusedChildPosition = indexOfChild(getFocusedChild());
        super.onDraw(c);
    }    @Override
    protected int getChildDrawingOrder(int childCount, int i) {

        //获取到绘制的index与聚集的childindex在数字上对调
        int position = focusedChildPosition;
        if (position < 0) return i;
        // Example: with 5 children and focus at 1, slots 0 to 4 return 0, 4, 2, 3, 1. The position
        // is always below childCount, so the last slot always returns it.
        return i == childCount - 1 ?//如果已经画到最后一个view
                position <= i ? position : i : // last
                i == position ? childCount - 1 : i;
    }

}
