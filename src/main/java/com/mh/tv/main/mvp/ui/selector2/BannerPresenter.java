/*
 * Renders a single focusable ad banner row on the TV detail page. createRowViewHolder inflates a
 * framed container with a Banner inside and keeps both, plus the context, in fields.
 * onBindRowViewHolder copies the row's ad list and passes it to bindBanners, which feeds it to the
 * Banner with callbacks that inflate an image page and load each thumbnail through Glide. Focus
 * changes swap the container background, and left or right presses are swallowed at the row. The
 * bound flag follows bind and unbind for RowBindable callers.
 */
package com.mh.tv.main.mvp.ui.selector2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import cn.ymex.widget.banner.Banner;
import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.BootadsListBean;
import com.mh.tv.main.mvp.ui.selector.RowBindable;
import com.mh.tv.main.utility.FocusUtils;
import com.open.leanback23.widget.RowPresenter;

import java.util.ArrayList;
import java.util.List;

public class BannerPresenter extends RowPresenter implements RowBindable {
    /**
     * These fields hold the views of the most recently created view holder; bindBanners and
     * updateBackground act on them, not on the holder passed to bind.
     */
    private ViewGroup container;
    private Banner banner;
    private Context context;
    private boolean bound;

    @Override
    protected RowPresenter.ViewHolder createRowViewHolder(ViewGroup parent) {
        context = parent.getContext();
        container = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.shadow_container, null, false);
        // With attachToRoot true, inflate returns the root, so ad is the container itself and
        // findViewById searches the ad layout attached inside it.
        View ad = LayoutInflater.from(context).inflate(R.layout.tv_detail_ad_view, container, true);
        banner = (Banner) ad.findViewById(R.id.banner);
        container.setFocusable(true);
        container.setFocusableInTouchMode(true);
        updateBackground(false);
        container.setOnFocusChangeListener(this::onBannerFocusChange);
        container.setOnClickListener(BannerPresenter::onBannerClick);
        container.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only key-down of left or right is consumed, with edge feedback, so horizontal
                // focus cannot leave the banner; up events and other keys return false and get
                // default handling.
                if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (i) {
                        case KeyEvent.KEYCODE_DPAD_RIGHT:
                        case KeyEvent.KEYCODE_DPAD_LEFT:
                            FocusUtils.getInstance().showEdgeFeedback(container);
                            return true;
                    }
                }
                return false;
            }
        });
        return new RowPresenter.ViewHolder(container);
    }

    private void onBannerFocusChange(View v, boolean hasFocus) {
        updateBackground(hasFocus);
    }

    private static void onBannerClick(View v) {
    }

    @Override
    protected void onBindRowViewHolder(RowPresenter.ViewHolder vh, Object item) {
        super.onBindRowViewHolder(vh, item);
        bound = true;
        RowTypes.BannerRow row = (RowTypes.BannerRow) item;
        List<BootadsListBean> bootadsListBeanList = new ArrayList<>();
        Object data = row.getData();
        // The cast is unchecked: the row data must be a List of BootadsListBean, or the loop
        // throws ClassCastException, and a null list throws NullPointerException.
        List<BootadsListBean> bootadsListBeans = (List<BootadsListBean>) data;
        for (BootadsListBean bootadsListBean : bootadsListBeans) {
            bootadsListBeanList.add(bootadsListBean);
        }
        bindBanners(bootadsListBeanList);
    }

    @Override
    protected void onUnbindRowViewHolder(RowPresenter.ViewHolder vh) {

        super.onUnbindRowViewHolder(vh);
        bound = false;
    }

    private void updateBackground(boolean hasFocus) {
        int backgroundColorRes = hasFocus ? R.drawable.tv_detail_ad_bg : R.drawable.tv_detail_ad_normal;
        container.setBackgroundResource(backgroundColorRes);
    }

    /**
     * Builds fresh callbacks on every call: each page inflates banner_imageview, and binding casts
     * the item to BootadsListBean and center-crops its thumbnail into img_icon. Glide uses the
     * context field, so createRowViewHolder must have run first.
     */
    public void bindBanners(List<BootadsListBean> listBeans) {
        CreateViewCallBack createViewCallBack = new CreateViewCallBack() {
            @Override
            public View createView(Context context, ViewGroup viewGroup, int i) {
                return LayoutInflater.from(context).inflate(R.layout.banner_imageview, viewGroup, false);
            }
        };
        BindViewCallBack bindViewCallBack = new BindViewCallBack() {
            @Override
            public void bindView(View view, Object o, int i) {
                BootadsListBean movie = (BootadsListBean) o;
                ImageView hintTv = (ImageView) view.findViewById(R.id.img_icon);
                Glide.with(context).load(movie.getThumbnailUrl())
                        .apply(new RequestOptions().centerCrop())
                        .into(hintTv);
            }
        };
        ((Banner) banner.createView(createViewCallBack).bindView(bindViewCallBack)).execute(listBeans);
    }

    @Override
    public boolean isBound() {
        return bound;
    }
}
