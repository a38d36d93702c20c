/*
 * Shows a two-button dialog, one labelled "退出登录" and one "切换账号", and forwards each button's click
 * to a listener the caller supplies: setOnClickListener2 for the first, setOnClickListener3 for
 * the second. Listeners are read only when a click happens, so they may be set before or after
 * show(). The dialog never dismisses itself, so the supplied listeners decide whether it closes.
 */
package com.mh.tv.main.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

import com.mh.tv.main.R;
import com.mh.tv.main.widget.view.ChangeLoginView;

public class ChangeLoginDialog extends Dialog {
    private ChangeLoginView exitButton;
    private ChangeLoginView changeUserButton;

    private View.OnClickListener exitListener;
    private View.OnClickListener changeUserListener;

    public ChangeLoginDialog(@NonNull Context context) {
        super(context, R.style.Dialog_FS);
    }

    public void setOnClickListener2(View.OnClickListener listener) {
        this.exitListener = listener;
    }

    public void setOnClickListener3(View.OnClickListener listener) {
        this.changeUserListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_change_login);
        // initViews must run before bindListeners, because it assigns the button fields that
        // bindListeners dereferences.
        initViews();
        bindListeners();
        setCanceledOnTouchOutside(false); //外部点击不取消
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }

    private void initViews() {
        exitButton = (ChangeLoginView) findViewById(R.id.login_out);
        changeUserButton = (ChangeLoginView)findViewById(R.id.change_user);
        exitButton.setText("退出登录");
        changeUserButton.setText("切换账号");

        // Gives the log-out button the initial focus, so remote-control navigation starts there.
        exitButton.requestFocus();
    }

    private void bindListeners() {
        exitButton.setOnclickListener1(v -> onExitClicked(v));
        changeUserButton.setOnclickListener1(v -> onChangeUserClicked(v));
    }

    /**
     * With a null listener the click does nothing and the dialog stays open.
     */
    private void onExitClicked(View view) {
        if (exitListener != null) {
            exitListener.onClick(view);
        }
    }

    private void onChangeUserClicked(View view) {
        if (changeUserListener != null) {
            changeUserListener.onClick(view);
        }
    }

}
