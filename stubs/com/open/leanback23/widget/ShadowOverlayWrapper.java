// Stands in for ShadowOverlayWrapper of the private leanback fork com.open.leanback23 (not served):
// puts a view into a ShadowOverlayContainer, for item views and for ItemBridgeAdapter.
package com.open.leanback23.widget;

import android.view.View;

public class ShadowOverlayWrapper extends ItemBridgeAdapter.Wrapper {

    public ShadowOverlayWrapper(ShadowOverlayHelper helper) {
    }

    @Override
    public View createWrapper(View parent) {
        return new ShadowOverlayContainer(parent.getContext());
    }

    @Override
    public void wrap(View wrapper, View wrapped) {
        ((ShadowOverlayContainer) wrapper).wrap(wrapped);
    }
}
