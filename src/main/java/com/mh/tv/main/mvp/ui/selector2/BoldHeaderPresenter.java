/*
 * Styles each bound leanback row header as bold, white, 18sp sans-serif text, with 26dp of padding
 * above and 20dp below.
 */
package com.mh.tv.main.mvp.ui.selector2;

import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.utils.DeviceUtils;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.RowHeaderPresenter;
import com.open.leanback23.widget.RowHeaderView;

public class BoldHeaderPresenter extends RowHeaderPresenter {

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);

        RowHeaderView headerView = null;
        // If findHeaderView returns null, the calls below throw NullPointerException, so the
        // header layout must hold a RowHeaderView that this search reaches.
        headerView = (RowHeaderView)findHeaderView(viewHolder.view);
        headerView.setTextSize(18);
        headerView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        headerView.setTextColor(0xffffffff);
        // The padding is converted from dp to pixels, so the spacing keeps the same physical size
        // at any screen density.
        headerView.setPadding(0, (int)DeviceUtils.dpToPixel(headerView.getContext(),26.0F), 0, (int)DeviceUtils.dpToPixel(headerView.getContext(),20.0F));
    }

    /**
     * Returns the view itself if it is a RowHeaderView. In a ViewGroup it goes through the
     * children in order: a child that is a ViewGroup is searched but does not end the loop, and
     * the first other child decides the result, which is that child if it is a RowHeaderView and
     * null otherwise.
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
