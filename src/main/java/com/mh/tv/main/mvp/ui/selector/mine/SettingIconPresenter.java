/*
 * Card presenter that creates SettingIconView cards under a theme-wrapped context and fills each
 * card from a SettingIconBean's text, icon and background.
 */
package com.mh.tv.main.mvp.ui.selector.mine;

import android.content.Context;
import android.view.ContextThemeWrapper;

import com.mh.tv.main.mvp.ui.bean.SettingIconBean;
import com.mh.tv.main.mvp.ui.selector.CardPresenter;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.widget.view.SettingIconView;

public class SettingIconPresenter extends CardPresenter<SettingIconView> {
    public SettingIconPresenter(Context context) {
        // Delegates with theme resource id 0 to the ContextThemeWrapper.
        this(context, 0);
    }

    public SettingIconPresenter(Context context, int cardThemeResId) {
        super(new ContextThemeWrapper(context, cardThemeResId));
    }

    @Override
    protected SettingIconView createCardView() {
        return new SettingIconView(getContext());
    }

    @Override
    public void onBindCardView(Object item, SettingIconView view) {
        // Items must be SettingIconBean, or this cast throws ClassCastException.
        SettingIconBean bean = (SettingIconBean) item;
        // The text is passed through StringUtils.toDisplayText before being shown, unlike the icon
        // and background.
        view.setText(StringUtils.toDisplayText(bean.getText()));
        view.setImageView(bean.getIcon());
        view.setBackground(bean.getBg());

    }
}
