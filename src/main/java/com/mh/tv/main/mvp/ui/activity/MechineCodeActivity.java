/*
 * Shows a screen with a single feedback button that opens FeedBackActivity. RxBinding throttles
 * clicks, focus changes go to a leanback focus highlight, and D-pad key-downs are consumed so
 * focus stays on the button.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.mh.tv.main.R;
import com.mh.tv.main.utility.FocusUtils;
import com.open.leanback23.widget.FocusHighlightHelper;

import java.util.concurrent.TimeUnit;

import rx.functions.Action1;

public class MechineCodeActivity extends FragmentActivity{
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;
    TextView feedbackButton;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mechine_code);
        ButterKnife.bind(this);
        feedbackButton = findViewById(R.id.feedback_btn);
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
        // throttleFirst passes only the first click in each 500 ms window, so rapid presses open
        // just one feedback screen.
        com.jakewharton.rxbinding.view.RxView.clicks(feedbackButton).throttleFirst(500L, TimeUnit.MILLISECONDS).subscribe((Action1<Void>) this::onFeedbackClicked);
        feedbackButton.setOnFocusChangeListener(this::onFeedbackFocusChanged);
        feedbackButton.setOnKeyListener(MechineCodeActivity::onFeedbackKey);
    }

    private void onFeedbackClicked(Void v) {
        // The highlight is told of the click before the new screen starts.
        focusHighlight.onItemClicked(feedbackButton);
        startActivity(new Intent(this,FeedBackActivity.class));
    }


    private void onFeedbackFocusChanged(View view, boolean hasFocus) {
        focusHighlight.onItemFocused(view, hasFocus);
    }

    // D-pad keys shake the button instead of moving focus away.
    private static boolean onFeedbackKey(View view, int keyCode, KeyEvent event){
        // Only key-down of the four directions is consumed. Key-up and other keys, such as the
        // centre key, return false, so the system still handles them.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    FocusUtils.getInstance().shake(view);
                    return true;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    FocusUtils.getInstance().shake(view);
                    return true;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    FocusUtils.getInstance().shake(view);
                    return true;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    FocusUtils.getInstance().shake(view);
                    return true;
            }
        }
        return false;
    }
}
