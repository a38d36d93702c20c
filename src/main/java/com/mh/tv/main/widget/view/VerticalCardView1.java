/*
 * Shows a movie as a vertical poster card on the other model-card base, with its own order of
 * cover choices. Unlike VerticalCardView, its layout is attached to this view during inflation.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;

/**
 * 竖版海报
 */
public class VerticalCardView1 extends ModelCardView {
    public VerticalCardView1(Context context) {
        this(context, null);
    }

    public VerticalCardView1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalCardView1(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
    }

    @Override
    protected View getLayout() {
        // Attach is true, so inflate returns this card, not the inflated layout.
        return LayoutInflater.from(context).inflate(R.layout.lb_image_card_view1, this, true);
    }

    @Override
    protected String pickCoverUrl(MainMovieResponse movie) {
        // Order of choice: horizontal GIF cover, then plain cover, then horizontal cover, each
        // used only when every earlier one is empty.
        return TextUtils.isEmpty(movie.getCoverGifHUrl()) ? (TextUtils.isEmpty(movie.getCoverUrl()) ? movie.getCoverHUrl() : movie.getCoverUrl()) : movie.getCoverGifHUrl();
    }
}
