/*
 * Shows one watch-history entry as a focusable leanback card: a cover image, two text lines and a
 * play-progress bar, all wrapped in a shadow and overlay container that also draws the focus zoom.
 * The constructor inflates the layout and wires focus, click and key listeners on that container.
 * setData then pushes a CollectionMovieResponse into the views, and each focus change calls
 * setSelected, which swaps what the two text views show. A click opens the video, or goes to a
 * custom listener if one is set. Left and right D-pad presses can be consumed so focus stays on
 * the card.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v17.leanback.widget.BaseCardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieResponse;
import com.mh.tv.main.utility.FocusUtils;
import com.mh.tv.main.utility.LoginNavigator;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayContainer;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

/**
 * Everything after construction depends on initViews having found the child views. The setters
 * below use titleView, contentView, progressBar and mainImageView without first checking whether
 * setData has been called.
 */
public class HistoryCardView extends BaseCardView {

    private boolean autoSlide;       // 左右键时是否同时触发滑动处理
    protected Context context;
    /**
     * Kept in step with window attachment so that a fade-in only starts while the card is on
     * screen.
     */
    private boolean attached;
    /**
     * When set, this listener replaces the built-in video navigation in onItemClick.
     */
    private View.OnClickListener onItemClickListener;

    protected ImageView mainImageView;
    protected ViewGroup infoField;      // 该项包含标题和副标题两部分
    private ViewGroup shadowLayout;
    private NumberProgressBar progressBar; // 进度条
    private TextView titleView;
    private TextView contentView;

    protected ShadowOverlayContainer shadowContainer;
    protected FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;

    /**
     * The entry shown by the card. Clicks, title text and focus text are all read from it, and it
     * may be null.
     */
    protected CollectionMovieResponse response;

    @Deprecated
    public HistoryCardView(Context context, int theme) {
        // Wraps the context so that the given theme applies to the inflated layout and its
        // resources.
        this(new ContextThemeWrapper(context, theme));
    }

    public HistoryCardView(Context context) {
        this(context, null);
    }

    public HistoryCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews(context);
    }

    protected int videoType;
    /**
     * Both flags start false, so left and right presses pass through onKeyDown unconsumed until
     * they are set.
     */
    protected boolean leftKeyEnabled;
    protected boolean rightKeyEnabled;

    private void initViews(Context context) {
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(
                2, false);
        // The layout is inflated without being attached to this view, because it is placed inside
        // the shadow container instead of directly in the card.
        View root = getLayout();
        progressBar = root.findViewById(R.id.progress);
        mainImageView = root.findViewById(R.id.main_image);
        infoField = root.findViewById(R.id.info_field);
        titleView = root.findViewById(R.id.title_text);
        contentView = root.findViewById(R.id.content_text);
        shadowLayout = root.findViewById(R.id.lb_shadow_container);

        // 卡片阴影和遮罩
        ShadowOverlayHelper overlayHelper = new ShadowOverlayHelper.Builder().
                needsOverlay(true).needsShadow(true).preferZOrder(true).keepForegroundDrawable(true)
                .options(new ShadowOverlayHelper.Options().dynamicShadowZ(0, 16))
                .build(context);
        ShadowOverlayWrapper wrapper = new ShadowOverlayWrapper(overlayHelper);
        // The container is created first and the inflated layout is wrapped into it. Only then is
        // the container added to the card, so the card's only direct child is the container.
        shadowContainer = (ShadowOverlayContainer) wrapper.createWrapper(this);
        wrapper.wrap(shadowContainer, root);

        FrameLayout.LayoutParams LP = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        addView(shadowContainer, LP);

        // Focus, click and key handling sit on the container rather than on the card itself,
        // because the container is the view that takes D-pad focus.
        shadowContainer.setFocusable(true);
        shadowContainer.setFocusableInTouchMode(true);
        shadowContainer.setOnFocusChangeListener((v, hasFocus) -> onFocusChanged(v, hasFocus));
        shadowContainer.setOnClickListener(v -> onItemClick(context, v));
        shadowContainer.setOnKeyListener((v, keyCode, event) -> onKeyDown(v, keyCode, event));
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    protected View getLayout() {
        // Subclasses can override this to supply another layout, but it must keep the same view
        // ids or the lookups in initViews return null.
        return LayoutInflater.from(context).inflate(R.layout.history_card_view, this, false);
    }

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    protected void setOnClickListener1(View.OnClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        // Bringing the card to the front keeps the enlarged, focused card drawn above its
        // neighbours in the row.
        bringToFront();
        focusHighlight.onItemFocused(view, hasFocus);
        setSelected(hasFocus);
    }

    private void onItemClick(Context context, View view) {
        // The click highlight plays even when no data is bound; only the navigation is skipped.
        focusHighlight.onItemClicked(view);

        if (response == null) {
            return;
        }

        if (onItemClickListener != null) {
            onItemClickListener.onClick(view);
        } else {
            // Without a custom listener, the video id, type and title from the bound entry are
            // used to open playback.
            LoginNavigator.openVideo(context, response.getVideoNewId(), response.getType(), response.getTitle());
        }
    }

    // 左右键被拦截时消费该事件
    private boolean onKeyDown(View view, int keyCode, KeyEvent event) {
        // Only ACTION_DOWN of an enabled direction is consumed. Key-up events and all other keys
        // return false and go on to the normal focus search.
        boolean handled = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (event.getAction() == KeyEvent.ACTION_DOWN && rightKeyEnabled) {
                    handled = true;
                    // The edge handling runs before the optional slide, and both receive this card
                    // rather than the container.
                    FocusUtils.getInstance().handleEdgeKey(this);
                    if (autoSlide) AppConfig.handleSlideRight(this, event);
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (event.getAction() == KeyEvent.ACTION_DOWN && leftKeyEnabled) {
                    handled = true;
                    FocusUtils.getInstance().handleEdgeKey(this);
                    if (autoSlide) AppConfig.handleSlideLeft(this, event);
                }
                break;
            default:
                break;
        }
        return handled;
    }

    public void setAutoSlide(boolean autoSlide) {
        this.autoSlide = autoSlide;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        shadowLayout.setSelected(selected);
        infoField.setSelected(selected);
        // When focused with focus text, the first line shows the title and the second shows the
        // focus text. When focused without it, or when unfocused, the first line is hidden and the
        // second shows the title.
        if (selected) {
            if (TextUtils.isEmpty(getFocus())) {
                setTitleText("", selected);
                setContentText(getTitle(), selected);
            } else {
                setTitleText(getTitle(), selected);
                setContentText(getFocus(), selected);
            }
        } else {
            setTitleText("", selected);
            setContentText(getTitle(), selected);
        }
    }

    public void setData(CollectionMovieResponse response) {
        this.response = response;
        // A null entry hides the progress bar and clears both texts, so a recycled card shows no
        // stale data.
        if (response == null) {
            setNumberBar(null);
            setTitleText("", false);
            setContentText("", false);
            setMainImage("");
        } else {
            setNumberBar(response);
            setMainImage(getPreviewImageUrl(response));
            setTitleText(getTitle(), false);
            // The title goes to both views, but setTitleText hides the first line when not
            // selected, so only the content line shows it.
            setContentText(getTitle(), false);
        }
    }

    protected String getTitle() {
        if (response == null)
            return "";
        String title = this.response.getVideoTitle();
        // The video title is preferred; the plain title is used only when the video title is null
        // or empty.
        return TextUtils.isEmpty(title) ? this.response.getTitle() : title;
    }

    protected String getFocus() {
        if (response == null)
            return "";
        return this.response.getFocus();
    }

    public void setMainImage(Drawable drawable) {
        setMainImageDrawable(drawable, true);
    }

    protected void setMainImage(String url) {
        // This path loads through Glide and skips setMainImageDrawable, so no fade-in is applied.
        // The same default drawable is used both while loading and on failure.
        Glide.with(this).asDrawable().load(url).apply(new RequestOptions().centerCrop()
                .placeholder(R.mipmap.movie_card_default_ground)
                .error(R.mipmap.movie_card_default_ground)
                .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mainImageView);
    }

    protected String getPreviewImageUrl(CollectionMovieResponse response) {
        return response.getVideoPreviewUrl();
    }

    public void setMainImageDrawable(Drawable drawable, boolean fadeIn) {
        if (mainImageView == null) return;
        mainImageView.setImageDrawable(drawable);
        // A null drawable hides the image but keeps its layout space. It also resets alpha, so a
        // later fade starts from a known state.
        if (drawable == null) {
            mainImageView.animate().cancel();
            mainImageView.setAlpha(1f);
            mainImageView.setVisibility(INVISIBLE);
        } else {
            mainImageView.setVisibility(VISIBLE);
            if (fadeIn) {
                fadeInMainImage();
            } else {
                mainImageView.animate().cancel();
                mainImageView.setAlpha(1f);
            }
        }
    }

    public Drawable getInfoAreaBackground() {
        if (infoField != null) {
            return infoField.getBackground();
        }
        return null;
    }

    public void setInfoAreaBackground(Drawable drawable) {
        if (infoField != null) {
            infoField.setBackground(drawable);
        }
    }

    public void setTitleText(CharSequence text, boolean selected) {
        if (titleView == null)
            return;
        // An empty text hides the first line (GONE) even while selected, so the content line can
        // take its space.
        if (selected && !TextUtils.isEmpty(text)) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(text);
            titleView.setTextColor(getResources().getColor(R.color.pure_white));
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    public void setContentText(CharSequence text, boolean selected) {
        if (contentView == null)
            return;

        if (selected) {
            contentView.setTextColor(getResources().getColor(R.color.white));
            // The padding and text size change only when the entry has focus text, which is
            // checked independently of the text argument. A selected card without focus text keeps
            // the size and padding set when it was last unselected.
            if (!TextUtils.isEmpty(getFocus())) {
                int padding = (int) getResources().getDimension(R.dimen.lb_base_card_view_padding_top);
                int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics());
                contentView.setPadding(padding, paddingTop, padding, padding);
                contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        } else {
            contentView.setTextColor(getResources().getColor(R.color.movie_text));
            contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) getResources().getDimension(R.dimen.lb_base_card_view_padding_top);
            contentView.setPadding(padding, padding, padding, padding);
        }

        if (!TextUtils.isEmpty(text)) {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(text);
        } else {
            // Empty text leaves the view INVISIBLE rather than GONE, so the card keeps its height.
            contentView.setText("");
            contentView.setVisibility(View.INVISIBLE);
        }
    }

    protected void setNumberBar(CollectionMovieResponse response) {
        if (response == null || response.getVideoDuration() == 0) {
            progressBar.setVisibility(View.GONE);
        } else {
            if (response.getVideoDuration() != 0) {
                progressBar.setVisibility(VISIBLE);
                // The progress is playTime times 1000 divided by duration, with integer
                // arithmetic. For example, 300 played out of 1200 gives 300000 / 1200 = 250. A
                // zero duration never reaches this line, so the division is never by zero.
                progressBar.setProgress((int) (response.getPlayTime() * 1000 / response.getVideoDuration()));
            }
        }
    }

    private void fadeInMainImage() {
        // Alpha drops to zero even when detached. onAttachedToWindow then sees the zero alpha and
        // starts the animation.
        mainImageView.setAlpha(0.0f);
        if (attached) {
            mainImageView.animate().alpha(1f).setDuration(mainImageView.getResources().getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (mainImageView.getAlpha() == 0f) {
            fadeInMainImage();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // The animation is cancelled and alpha is reset to 1, so a card detached in mid-fade is
        // fully visible when it returns and does not fade again.
        mainImageView.animate().cancel();
        mainImageView.setAlpha(1f);
        super.onDetachedFromWindow();
    }
}
