/*
 * Shows a full-width close prompt with an image and a confirm button; clicking either one
 * dismisses the dialog and then calls the same confirm listener. onCreate sets the layout,
 * stretches the window to screen width, then finds the views and binds the clicks. Touching
 * outside does not cancel it. On devices that DeviceUtils reports as low-end, the back key is
 * intercepted: the dialog is dismissed and the back listener is called instead of the default
 * handling.
 */
package com.mh.tv.main.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.mh.tv.main.R;
import com.mh.tv.main.utility.DeviceUtils;

public class CloseDialog extends Dialog {
    private ImageView closeImage;
    private TextView confirmButton;

    private View.OnClickListener confirmListener;
    private OnBackListener backListener;

    public CloseDialog(@NonNull Context context) {
        super(context, R.style.Dialog_Button);
    }

    public void setOnClickListener2(View.OnClickListener listener) {
        this.confirmListener = listener;
    }

    public void setOnBackListener( OnBackListener onBackListener){
        this.backListener =   onBackListener;
    }

    /**
     * Edits the window's current attributes, which is why onCreate calls it after setContentView:
     * width fills the parent and height wraps the content.
     */
    public void setFullWidth(){
        Window  dialogWindow=this.getWindow();
        WindowManager.LayoutParams lp= dialogWindow.getAttributes();
        lp.width= android.view.WindowManager.LayoutParams.MATCH_PARENT;
        lp.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_shut);
        setFullWidth();
        initViews();
        setCanceledOnTouchOutside(false); //外部点击不取消
    }

    private void initViews() {
        closeImage = findViewById(R.id.img_shut);
        confirmButton = findViewById(R.id.tv_button);
        bindListeners();
    }

    /**
     * Public, but it needs initViews to have assigned both views first; calling it earlier would
     * hit null fields.
     */
    public void bindListeners() {
        confirmButton.setOnClickListener(v -> onConfirmClicked(v));
        closeImage.setOnClickListener(v->onCloseClicked(v));
    }

    private void onConfirmClicked(View view) {
        // With no confirm listener the click does nothing, not even dismiss. Otherwise the dialog
        // is dismissed before the listener runs.
        if (confirmListener != null) {
            if (isShowing())
                this.dismiss();
            confirmListener.onClick(view);
        }
    }

    private void onCloseClicked(View view){
        if (confirmListener != null) {
            if (isShowing())
                this.dismiss();
            confirmListener.onClick(view);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK){
            // Returning true consumes the back key here; on other devices the key falls through to
            // the default Dialog handling.
            if (DeviceUtils.isLowEndDevice(this.getContext())) {
                if (isShowing())
                    this.dismiss();
                if (backListener != null) {
                    backListener.onBack();
                }
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    public interface OnBackListener {
        void onBack();
    }

}
