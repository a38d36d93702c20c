// Stands in for the banner widget cn.ymex.widget.banner.Banner (not served): a FrameLayout holding a
// ViewPager whose pages the caller creates and binds, advancing by itself while auto-play runs.
package cn.ymex.widget.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Banner extends FrameLayout {
    private static final long AUTO_PLAY_INTERVAL = 5000;

    private final ViewPager pager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CreateViewCallBack createViewCallBack;
    private BindViewCallBack bindViewCallBack;
    private List<Object> data = Collections.emptyList();
    private boolean autoPlay;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (data.size() > 1) pager.setCurrentItem((pager.getCurrentItem() + 1) % data.size());
            handler.postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The banner itself takes focus and keys, never its pager or pages; the padding keeps a
        // stroke background visible around the pages.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        int edge = Math.round(2 * getResources().getDisplayMetrics().density);
        setPadding(edge, edge, edge, edge);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner createView(CreateViewCallBack callBack) {
        createViewCallBack = callBack;
        return this;
    }

    public Banner bindView(BindViewCallBack callBack) {
        bindViewCallBack = callBack;
        return this;
    }

    /**
     * A clickable banner is focusable, so OK on the remote clicks the page shown.
     */
    public Banner setOnClickBannerListener(OnClickBannerListener listener) {
        setFocusable(true);
        setOnClickListener(v -> {
            int position = pager.getCurrentItem();
            if (position < data.size()) listener.onClickBanner(v, data.get(position), position);
        });
        return this;
    }

    /**
     * Shows the list from its first page (a copy: later changes to the list do not show) and starts
     * auto-play.
     */
    public void execute(List<?> list) {
        data = new ArrayList<>(list);
        pager.setAdapter(new Pages());
        startAutoPlay();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pager.setOnPageChangeListener(listener);
    }

    public void setCurrentItem(int position) {
        pager.setCurrentItem(position);
    }

    public void startAutoPlay() {
        autoPlay = true;
        handler.removeCallbacks(nextPage);
        if (isAttachedToWindow()) handler.postDelayed(nextPage, AUTO_PLAY_INTERVAL);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        handler.removeCallbacks(nextPage);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = createViewCallBack.createView(getContext(), container, position);
            if (bindViewCallBack != null) bindViewCallBack.bindView(view, data.get(position), position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
