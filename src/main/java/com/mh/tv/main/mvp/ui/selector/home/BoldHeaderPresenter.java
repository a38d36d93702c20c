/*
 * Styles row headers after the default bind: 24-size bold sans-serif white text, with 2 dp of
 * padding above and 16 dp below.
 */
package com.mh.tv.main.mvp.ui.selector.home;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.R;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.RowHeaderPresenter;
import com.open.leanback23.widget.RowHeaderView;

public class BoldHeaderPresenter extends RowHeaderPresenter {

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);
        RowHeaderView view = (RowHeaderView) viewHolder.view;
        // setTextSize(float) takes scaled pixels, so the 24 follows the user's font size setting.
        view.setTextSize(24f);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        view.setTextColor(ContextCompat.getColor(viewHolder.view.getContext(), R.color.white));
        view.setPadding(0, (int) DeviceUtils.dpToPixel(view.getContext(), 2f), 0, (int) DeviceUtils.dpToPixel(view.getContext(), 16f));
    }
}
