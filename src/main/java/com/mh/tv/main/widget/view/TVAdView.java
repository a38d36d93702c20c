/*
 * Shows an advertising banner card whose background swaps between two drawables as it gains and
 * loses focus, and shows a toast when clicked. The constructor inflates both layouts, finds the
 * Banner, wires the focus and click listeners and sets the unfocused look. Callers fill the banner
 * through getBannerView.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.ymex.widget.banner.Banner;

import com.mh.tv.main.R;
import com.mh.tv.main.utility.ToastUtils;

public class TVAdView extends BaseCardView {


    private ViewGroup shadowContainer;
    private Banner banner;


    public TVAdView(Context context) {
        this(context, null);
    }

    public TVAdView(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);

        // Because a root is passed, inflate returns that root, so shadowContainer is this card
        // itself, with the shadow_container layout added as its child.
        shadowContainer = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.shadow_container, this);

        View myView = LayoutInflater.from(getContext())
                .inflate(R.layout.tv_detail_ad_view, shadowContainer, true);

        banner = (Banner) myView.findViewById(R.id.banner);

        shadowContainer.setFocusable(true);
        shadowContainer.setFocusableInTouchMode(true);
        // Sets the unfocused background up front, since the focus listener fires only on later
        // focus changes.
        updateBackground(false);

        shadowContainer.setOnFocusChangeListener((view, isContain) -> onFocusChanged(view, isContain));
        shadowContainer.setOnClickListener(view -> onAdClick(view));
    }


    private void onFocusChanged(View view, boolean isContain) {
        updateBackground(isContain);
    }

    private void onAdClick(View view) {
        ToastUtils.show(getContext(), "点击广告");
    }

    private void updateBackground(boolean isFocused) {
        int id = isFocused ? R.drawable.tv_detail_ad_bg : R.drawable.tv_detail_ad_normal;
        shadowContainer.setBackgroundResource(id);
    }

    public View getContainer() {
        return shadowContainer;
    }

    public Banner getBannerView() {
        return banner;
    }
}
