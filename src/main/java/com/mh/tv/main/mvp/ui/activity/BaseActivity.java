/*
 * Base for the app's MVP screens: every resume schedules a domain check when
 * WindowUtils.isAvailable passes, Home exits the app, Back goes through an overridable hook, and
 * an EventBus post tagged "finish" closes the screen.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.view.KeyEvent;

import com.jess.arms.mvp.IPresenter;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.utility.AppExitUtils;
import com.mh.tv.main.utility.DomainConfig;
import com.mh.tv.main.utility.WindowUtils;
import com.mh.tv.main.utility.domainUtils.CheckDomainUtils;

import org.simple.eventbus.Subscriber;

public abstract class BaseActivity<P extends IPresenter> extends com.jess.arms.base.BaseActivity<P> implements IView {
    @Override
    protected void onResume() {
        super.onResume();
        checkDomain();
    }

    public void checkDomain() {
        if (WindowUtils.isAvailable(this)) {
            CheckDomainUtils.pullDomainAfter10M(this, DomainConfig.getInstance(this).getDOMAIN_URL());
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Home is consumed here, so super never sees it.
        if (keyCode == KeyEvent.KEYCODE_HOME) {//主页键
            AppExitUtils.exit(this);
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The default hook finishes and returns false, so super.onKeyDown still handles Back;
            // a subclass returning true consumes the key instead.
            if (onBackFinish()) {
                return true;
            }

        }

        return super.onKeyDown(keyCode, event);
    }

    protected boolean onBackFinish() {
        finish();
        return false;
    }

    @Subscriber(tag = "finish")
    public void finishApp(String tag) {
        finish();
    }
}
