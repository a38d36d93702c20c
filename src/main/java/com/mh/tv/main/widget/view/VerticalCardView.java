/*
 * Shows a movie as a vertical poster card on top of the base model card, choosing cover, title and
 * focus text from the movie's vertical fields with horizontal fallbacks. The card layout is
 * inflated without attaching it to this view.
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
public class VerticalCardView extends BaseModelCardView1 {

    public VerticalCardView(Context context) {
        this(context, null);
    }

    public VerticalCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalCardView(Context context, AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
    }

    @Override
    protected String pickCoverUrl(MainMovieResponse movie) {
        // Uses the GIF cover when one is set and the plain cover otherwise; it reads the argument
        // rather than the field.
        return TextUtils.isEmpty(movie.getCoverGifUrl()) ? movie.getCoverUrl() : movie.getCoverGifUrl();
    }

    @Override
    protected String getTitle() {
        if (null == movie) {
            return "";
        }

        // Falls back to the horizontal title only when the vertical one is empty.
        return !TextUtils.isEmpty(movie.getTitle()) ? movie.getTitle() : movie.getTitleH();
    }

    @Override
    protected String getFocus() {
        if (null == movie) {
            return "";
        }

        // Falls back to the horizontal focus text in the same way.
        return !TextUtils.isEmpty(movie.getFocus()) ? movie.getFocus() : movie.getFocusH();
    }

    @Override
    protected View getLayout() {
        // Attach is false, so the inflated layout is returned and not yet added here.
        return LayoutInflater.from(context).inflate(R.layout.lb_image_card_view1, this, false);
    }
}
