/*
 * A history card that shows a cover image, a watch-progress bar, a delete marker and two text
 * lines for one CollectionMovieResponse. setData binds the item and sets up the unselected look.
 * setSelected then rearranges the two text lines: when the item has focus text, the title moves up
 * to the title line and the focus text fills the content line. The cover is loaded by Glide or set
 * directly as a drawable, and its fade-in depends on the attached flag kept by the window attach
 * and detach callbacks. getLayout, getTitle, getFocus, getPreviewUrl, setMainImage and
 * setNumberBar are protected hooks a subclass can replace.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v17.leanback.widget.BaseCardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieResponse;

/**
 * 历史记录封面
 * */
public class HistoryItemView extends BaseCardView {

    /**
     * Set before initViews because getLayout runs from the constructor and inflates with it.
     */
    protected Context context;
    protected CollectionMovieResponse movie;
    protected ImageView mainImage;
    protected ViewGroup infoArea;
    private TextView titleText;
    private TextView contentText;
    private ViewGroup animatedContainer;
    private RelativeLayout deleteLayout;
    private NumberProgressBar progressBar;
    /**
     * True between onAttachedToWindow and onDetachedFromWindow; fadeInMainImage only starts the
     * animation while this is set.
     */
    private boolean attached;

    public HistoryItemView(Context context) {
        this(context, null);
    }

    public HistoryItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        // history_card_view is inflated with this card as root and attached to it, so the lookups
        // below search this card's own children. findViewById gives null for a missing id, and
        // setSelected uses animatedContainer and infoArea without a null check.
        final View layout = getLayout();

        deleteLayout = layout.findViewById(R.id.rl_delete);
        progressBar = layout.findViewById(R.id.progress);
        mainImage = layout.findViewById(R.id.main_image);
        infoArea = layout.findViewById(R.id.info_field);
        titleText = layout.findViewById(R.id.title_text);
        contentText = layout.findViewById(R.id.content_text);
        animatedContainer = (ViewGroup) layout.findViewById(R.id.lb_shadow_container);

        setFocusable(true);
        setFocusableInTouchMode(true);
        setClipChildren(false);
        setClipToPadding(false);
    }

    protected View getLayout() {
        return LayoutInflater.from(context).inflate(R.layout.history_card_view, this, true);
    }

    public View getAnimatedView() {
        return animatedContainer;
    }

    @Override
    public boolean hasOverlappingRendering() {
        // Returning false tells the framework this view need not be drawn into an offscreen layer
        // when its alpha changes.
        return false;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        animatedContainer.setSelected(selected);
        infoArea.setSelected(selected);

        if(selected) {
            // Example: selected with focus text X and title T shows T on the title line and X on
            // the content line. With no focus text, the title line is hidden and T stays on the
            // content line, as in the unselected layout.
            if(TextUtils.isEmpty(getFocus())) {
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

    public void setData(CollectionMovieResponse movie) {
        this.movie = movie;
        // A null movie clears every part, so a reused card keeps nothing from its previous item.
        if(movie == null) {
            deleteLayout.setVisibility(View.GONE);
            setNumberBar(null);
            setTitleText("", false);
            setContentText("", false);
            setMainImage("");
        } else {
            if(movie.isDown()) {
                deleteLayout.setVisibility(View.VISIBLE);
            } else {
                deleteLayout.setVisibility(View.GONE);
            }

            setNumberBar(movie);
            setMainImage(getPreviewUrl(movie));
            // Passing false hides the title line whatever the text, leaving only the content line
            // showing the title until the card is selected.
            setTitleText(getTitle(), false);
            setContentText(getTitle(), false);
        }
    }

    protected void setNumberBar(CollectionMovieResponse movie) {
        // A zero duration hides the bar, which also keeps the division below from dividing by
        // zero.
        if(movie == null || movie.getVideoDuration() == 0) {
            progressBar.setVisibility(View.GONE);
        } else {
            if(movie.getVideoDuration() != 0) {
                progressBar.setVisibility(View.VISIBLE);
                // Play time over duration scaled by 1000 with integer division: 30 played of 120
                // gives 30 * 1000 / 120 = 250.
                progressBar.setProgress(movie.getPlayTime() * 1000 / movie.getVideoDuration());
            }
        }
    }

    protected String getTitle() {
        if(movie == null) {
            return "";
        }
        String title = movie.getVideoTitle();
        // The video title is preferred; a null or empty one falls back to the plain title.
        return TextUtils.isEmpty(title) ? movie.getTitle() : title;
    }

    protected String getFocus() {
        if(movie == null) {
            return "";
        }
        return movie.getFocus();
    }

    public void setMainImage(Drawable drawable) {
        setMainImageDrawable(drawable, true);
    }

    protected void setMainImage(String url) {
        // into() replaces any earlier load on mainImage, so a rebound card does not get the old
        // cover; the placeholder shows while loading and on failure.
        Glide.with(HistoryItemView.this)
                .asDrawable()
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.movie_card_default_ground)
                        .error(R.mipmap.movie_card_default_ground)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mainImage);
    }

    protected String getPreviewUrl(CollectionMovieResponse movie) {
        return movie.getVideoPreviewUrl();
    }

    public void setMainImageDrawable(Drawable drawable, boolean fade) {
        if (mainImage == null) {
            return;
        }
        mainImage.setImageDrawable(drawable);
        // A null drawable hides the image but keeps its space, and resets alpha so a later
        // drawable does not start half faded.
        if (drawable == null) {
            mainImage.animate().cancel();
            mainImage.setAlpha(1f);
            mainImage.setVisibility(View.INVISIBLE);
        } else {
            mainImage.setVisibility(View.VISIBLE);
            // Without fade, any running fade is cancelled and the image shows at full alpha at
            // once.
            if (fade) {
                fadeInMainImage();
            } else {
                mainImage.animate().cancel();
                mainImage.setAlpha(1f);
            }
        }
    }

    public Drawable getInfoAreaBackground() {
        if (infoArea != null) {
            return infoArea.getBackground();
        }
        return null;
    }

    public void setInfoAreaBackground(Drawable drawable) {
        if (infoArea != null) {
            infoArea.setBackground(drawable);
        }
    }

    public void setTitleText(CharSequence text, boolean selected) {
        if (titleText == null) {
            return;
        }

        // The title line shows only when selected and non-empty, and is GONE otherwise, so the
        // content line moves up into its place.
        if(selected && !TextUtils.isEmpty(text)) {
            titleText.setVisibility(VISIBLE);
            titleText.setText(text);
            titleText.setTextColor(getResources().getColor(R.color.pure_white));
        } else {
            titleText.setVisibility(GONE);
        }
    }

    public void setContentText(CharSequence text, boolean selected) {
        if (contentText == null) {
            return;
        }

        if (selected) {
            contentText.setTextColor(getResources().getColor(R.color.white));
            // This checks the item's focus text, not the text argument, so whenever a focus line
            // exists the content is drawn at 12sp with a 2dp top padding to sit under the title.
            if(!TextUtils.isEmpty(getFocus())) {
                int padding = (int) getResources().getDimension(R.dimen.lb_base_card_view_padding_top);
                int paddingTop = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                        getContext().getResources().getDisplayMetrics());
                contentText.setPadding(padding, paddingTop, padding, padding);
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            }
        } else {
            // Unselected restores 14sp and even padding, undoing the selected layout.
            contentText.setTextColor(getResources().getColor(R.color.movie_text));
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) getResources().getDimension(R.dimen.lb_base_card_view_padding_top);
            contentText.setPadding(padding, padding, padding, padding);
        }

        if (!TextUtils.isEmpty(text)) {
            contentText.setVisibility(VISIBLE);
            contentText.setText(text);
        } else {
            // Empty content clears the old text and uses INVISIBLE, so the card keeps the same
            // height.
            contentText.setText("");
            contentText.setVisibility(INVISIBLE);
        }
    }

    private void fadeInMainImage() {
        // Alpha 0 marks a pending fade; if the view is not attached yet, onAttachedToWindow sees
        // alpha 0 and starts the fade then.
        mainImage.setAlpha(0f);
        if (attached) {
            mainImage.animate().alpha(1f).setDuration(mainImage.getResources()
                    .getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        if (mainImage.getAlpha() == 0f) {
            fadeInMainImage();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling and resetting alpha to 1 means a card attached again later shows its image at
        // once instead of staying transparent.
        attached = false;
        mainImage.animate().cancel();
        mainImage.setAlpha(1f);
        super.onDetachedFromWindow();
    }
}
