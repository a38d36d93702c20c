/*
 * Base card for a grid of media items on a TV screen. A subclass supplies the card layout through
 * getLayout. The constructor wraps that layout in a shadow and overlay container, and the
 * container takes focus, clicks and D-pad keys for the whole card. setData stores the movie and
 * fills the cover, title, top tag and bottom badge from it. Focus changes then call setSelected,
 * which reads the stored movie again to switch between the plain title and a title plus focus
 * line. The cover fades in through an alpha animation that runs only while the view is attached,
 * so the attach and detach callbacks start it or reset it.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v17.leanback.widget.BaseCardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.bean.TagDTOBean;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.utility.RoundDrawables;
import com.mh.tv.main.utility.LoginNavigator;
import com.mh.tv.main.utility.FocusUtils;
import com.open.leanback23.widget.FocusHighlightHelper;
import com.open.leanback23.widget.ShadowOverlayContainer;
import com.open.leanback23.widget.ShadowOverlayHelper;
import com.open.leanback23.widget.ShadowOverlayWrapper;

/**
 * ================================================
 *
 * describe:网格图卡控件的基类
 * <p>
 * ================================================
 */

public abstract class BaseModelCardView1 extends BaseCardView {
    protected Context context;

    /**
     * bottomBadge is shared by the episode text and the score, so whichever of setBottomBadgeText
     * or setScoreText ran last decides its text and visibility.
     */
    protected TextView bottomBadge,
            topBadge;
    protected ShadowOverlayContainer shadowContainer;
    protected FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;
    private TextView titleText;
    private TextView contentText;
    /**
     * Marked selected together with the card in setSelected, so its look follows focus.
     */
    private ViewGroup shadowLayer;//阴影层
    protected ViewGroup infoField;
    /**
     * When set, handleClick calls it instead of the default navigation to the detail screen.
     */
    private View.OnClickListener customClickListener;
    protected ImageView mainImage;
    /**
     * When true, edge key presses are also passed to the AppConfig slide handlers.
     */
    private boolean autoSlide;
    /**
     * The last bean passed to setData; getTitle and getFocus read it, so the text shown on focus
     * depends on it.
     */
    protected MainMovieResponse movie;
    protected int videoType;
    /**
     * Set by setSlideEnabled; when true, the D-pad key on that side is consumed instead of moving
     * focus.
     */
    protected boolean slideLeftEnabled;
    protected boolean slideRightEnabled;

    @Deprecated
    public BaseModelCardView1(Context context, int cardThemeResId) {
        this(new ContextThemeWrapper(context, cardThemeResId));
    }

    public BaseModelCardView1(Context context) {
        this(context, null);
    }

    public BaseModelCardView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public BaseModelCardView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        // setupViews calls the abstract getLayout before the subclass's own field initializers and
        // constructor body have run, so getLayout must not rely on them.
        setupViews(context);
    }

    private void setupViews(Context context) {
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
        // The returned view is expected to hold every id looked up below. The badges, shadow layer
        // and info field are used without null checks, while the title, content and image setters
        // return early when their view is missing.
        View view = getLayout();
        mainImage = view.findViewById(R.id.main_image);
        infoField = view.findViewById(R.id.info_field);
        titleText = view.findViewById(R.id.title_text);
        contentText = view.findViewById(R.id.content_text);

        topBadge = view.findViewById(R.id.top_badge);
        bottomBadge = view.findViewById(R.id.bottom_badge);

        shadowLayer = view.findViewById(R.id.lb_shadow_container);//阴影层
        // Shadow depth is dynamic between 0 and 16, so the card lifts when it gains focus.
        ShadowOverlayHelper.Options shadowOptions = new ShadowOverlayHelper.Options()
                .dynamicShadowZ(0, 16);
        ShadowOverlayHelper shadowOverlayHelper = new ShadowOverlayHelper.Builder()
                .needsOverlay(true).needsShadow(true)
                .preferZOrder(true).keepForegroundDrawable(true)
                .options(shadowOptions)
                .build(context);
        ShadowOverlayWrapper shadowOverlayWrapper = new ShadowOverlayWrapper(shadowOverlayHelper);
        // createWrapper builds the container for this card, and wrap puts the subclass layout
        // inside it. The container, not the card, is made focusable below, so all listeners are
        // attached to it.
        shadowContainer = (ShadowOverlayContainer) shadowOverlayWrapper.createWrapper(this);
        shadowOverlayWrapper.wrap(shadowContainer, view);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        this.addView(shadowContainer, lp);

        shadowContainer.setFocusable(true);
        shadowContainer.setFocusableInTouchMode(true);
        shadowContainer.setOnFocusChangeListener((view1, b) -> {
            handleFocusChange(view1, b);
        });
        shadowContainer.setOnClickListener(view1 -> {
            handleClick(context, view1);
        });
        shadowContainer.setOnKeyListener((v, keyCode, event) -> handleKey(v, keyCode, event));
    }

    private void handleFocusChange(View view, boolean hasFocus) {
        // Moves the card to the front of its parent's drawing order, so the highlighted card is
        // drawn over its neighbours.
        this.bringToFront();
        focusHighlight.onItemFocused(view, hasFocus);
        // Selection is kept equal to focus, and setSelected rewrites the title and content text.
        setSelected(hasFocus);
    }

    private void handleClick(Context context, View view1) {
        // The click highlight runs before the null check, so it plays even when no data is bound.
        focusHighlight.onItemClicked(view1);
        if (movie == null) {
            return;
        }
        // A custom listener replaces the detail navigation; the two never both run.
        if (customClickListener != null) {
            customClickListener.onClick(view1);
        } else {
            LoginNavigator.openDetail(context, movie.getVideoNewId(), movie.getType(), movie.getTitle());
        }
    }

    private boolean handleKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled here. Key-up events and every other key return false
        // and keep their default handling.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // With left sliding enabled, the key is consumed, so focus never leaves the
                    // card to the left. The edge callback always fires, and the AppConfig handler
                    // fires only when autoSlide is on.
                    if (slideLeftEnabled) {
                        FocusUtils.getInstance().onEdgeReached(this);
                        if (autoSlide) {
                            AppConfig.handleSlideKeyA(BaseModelCardView1.this, event);
                        }
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (slideRightEnabled) {
                        FocusUtils.getInstance().onEdgeReached(this);
                        if (autoSlide) {
                            AppConfig.handleSlideKeyB(BaseModelCardView1.this, event);
                        }
                        return true;
                    }
                    break;
            }
        }
        return false;
    }

    /**
     * Stored here and called from the container's click handler. View's own click listener is not
     * involved.
     */
    protected void setOnClickListener1(View.OnClickListener listener) {
        this.customClickListener = listener;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setAutoSlide(boolean slideAutoEnabled) {
        autoSlide = slideAutoEnabled;
    }

    public void setSelected(boolean selected) {
        // Example: with title "A" and focus line "B", a focused card shows title "A" above content
        // "B". A focused card with no focus line, or an unfocused card, hides the title and shows
        // "A" as content. Passing "" to setTitleText is how the title is hidden.
        super.setSelected(selected);
        shadowLayer.setSelected(selected);//控制显示阴影
        infoField.setSelected(selected);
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

    /**
     * b sets the left side and b1 the right side.
     */
    public void setSlideEnabled(boolean b, boolean b1) {
        slideLeftEnabled=b;
        slideRightEnabled=b1;
    }

    public void setData(MainMovieResponse bean) {
        // movie is assigned first because getTitle, called below, reads the field rather than the
        // parameter.
        movie = bean;
        if (bean == null) {
            setTitleText("", false);
            setContentText("", false);
            // With no data, every part is emptied, and setScoreText(0.0) hides the bottom badge.
            setScoreText(0.0);
            setMainImage("");
            setTopBadge((TagDTOBean) null);
        } else {
            setMainImage(pickCoverUrl(bean));
            // Both lines are set in their unfocused form: the title is hidden and the title text
            // is shown as content, until focus calls setSelected.
            setTitleText(getTitle(), false);
            setContentText(getTitle(), false);
            setTopBadge(bean.getTagDTO());
            // Type 4 counts periods. With lastPeriod 20 and a state other than 1, the badge reads
            // "更新至20期". With state 1 and an upload count of 30, it reads "共30期". Without
            // lastPeriod, the upload count is used for both cases.
            if (bean.getType() == 4) {
                if (bean.getLastPeriod() != null) {
                    if (bean.getEpisodeState() == 1) {
                        //已完结
                        setBottomBadgeText("共" + bean.getEpisodeUploadCount() + "期");
                    } else {
                        setBottomBadgeText("更新至" + bean.getLastPeriod() + "期");
                    }
                } else {
                    setBottomBadgeText((bean.getEpisodeState() == 1 ? "共" :
                            "更新至") + bean.getEpisodeUploadCount() + "期");
                }
            } else if (bean.getType() != 1) {
                setBottomBadgeText(bean.getEpisodeState() == 1 ?
                        bean.getEpisodeUploadCount() + "集全" : "更新至" + bean.getEpisodeUploadCount() + "集");
            } else {
                // Type 1 shows the score instead; a score of 0 hides the badge.
                setScoreText(bean.getDoubanScore());
            }
        }
    }

    protected String getTitle() {
        if (movie == null) {
            return "";
        } else {
            // A non-empty titleH wins over title; getFocus uses the same rule to pick focusH over
            // focus.
            return TextUtils.isEmpty(movie.getTitleH()) ? movie.getTitle() : movie.getTitleH();
        }
    }

    protected String getFocus() {
        if (movie == null) {
            return "";
        } else {
            return TextUtils.isEmpty(movie.getFocusH()) ? movie.getFocus() : movie.getFocusH();
        }
    }

    protected abstract View getLayout();

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false lets the framework apply this card's alpha directly, without first
        // drawing it to an offscreen buffer.
        return false;
    }

    protected void setBottomBadgeText(String text) {
        // Null or empty text hides the badge with GONE.
        if (TextUtils.isEmpty(text)) {
            bottomBadge.setVisibility(View.GONE);
        } else {
            bottomBadge.setVisibility(View.VISIBLE);
            bottomBadge.setText(text);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        attached = true;
        // Alpha 0 means fadeInImage ran while the card was detached and could not animate, so the
        // fade starts now.
        if (mainImage.getAlpha() == 0) {
            fadeInImage();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        attached = false;
        // Cancelling and restoring full alpha leaves the cover fully visible after reattachment,
        // and the fade is then not replayed.
        mainImage.animate().cancel();
        mainImage.setAlpha(1f);
        super.onDetachedFromWindow();
    }

    public void setMainImage(Drawable drawable) {
        applyMainImage(drawable, true);
    }

    protected void setMainImage(String url) {
        // Loads the URL straight into mainImage with center cropping, using the default card image
        // as both placeholder and error image. It does not go through applyMainImage, so no fade
        // runs. DiskCacheStrategy.ALL caches both the source data and the decoded result.
        Glide.with(this).asDrawable().load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.movie_card_default_ground)
                        .error(R.mipmap.movie_card_default_ground)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mainImage);
    }

    /**
     * 设置评分文字
     *
     * @param value
     */
    protected void setScoreText(final Double value) {
        // A zero score hides the badge; otherwise the score is shown with one decimal, so 7.86
        // becomes "7.9".
        if (value == 0) {
            bottomBadge.setVisibility(View.GONE);
        } else {
            String text = String.format("%.1f", value);
            bottomBadge.setVisibility(View.VISIBLE);
            bottomBadge.setText(text);
        }
    }

    protected String pickCoverUrl(MainMovieResponse bean) {
        // Cover priority is the animated H cover, then the H cover, then the plain cover; each
        // empty one falls through to the next.
        if (TextUtils.isEmpty(bean.getCoverGifHUrl())) {
            return TextUtils.isEmpty(bean.getCoverHUrl()) ? bean.getCoverUrl() : bean.getCoverHUrl();
        } else {
            return bean.getCoverGifHUrl();
        }
    }

    public void applyMainImage(Drawable drawable, boolean isFadeEnable) {
        if (mainImage == null) {
            return;
        }
        mainImage.setImageDrawable(drawable);
        // A null drawable hides the image with INVISIBLE, which keeps its space, and stops any
        // fade so alpha is 1 when an image returns. With isFadeEnable false, a new image appears
        // at full alpha at once.
        if (drawable == null) {
            mainImage.animate().cancel();
            mainImage.setAlpha(1.0f);
            mainImage.setVisibility(View.INVISIBLE);
        } else {
            mainImage.setVisibility(View.VISIBLE);
            if (isFadeEnable) {
                fadeInImage();
            } else {
                mainImage.animate().cancel();
                mainImage.setAlpha(1.0f);
            }
        }
    }

    public Drawable getInfoAreaBackground() {
        return infoField != null ? infoField.getBackground() : null;
    }

    public void setInfoAreaBackground(Drawable drawable) {
        if (infoField != null) {
            infoField.setBackground(drawable);
        }
    }

    /**
     * 设置标题文字
     *
     * @param text
     */
    public void setTitleText(CharSequence text, boolean isFocus) {
        if (titleText == null) {
            return;
        }
        // The title shows only when focused and non-empty; every other call hides it with GONE.
        if (isFocus && !TextUtils.isEmpty(text)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(text);
            titleText.setTextColor(getResources().getColor(R.color.pure_white));
        } else {
            titleText.setVisibility(View.GONE);
        }
    }

    /**
     * 设置内容文字
     *
     * @param text
     */
    public void setContentText(CharSequence text, boolean isFocus) {
        if (contentText == null) {
            return;
        }
        // The focused style sets white text. It switches to 12sp with a 2dp top padding only when
        // the bound movie has a focus line, whatever text was passed. Otherwise size and padding
        // stay as the unfocused branch last left them.
        if (isFocus) {
            contentText.setTextColor(getResources().getColor(R.color.white));
            if (!TextUtils.isEmpty(getFocus())) {
                int padding = (int) getResources().getDimension(R.dimen.lb_base_card_view_padding_top);
                int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getContext().getResources().getDisplayMetrics());
                contentText.setPadding(padding, paddingTop, padding, padding);
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        } else {
            contentText.setTextColor(getResources().getColor(R.color.movie_text));
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) getResources().getDimension(R.dimen.lb_base_card_view_padding_top);
            contentText.setPadding(padding, padding, padding, padding);
        }
        // Empty content is hidden with INVISIBLE, so it keeps its space, unlike the title, which
        // uses GONE.
        if (!TextUtils.isEmpty(text)) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(text);
        } else {
            contentText.setText("");
            contentText.setVisibility(View.INVISIBLE);
        }
    }

    protected void setTopBadge(TagDTOBean tag) {
        // Visibility depends on the tag name. The front and background colors must be strings that
        // Color.parseColor accepts, such as #RRGGBB, or it throws IllegalArgumentException.
        if (tag == null) {
            topBadge.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(tag.getName())) {
                topBadge.setVisibility(View.GONE);
            } else {
                topBadge.setVisibility(View.VISIBLE);
                topBadge.setText(tag.getName());
                topBadge.setTextColor(Color.parseColor(tag.getFrontColor()));
                setTopBadgeBackground(tag.getBackgroundColor(), 2);
            }
        }
    }

    /**
     * 设置顶部标签圆角背景
     * @param color
     * @param radius 圆角半径
     */
    protected void setTopBadgeBackground(String color, float radius) {
        int c = Color.parseColor(color);
        // Builds a rounded drawable filled with the parsed color; the meaning of radius is defined
        // by RoundDrawables.
        Drawable drawable = RoundDrawables.create(getContext(), c, radius);
        topBadge.setBackground(drawable);
    }

    private void fadeInImage() {
        // Alpha drops to 0 even when the card is detached; onAttachedToWindow then sees that 0 and
        // starts the animation.
        mainImage.setAlpha(0f);
        if (attached) {
            mainImage.animate()
                    .alpha(1f)
                    .setDuration(mainImage.getResources().getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    /**
     * Read by fadeInImage; it is false until onAttachedToWindow runs.
     */
    private boolean attached;
}
