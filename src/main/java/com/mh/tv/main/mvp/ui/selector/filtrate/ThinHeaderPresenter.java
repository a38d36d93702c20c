/*
 * Keeps the default row header bind but sets the text to 1 sp with 16 dp of top padding, so the
 * header keeps a thin band of vertical space with a title too small to read.
 */
package com.mh.tv.main.mvp.ui.selector.filtrate;

import com.jess.arms.utils.DeviceUtils;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.RowHeaderPresenter;
import com.open.leanback23.widget.RowHeaderView;

public class ThinHeaderPresenter extends RowHeaderPresenter {

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        super.onBindViewHolder(viewHolder, item);
        RowHeaderView view = (RowHeaderView) viewHolder.view;
        view.setTextSize(1f);
        view.setPadding(0, (int) DeviceUtils.dpToPixel(view.getContext(), 16f), 0, 0);
    }
}
