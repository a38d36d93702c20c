/*
 * A BaseModelCardView1 card that inflates the horizontal_262item_view layout, loads its cover with
 * a large-card placeholder and swaps in its own focus highlight. It matches Horizontal217CardView
 * except that it keeps the inherited getTitle and getFocus.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mh.tv.main.R;
import com.open.leanback23.widget.FocusHighlightHelper;

public class Horizontal262CardView extends BaseModelCardView1 {

    public Horizontal262CardView(Context context) {
        this(context, null);
    }

    public Horizontal262CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Horizontal262CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned after super() returns, so it overwrites the inherited focusHighlight field.
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(4, false);
    }

    @Override
    protected void setMainImage(String url) {
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk; the
        // placeholder covers loading and failure.
        Glide.with(this)
                .asDrawable()
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.movie_big_card_defualt_ground)
                        .error(R.mipmap.movie_big_card_defualt_ground)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mainImage);
    }

    @Override
    protected View getLayout() {
        return LayoutInflater.from(context).inflate(R.layout.horizontal_262item_view, null);
    }
}
