/*
 * A RecyclerView that draws its focused child last, so an enlarged focused item is not covered by
 * its neighbours. onDraw records the focused child's index. getChildDrawingOrder, consulted
 * because every constructor enables custom drawing order, swaps that index with the last drawing
 * slot.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class OrderRecyclerView extends RecyclerView {

    private int focusedPosition = 0;

    public OrderRecyclerView(Context context) {
        super(context);
        enableCustomOrder();
    }

    public OrderRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        enableCustomOrder();
    }

    public OrderRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        enableCustomOrder();
    }

    private void enableCustomOrder() {
        setChildrenDrawingOrderEnabled(true);
    }

    @Override
    public void onDraw(Canvas c) {
        // indexOfChild gives -1 when no child holds focus, which makes the order below the
        // identity.
        focusedPosition = indexOfChild(getFocusedChild());
        super.onDraw(c);
    }

    @Override
    protected int getChildDrawingOrder(int childCount, int i) {
        //防止获得焦点的View被覆盖
        if (focusedPosition < 0) {
            return i;
        }
        int result;
        int last = childCount - 1;
        // Example with 5 children and focus at 2: slots 0 to 4 draw children 0, 1, 4, 3, 2, so
        // child 2 ends on top and child 4 takes its slot.
        if (i == last) {
            // An index beyond the last slot, recorded before the child count dropped, leaves the
            // last slot drawing its own child.
            if (focusedPosition > i) {
                result = i;
            } else {
                result = focusedPosition;
            }
        } else if (i == focusedPosition) {
            result = last;
        } else {
            result = i;
        }
        return result;
    }
}
