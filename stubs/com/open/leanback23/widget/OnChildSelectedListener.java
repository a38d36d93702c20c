// Stands in for OnChildSelectedListener of the private leanback fork com.open.leanback23 (not
// served): told when a grid's selected child changes.
package com.open.leanback23.widget;

import android.view.View;
import android.view.ViewGroup;

public interface OnChildSelectedListener {
    void onChildSelected(ViewGroup parent, View view, int position, long id);
}
