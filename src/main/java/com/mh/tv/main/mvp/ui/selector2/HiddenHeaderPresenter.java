/*
 * Binds row headers with a text size of zero, so no title shows, while a 44dp top padding keeps
 * space above the row. If the header view lookup returns null, binding throws.
 */
package com.mh.tv.main.mvp.ui.selector2;

import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.utils.DeviceUtils;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.RowHeaderPresenter;
import com.open.leanback23.widget.RowHeaderView;

public class HiddenHeaderPresenter extends RowHeaderPresenter {
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);

        RowHeaderView headerView = null;
        headerView = (RowHeaderView)findHeaderView(viewHolder.view);
        headerView.setTextSize(0);
        headerView.setTextColor(0xffffffff);
        headerView.setPadding(0, (int)DeviceUtils.dpToPixel(headerView.getContext(), 44.0F), 0, 0);
    }

    /**
     * Returns the view itself if it is a RowHeaderView. In a ViewGroup, nested groups are searched
     * without ending the loop, and the first child that is not a group gives the result: that
     * child if it is a RowHeaderView, otherwise null.
     */
    private View findHeaderView(View view) {
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            int cnt = viewGroup.getChildCount();
            for (int i = 0; i < cnt; i++) {
                View child = viewGroup.getChildAt(i);
                if (child instanceof ViewGroup) {
                    findHeaderView(child);
                } else if (child instanceof RowHeaderView) {
                    return child;
                } else {
                    return null;
                }
            }
        } else if (view instanceof RowHeaderView) {
            return view;
        }
        return null;
    }
}
