// Stands in for OnChildViewHolderSelectedListener of the private leanback fork com.open.leanback23
// (not served): told when a grid's selected view holder changes.
package com.open.leanback23.widget;

import android.support.v7.widget.RecyclerView;

public abstract class OnChildViewHolderSelectedListener {
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
    }
}
