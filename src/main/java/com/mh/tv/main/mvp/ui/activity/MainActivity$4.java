package com.mh.tv.main.mvp.ui.activity;

import android.content.Intent;

/**
 * Holds an activity and an intent, and starts that intent from that activity when run.
 */
class MainActivity$4 implements Runnable {
    final /* synthetic */ MainActivity val$activity;
    final /* synthetic */ Intent val$intent;

    MainActivity$4(MainActivity mainActivity, Intent intent) {
        this.val$activity = mainActivity;
        this.val$intent = intent;
    }

    @Override
    public void run() {
        this.val$activity.startActivity(this.val$intent);
    }
}
