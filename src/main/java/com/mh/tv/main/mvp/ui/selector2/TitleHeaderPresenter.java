/*
 * Restyles each row header after the base binding: 18 sp sans-serif bold text in the white color
 * resource, no top or side padding and 12 dp bottom padding.
 */
package com.mh.tv.main.mvp.ui.selector2;

import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;

import com.jess.arms.utils.DeviceUtils;
import com.mh.tv.main.R;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.RowHeaderPresenter;
import com.open.leanback23.widget.RowHeaderView;

/**
 * 行标题：白色粗体文字
 */
public class TitleHeaderPresenter extends RowHeaderPresenter {

    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
        super.onBindViewHolder(vh, item);
        ((RowHeaderView) vh.view).setTextSize(18);
        ((RowHeaderView) vh.view).setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        // The color is resolved from the header view's own context on every bind.
        int color = ContextCompat.getColor(vh.view.getContext(), R.color.white);
        ((RowHeaderView) vh.view).setTextColor(color);
        ((RowHeaderView) vh.view).setPadding(0, (int) DeviceUtils.dpToPixel(((RowHeaderView) vh.view).getContext(), 0.0F), 0, (int) DeviceUtils.dpToPixel(((RowHeaderView) vh.view).getContext(), 12.0F));
    }
}
