/*
 * Sets out the base for movie cards that show a poster, a title and content text, a top tag badge
 * and a bottom badge. Subclasses supply the layout through getLayout, and the constructor looks up
 * the child views in it by id. setData stores a MainMovieResponse, loads its cover with Glide and
 * fills the badges by movie type. setSelected then swaps the title and content text between the
 * title and the focus line. The attached flag, fadeInImage and the window attach and detach
 * callbacks work together, so a poster set while off screen fades in once the card is attached.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v17.leanback.widget.BaseCardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.TagDTOBean;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.utility.RoundDrawables;

public abstract  class ModelCardView extends BaseCardView {
    protected Context context;
    protected ImageView mainImage;
    protected ViewGroup infoField;
    protected TextView topBadge;
    private ViewGroup animatedContainer;
    protected TextView bottomBadge;
    private TextView titleText;
    private TextView contentText;
    /**
     * True only between onAttachedToWindow and onDetachedFromWindow; fadeInImage animates only
     * when it is set.
     */
    private boolean attached;
    /**
     * The source for getTitle and getFocus; null makes both return an empty string.
     */
    protected MainMovieResponse movie;


    /**
     * Called from the superclass constructor, before subclass field initializers run, so an
     * implementation must not rely on its own instance fields. It must return a view containing
     * the ids looked up in initViews.
     */
    protected abstract View getLayout();

    @Override
    public boolean hasOverlappingRendering() {
        return false;
    }

    public ModelCardView(Context context) {
        this(context, null);
    }

    public ModelCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ModelCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        initViews(context);
    }

    /**
     * Any id missing from the layout leaves its field null. setTitleText, setContentText and
     * applyMainImage check for null, but the badge and selection code uses those fields directly.
     */
    private void initViews(Context context) {
        View rootView = getLayout();

        mainImage =  rootView.findViewById(R.id.main_image);

        infoField = rootView.findViewById(R.id.info_field);
        titleText = rootView.findViewById(R.id.title_text);
        contentText = rootView.findViewById(R.id.content_text);
        topBadge = rootView.findViewById(R.id.top_badge);
        bottomBadge = rootView.findViewById(R.id.bottom_badge);
        animatedContainer = rootView.findViewById(R.id.lb_shadow_container);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // Turning off clipping lets children such as the shadow container draw outside the card's
        // bounds.
        setClipChildren(false);
        setClipToPadding(false);
    }

    /**
     * Returns the view found by the lb_shadow_container id, which setSelected also marks selected.
     */
    public View getAnimatedView() {
        return animatedContainer;
    }

    /**
     * With focus "Great" and title "X": selected gives title "X" and content "Great"; selected
     * with no focus line hides the title and shows "X" as content; unselected always hides the
     * title and shows "X".
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        animatedContainer.setSelected(selected);
        infoField.setSelected(selected);
        if (selected) {
            if(TextUtils.isEmpty(getFocus())) {
                this.setTitleText("", selected);
                this.setContentText(getTitle(), selected);
            }
            else {
                this.setTitleText(getTitle(), selected);
                this.setContentText(getFocus(), selected);
            }
        } else {
            this.setTitleText("", selected);
            this.setContentText(getTitle(), selected);
        }
    }

    /**
     * The movie is stored first, because getTitle and getFocus below read it.
     */
    public void setData(MainMovieResponse movie) {
        this.movie=movie;
        // a missing movie clears the card
        if(movie==null){
            setTitleText("",false);
            setContentText("", false);
            setScoreBadge(0.0);
            setMainImage("");
            setTagBadge(null);
            return;
        }
        setMainImage(pickCoverUrl(movie));

        setTitleText(getTitle(),false);
        setContentText(getTitle(), false);

        setTagBadge(movie.getTagDTO());

        // Type 4 counts in 期. With lastPeriod 12 and episodeState 0 the badge reads 更新至12期; with
        // episodeState 1 and 30 uploads it reads 共30期. When lastPeriod is null, both cases use the
        // upload count.
        if(movie.getType()== 4) {
            if (movie.getLastPeriod() != null) {
                setBadgeText((movie.getEpisodeState() == 1 ? ("共" + movie.getEpisodeUploadCount()) :( "更新至" + movie.getLastPeriod())) + "期");
            } else {
                setBadgeText((movie.getEpisodeState() == 1 ? "共" : "更新至") + movie.getEpisodeUploadCount()+ "期");
            }
        }
        else if(movie.getType()!=1) {
            setBadgeText(movie.getEpisodeState() == 1 ? (movie.getEpisodeUploadCount() + "集全" ) :("更新至" + movie.getEpisodeUploadCount() + "集"));
        }
        else {
            // Only type 1 shows the score in the bottom badge.
            setScoreBadge(movie.getDoubanScore());
        }
    }

    /**
     * Uses titleH when it is non-empty and falls back to title otherwise; getFocus picks between
     * focusH and focus the same way.
     */
    protected String getTitle(){
        if(movie==null){
            return "";
        }
        return !TextUtils.isEmpty(movie.getTitleH())?movie.getTitleH():movie.getTitle();
    }

    protected String getFocus(){
        if(movie==null){
            return "";
        }
        return !TextUtils.isEmpty(movie.getFocusH())?movie.getFocusH():movie.getFocus();
    }

    /**
     * Empty or null text hides the bottom badge; otherwise the badge is shown with the text.
     */
    protected void setBadgeText(String content) {
        if(TextUtils.isEmpty(content)){
            bottomBadge.setVisibility(View.GONE);
        }
        else{
            bottomBadge.setVisibility(View.VISIBLE);
            bottomBadge.setText(content);
        }
    }

    /**
     * Always fades in, through applyMainImage with fadeIn true.
     */
    public void setMainImage(Drawable drawable) {
        applyMainImage(drawable, true);
    }

    /**
     * The request is tied to this view, shows movie_card_default_ground both while loading and on
     * error, center-crops and caches all versions on disk. This path skips applyMainImage, so it
     * does not fade.
     */
    protected void setMainImage(String url) {
        RequestBuilder<Drawable> loder = Glide.with(this).asDrawable().load(url);
        loder.apply(new RequestOptions().centerCrop().placeholder(R.mipmap.movie_card_default_ground).error(R.mipmap.movie_card_default_ground).diskCacheStrategy(DiskCacheStrategy.ALL)).into(mainImage);
    }

    /**
     * Zero hides the badge; other values show one decimal place, so 8.0 shows as "8.0".
     */
    protected void setScoreBadge(Double doubleValue) {
        if(doubleValue==0){
            bottomBadge.setVisibility(View.GONE);
        }
        else {
            String s = String.format("%.1f", doubleValue);
            bottomBadge.setVisibility(View.VISIBLE);
            bottomBadge.setText(s);
        }
    }

    /**
     * Prefers the animated horizontal cover, then the horizontal cover, then the plain cover URL,
     * each chosen only when the one before it is empty.
     */
    protected String pickCoverUrl(MainMovieResponse st) {
        return (TextUtils.isEmpty(st.getCoverGifHUrl()) ? (TextUtils.isEmpty(st.getCoverHUrl()) ? st.getCoverUrl() : st.getCoverHUrl()) : st.getCoverGifHUrl());
    }

    /**
     * Sets the drawable for main image.
     */
    public void applyMainImage(Drawable drawable, boolean fadeIn) {
        if (mainImage == null) {
            return;
        }
        mainImage.setImageDrawable(drawable);
        if (drawable == null) {
            mainImage.animate().cancel();
            mainImage.setAlpha(1f);
            mainImage.setVisibility(View.INVISIBLE);
        } else {
            mainImage.setVisibility(View.VISIBLE);
            if (fadeIn) {
                fadeInImage();
            } else {
                mainImage.animate().cancel();
                mainImage.setAlpha(1f);
            }
        }
    }

    /**
     * Gets the background of the info field.
     */
    public Drawable getInfoAreaBackground() {
        return infoField != null ? infoField.getBackground() : null;
    }

    /**
     * Sets the background of the info field.
     */
    public void setInfoAreaBackground(Drawable drawable) {
        if (infoField != null) {
            infoField.setBackground(drawable);
        }
    }

    /**
     * Sets the text to be shown under the image.
     */
    public void setTitleText(CharSequence text,boolean isSelect) {
        if (titleText == null) {
            return;
        }
        if (isSelect&&!TextUtils.isEmpty(text)) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(text);
            titleText.setTextColor(getResources().getColor(R.color.pure_white));
        } else {
            titleText.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the text to be shown under the title.
     */
    public void setContentText(CharSequence text,boolean isSelect) {
        if (contentText == null) {
            return;
        }
        if(isSelect) {
            contentText.setTextColor(getResources().getColor(R.color.white));
            if(!TextUtils.isEmpty(getFocus())){
                int paddingD= (int)getResources().getDimension(R.dimen.lb_base_card_view_padding_top);
                int paddingH=(int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,2, this.getContext().getResources().getDisplayMetrics());
                contentText.setPadding(paddingD,paddingH,paddingD,paddingD);
                contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP,12);
            }
        }
        else{
            contentText.setTextColor(getResources().getColor(R.color.movie_text));
            contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP,14);
            int padding=(int)getResources().getDimension(R.dimen.lb_base_card_view_padding_top);
            contentText.setPadding(padding,padding,padding,padding);
        }
        if (!TextUtils.isEmpty(text)) {
            contentText.setVisibility(View.VISIBLE);
            contentText.setText(text);
        } else {
            contentText.setText("");
            contentText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The badge shows only when the tag is present and has a name. Color.parseColor throws
     * IllegalArgumentException for front or background colors it cannot parse.
     */
    protected void setTagBadge(@Nullable TagDTOBean st) {
        if(st!=null){
            if(!TextUtils.isEmpty(st.getName())) {
                topBadge.setVisibility(View.VISIBLE);
                topBadge.setText(st.getName());
                topBadge.setTextColor(Color.parseColor(st.getFrontColor()));
                setBadgeBackground(st.getBackgroundColor(), 2f);
            }
            else{
                topBadge.setVisibility(View.GONE);
            }
        }
        else{
            topBadge.setVisibility(View.GONE);
        }
    }

    /**
     * end is a color string, parsed here and drawn as a rounded background with the given corner
     * radius.
     */
    protected void setBadgeBackground(String end, float cornerRadius) {
        final int bg_color = Color.parseColor(end);
        topBadge.setBackground(RoundDrawables.create(getContext(), bg_color, cornerRadius));
    }

    /**
     * Alpha is always set to 0. If the card is not attached yet, onAttachedToWindow sees the zero
     * alpha and starts the fade then.
     */
    private void fadeInImage() {
        mainImage.setAlpha(0f);
        if (attached) {
            mainImage.animate()
                    .alpha(1f)
                    .setDuration(mainImage.getResources().getInteger(
                            android.R.integer.config_shortAnimTime));
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // An alpha of exactly 0 means a fade was set up while the card was detached, so it is
        // started now.
        if (mainImage.getAlpha() == 0f) {
            fadeInImage();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling the fade and resetting alpha to 1 means a card that is attached again shows
        // its image at once instead of fading again.
        attached = false;
        mainImage.animate().cancel();
        mainImage.setAlpha(1f);
        super.onDetachedFromWindow();
    }
}
