/*
 * A BaseModelCardView1 card that keeps the inherited focus highlight and text, changing only its
 * layout and its cover loading.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mh.tv.main.R;

public class HorizontalCardView extends BaseModelCardView1 {

    public HorizontalCardView(Context context) {
        this(context, null);
    }

    public HorizontalCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HorizontalCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void setMainImage(String url) {
        // No disk cache strategy is set, so Glide's default applies, unlike the other horizontal
        // cards.
        Glide.with(this)
                .asDrawable()
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.movie_hori_card_default_ground)
                        .error(R.mipmap.movie_hori_card_default_ground))
                .into(mainImage);
    }

    @Override
    protected View getLayout() {
        // Inflated with this view as parent but not attached, so layout params come from this view
        // type while adding the view is left to the caller.
        return LayoutInflater.from(context).inflate(R.layout.lb_image_card_horizontal_view, this, false);
    }
}
