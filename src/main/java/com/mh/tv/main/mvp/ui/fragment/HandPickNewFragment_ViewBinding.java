/*
 * Connects the fragment's mLayout field to the ll_layout view when the view is created, and clears
 * it again on unbind.
 */
package com.mh.tv.main.mvp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.tv.main.R;

public class HandPickNewFragment_ViewBinding implements Unbinder {

    private HandPickNewFragment target;

    @UiThread
    public HandPickNewFragment_ViewBinding(HandPickNewFragment target, View source) {
        this.target = target;
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'mLayout'", LinearLayout.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        HandPickNewFragment target = this.target;
        // target is nulled just below, so a second unbind call throws instead of clearing the
        // field twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mLayout = null;
    }
}
