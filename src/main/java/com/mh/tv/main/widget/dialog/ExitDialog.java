/*
 * Shows a two-button exit prompt. Only the up_look button, labelled "立即退出", dismisses and then
 * reports to the caller's listener. The up_exit button, labelled "再看一会", only dismisses. Focus
 * starts on the up_look button, and the listener set through setOnClickListener2 is read at click
 * time.
 */
package com.mh.tv.main.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.Window;

import com.mh.tv.main.R;
import com.mh.tv.main.widget.view.UpdateBtnView;

public class ExitDialog extends Dialog {
    private UpdateBtnView lookAgainButton;
    private UpdateBtnView exitButton;

    private View.OnClickListener confirmListener;

    public ExitDialog(@NonNull Context context) {
        super(context, R.style.Dialog_FS);
    }

    public void setOnClickListener2(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exit);
        initViews();
        bindListeners();
        setCanceledOnTouchOutside(false); //外部点击不取消
        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialogWindowAnim);
    }

    private void initViews() {
        // lookAgainButton carries the "立即退出" label and exitButton the "再看一会" label, and their
        // click handlers follow the same pairing, so trace behaviour by view id.
        lookAgainButton = (UpdateBtnView) findViewById(R.id.up_look);
        exitButton = (UpdateBtnView)findViewById(R.id.up_exit);
        lookAgainButton.setText("立即退出");
        exitButton.setText("再看一会");

        lookAgainButton.requestFocus();
    }

    private void bindListeners() {
        exitButton.setOnclickListener1(v -> onExitClicked(v));
        lookAgainButton.setOnclickListener1(v -> onLookAgainClicked(v));
    }

    private void onExitClicked(View view) {
        dismiss();
    }

    private void onLookAgainClicked(View view) {
        // Dismisses first, so the listener runs with the dialog already closed.
        dismiss();
        if (confirmListener != null) {
            confirmListener.onClick(view);
        }
    }

}
