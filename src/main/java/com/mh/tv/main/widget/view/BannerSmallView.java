/*
 * Focusable banner card that shows a title, subtitle and thumbnail filled in by bind. Focus raises
 * and scales the card, reveals a non-empty subtitle and swaps the image stroke. Click opens
 * PlayDetailActivity for the bound banner, or, before any bind, posts a refresh event and shows a
 * loading toast. After setInterupt(true), right-key presses are passed to
 * AppConfig.handleSlideKeyB and consumed.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.content.Intent;
import android.support.v17.leanback.widget.BaseCardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;
import com.mh.tv.main.mvp.ui.bean.response.BannerResponse;
import com.mh.tv.main.utility.FocusUtils;
import com.mh.tv.main.utility.ImageLoaderUtil;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.open.leanback23.widget.FocusHighlightHelper;

import org.simple.eventbus.EventBus;

public class BannerSmallView extends BaseCardView {

    private TextView titleView;
    private TextView subtitleView;
    private ImageView imageView;
    private View wrapperView;
    private Context context;
    private FocusHighlightHelper.BrowseItemFocusHighlight highlightHelper;
    private BannerResponse data;
    private ImageLoader imageLoader;
    private boolean interrupt;
    private int position;

    public BannerSmallView(Context context) {
        this(context, null);
    }

    public BannerSmallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerSmallView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // One helper is reused for both the focus scaling and the click feedback below.
        highlightHelper = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
        View view = LayoutInflater.from(context).inflate(R.layout.banner_small_view, this);
        titleView = view.findViewById(R.id.tv_title_two);
        subtitleView = view.findViewById(R.id.tv_text_two);
        imageView = view.findViewById(R.id.img_one);
        wrapperView = view.findViewById(R.id.wrapper_view);
        // The image loader is looked up once here, through the app component reached from the
        // context.
        imageLoader = ArmsUtils.obtainAppComponentFromContext(this.context).imageLoader();
        //使view可获得焦点并且焦点可在触屏模式下获得
        setFocusable(true);
        setFocusableInTouchMode(true);
        setOnFocusChangeListener((v, which) -> handleFocus(v, which));
        setOnClickListener(v -> handleClick(v));
        setOnKeyListener((v, which, keyEvent) -> handleKey(v, which, keyEvent));
    }

    private void handleFocus(View view, boolean isFocus) {
        // Raising the view first makes the enlarged card draw over its siblings instead of under
        // them.
        view.bringToFront();
        highlightHelper.onItemFocused(view, isFocus);
        setSelected(isFocus);
        if (isFocus) {
            // An empty subtitle stays hidden even while focused; bind stores null subtitles as
            // empty strings.
            if (!TextUtils.isEmpty(subtitleView.getText().toString())) {
                subtitleView.setVisibility(VISIBLE);
            }
            imageView.setBackgroundResource(R.drawable.shape_stroke_1);
        } else {
            // Losing focus always hides the subtitle, whatever its text.
            subtitleView.setVisibility(GONE);
            imageView.setBackgroundResource(R.drawable.shape_stroke_tr);
        }
    }

    private void handleClick(View view) {
        highlightHelper.onItemClicked(view);
        // data is null until bind runs; in that case the click posts the position field, still 0
        // unless bind set it, under the banner_refresh tag instead of navigating.
        if (data != null) {
            Intent intent = new Intent(context, PlayDetailActivity.class);
            intent.putExtra("video_id", data.getVideoInfoId());
            if (data.getBannerVideoVo() != null) {
                intent.putExtra("plateId", data.getBannerVideoVo().getType());
                intent.putExtra(AppConfig.ConfigKeys.movieTitle, StringUtils.emptyIfNull(data.getBannerVideoVo().getTitle()));
            } else {
                // Without the nested video object no plateId extra is added, and the title falls
                // back to this fixed text.
                intent.putExtra(AppConfig.ConfigKeys.movieTitle, "电影");
            }
            // id is always -1 from this card.
            intent.putExtra("id", -1);
            context.startActivity(intent);
        } else {
            // 通知刷新数据
            EventBus.getDefault().post(position, "banner_refresh");
            ToastUtils.showToast(context, (CharSequence) "数据正在加载中,请稍后再试...");
        }
    }

    private boolean handleKey(View view, int keyCode, KeyEvent keyEvent) {
        boolean keyDown = keyEvent.getAction() == KeyEvent.ACTION_DOWN;
        // Without the interrupt flag the key is not consumed, and focus moves right as usual.
        if (keyDown && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && interrupt) {
            FocusUtils.getInstance().playBoundaryAnimation(wrapperView);
            AppConfig.handleSlideKeyB(this, keyEvent);
            return true;
        }
        return false;
    }

    public void setInterupt(boolean interupt) {
        this.interrupt = interupt;
    }

    public void bind(BannerResponse data, int position) {
        this.data = data;
        this.position = position;
        titleView.setText(StringUtils.emptyIfNull(data.getTitle()));
        subtitleView.setText(StringUtils.emptyIfNull(data.getSlaveTitle()));
        // A missing thumbnail URL is passed as an empty string, with
        // movie_hori_card_default_ground given as the placeholder.
        ImageLoaderUtil.loadImage(context, imageLoader, StringUtils.emptyIfNull(data.getThumbnailUrl()), imageView,
                R.mipmap.movie_hori_card_default_ground);
    }

    private final Runnable resetRunnable = () -> resetState();

    /**
     * Static; it touches only the shared AppConfig.slideCounterB and does nothing while that
     * counter is null.
     */
    private static void resetState() {
        if (AppConfig.slideCounterB == null) return;
        AppConfig.slideCounterB.set(0);
    }
}
