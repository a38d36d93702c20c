/*
 * Styles each bound row header as bold, sans-serif, 24sp text in the app's white colour resource,
 * with 18dp of padding above and 16dp below. It is the largest of the header styles in this
 * package.
 */
package com.mh.tv.main.mvp.ui.selector2;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.R;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.RowHeaderPresenter;
import com.open.leanback23.widget.RowHeaderView;

public class TitledHeaderPresenter extends RowHeaderPresenter {
    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);

        // The header layout must hold a RowHeaderView that findHeaderView reaches; a null result
        // throws NullPointerException on the next call.
        RowHeaderView headerView = (RowHeaderView) findHeaderView(viewHolder.view);
        headerView.setTextSize(24);
        headerView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        // The colour comes from a resource resolved with the view's context rather than from a
        // fixed ARGB value, so resource qualifiers can change it.
        headerView.setTextColor(ContextCompat.getColor(viewHolder.view.getContext(), R.color.white));
        headerView.setPadding(0, (int) DeviceUtils.dpToPixel(headerView.getContext(), 18.0F), 0, (int) DeviceUtils.dpToPixel(headerView.getContext(),16.0F));
    }

    /**
     * Returns the view if it is a RowHeaderView. In a ViewGroup, nested groups are searched
     * without ending the loop, and the first other child gives the result: itself if it is a
     * RowHeaderView, null otherwise.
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
                    return (RowHeaderView) child;
                } else {
                    return null;
                }
            }
        } else if (view instanceof RowHeaderView) {
            return (RowHeaderView) view;
        }
        return null;
    }
}
