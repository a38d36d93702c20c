package com.mh.tv.main.utility;

import android.app.Activity;

import com.mh.tv.main.mvp.callback.StateCallback;
import com.mh.tv.main.widget.dialog.ChangeLoginDialog;

public class DialogUtils {

    /**
     * The account dialog: "退出登录" closes it and calls onConfirm, "切换账号" closes it and calls
     * onCancel. Nothing is shown for a finishing activity.
     */
    public static void showConfirmDialog(Activity activity, StateCallback callback) {
        if (activity.isFinishing()) return;
        ChangeLoginDialog dialog = new ChangeLoginDialog(activity);
        dialog.setOnClickListener2(v -> {
            dialog.dismiss();
            callback.onConfirm();
        });
        dialog.setOnClickListener3(v -> {
            dialog.dismiss();
            callback.onCancel();
        });
        dialog.show();
    }
}
