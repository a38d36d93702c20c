/*
 * Shows a fixed two-icon row for the help center and the system settings. Each icon's click opens
 * its activity through the context of the row's parent. There is no data to bind, so the inherited
 * bind callbacks are used and the class does not implement RowBindable. Its fields hold only the
 * most recently created views.
 */
package com.mh.tv.main.mvp.ui.selector;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.activity.HelpCenterActivity;
import com.mh.tv.main.mvp.ui.activity.SettingActivity;
import com.mh.tv.main.widget.view.SettingIconView;
import com.open.leanback23.widget.RowPresenter;

public class MineSettingRowPresenter extends RowPresenter {
    private SettingIconView helpCenterView;
    private SettingIconView settingView;

    @Override
    protected ViewHolder createRowViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.my_mine_setting_presenter, null);

        helpCenterView = (SettingIconView) view.findViewById(R.id.help_center);
        settingView = (SettingIconView) view.findViewById(R.id.setting);

        // Help center is the left end and settings the right end, so their move flags are
        // opposite.
        helpCenterView.setMoveEnabled(true, false);
        settingView.setMoveEnabled(false, true);


        helpCenterView.setImageView(R.drawable.helpcenter_icon);
        settingView.setImageView(R.drawable.setting_icon);

        // Fixed labels, "help center" and "system settings", set here once rather than per bind.
        helpCenterView.setText("帮助中心");
        settingView.setText("系统设置");

        // Each lambda captures the parent ViewGroup, and its context is later used to start the
        // activity.
        helpCenterView.setOnClickListener1(e -> openHelpCenter(parent, e));
        settingView.setOnClickListener1(e -> openSettings(parent, e));

        return new ViewHolder(view);
    }

    private static void openSettings(ViewGroup parent, View e) {
        // Uses no extra intent flags; it relies on the parent's context being able to start
        // activities directly.
        Intent intent = new Intent(parent.getContext(), SettingActivity.class);
        parent.getContext().startActivity(intent);
    }

    private static void openHelpCenter(ViewGroup parent, View e) {
        Intent intent = new Intent(parent.getContext(), HelpCenterActivity.class);
        parent.getContext().startActivity(intent);
    }
}
