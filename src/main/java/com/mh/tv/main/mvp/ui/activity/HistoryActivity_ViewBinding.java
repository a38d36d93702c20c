/*
 * Assigns HistoryActivity's grid field from a root view and clears it again. The constructor must
 * run before the field is used, and unbind may run only once.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mh.tv.main.R;
import com.open.leanback23.widget.VerticalGridView;

public class HistoryActivity_ViewBinding implements Unbinder {
    private HistoryActivity target;

    @UiThread
    public HistoryActivity_ViewBinding(HistoryActivity target, View source) {
        this.target = target;

        // Throws if the view with id tv_vg is missing or is not a VerticalGridView.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.tv_vg, "field 'recyclerView'", VerticalGridView.class);
    }

    @CallSuper
    public void unbind() {
        HistoryActivity target = this.target;
        // A second unbind throws because target was already set to null by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
    }
}
