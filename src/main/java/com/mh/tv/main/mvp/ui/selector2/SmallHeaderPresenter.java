/*
 * Shrinks each bound row header to white 8sp text, and EpisodePresenterSelector uses it for the
 * episode list row. Only the text size and colour change; padding and typeface stay as the base
 * presenter sets them.
 */
package com.mh.tv.main.mvp.ui.selector2;

import android.view.View;
import android.view.ViewGroup;

import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.RowHeaderPresenter;
import com.open.leanback23.widget.RowHeaderView;

public class SmallHeaderPresenter extends RowHeaderPresenter {
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);

        RowHeaderView headerView = null;
        // A null result would throw on the next line, so the header layout must put a
        // RowHeaderView where findHeaderView finds it.
        headerView = (RowHeaderView)findHeaderView(viewHolder.view);
        headerView.setTextSize(8);
        headerView.setTextColor(0xffffffff);
    }

    /**
     * Returns the view if it is a RowHeaderView. Otherwise the first child that is not a ViewGroup
     * decides the result: that child if it is a RowHeaderView, null if not. Nested groups are
     * searched without ending the loop.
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
