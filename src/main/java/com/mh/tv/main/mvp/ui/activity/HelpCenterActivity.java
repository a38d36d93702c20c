/*
 * Help screen that shows a QR code and a feedback button. At creation the QR image is drawn from a
 * configured value, and only when that value is non-empty. The button scales on focus, opens the
 * feedback screen on click with repeat clicks throttled, and sends every D-pad press to
 * FocusUtils.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding.view.RxView;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.utility.FocusUtils;
import com.mh.tv.main.utility.QrCodeUtil;
import com.open.leanback23.widget.FocusHighlightHelper;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class HelpCenterActivity extends FragmentActivity {

    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;

    @BindView(R.id.feedback_btn)
    TextView feedbackBtn;
    @BindView(R.id.imageView2)
    ImageView ivQrcode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        ButterKnife.bind(this);

        // 焦点缩放逻辑
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);

        if(!TextUtils.isEmpty(AppConfig.getPhotoGroupTv(this))){
            // The QR bitmap is generated at 224 pixels from the configured text; when the value is
            // empty, the layout's default image stays.
            Bitmap bitmap = QrCodeUtil.createQrBitmap(AppConfig.getPhotoGroupTv(this), 224);
            ivQrcode.setImageBitmap(bitmap);
        }

        feedbackBtn.setOnFocusChangeListener(this::onFeedbackFocusChanged);
        // throttleFirst passes the first click and drops any others within the next 500 ms, so a
        // double press opens the feedback screen once.
        RxView.clicks(feedbackBtn).throttleFirst(500L,TimeUnit.MILLISECONDS)
                .subscribe((Action1<Void>) this::onFeedbackClicked);
        feedbackBtn.setOnKeyListener(HelpCenterActivity::handleDpadKey);
    }

    private void onFeedbackFocusChanged(View view, boolean hasFocus) {
        focusHighlight.onItemFocused(view, hasFocus);
    }

    private void onFeedbackClicked(Void aVoid) {
        focusHighlight.onItemClicked(feedbackBtn);
        startActivity(new Intent(HelpCenterActivity.this, FeedBackActivity.class));
    }

    /**
     * On key-down, any of the four directions calls moveFocus and consumes the event. Key-up
     * events and other keys return false, so normal handling goes on.
     */
    private static boolean handleDpadKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    FocusUtils.getInstance().moveFocus(view);
                    return true;
                case KeyEvent.KEYCODE_DPAD_UP:
                    FocusUtils.getInstance().moveFocus(view);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    FocusUtils.getInstance().moveFocus(view);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    FocusUtils.getInstance().moveFocus(view);
                    return true;
            }
        }
        return false;
    }


}
