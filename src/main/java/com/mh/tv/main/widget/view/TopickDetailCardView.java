/*
 * Shows one item of a hot-topic detail page as a horizontal image card with a title, accepting
 * either a topic relation entry or a main movie response as its data. setData stores the object
 * and then pulls cover URL and title from it by checking its runtime type, so any other type
 * yields an empty cover and title. The image loads through Glide, and selection state is mirrored
 * onto the inner frame.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.response.HotTopicDetailResponse;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;

/**
 * 热门专题详情图片
 */
public class TopickDetailCardView extends BaseCardView {
    /**
     * Held as Object because two unrelated response types are bound here; getCoverUrl and getTitle
     * branch on its runtime type.
     */
    private Object data;
    private ImageView mainImage;
    private TextView titleView;
    private FrameLayout container;

    public TopickDetailCardView(Context context) {
        this(context, null);
    }

    public TopickDetailCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TopickDetailCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attached to this card directly, so the lookups below search the inflated layout inside
        // it.
        LayoutInflater.from(getContext()).inflate(R.layout.topick_detail_card_view, this, true);

        setFocusable(true);
        setFocusableInTouchMode(true);

        container = (FrameLayout) findViewById(R.id.fl_container);
        mainImage = (ImageView) findViewById(R.id.main_image);
        titleView = (TextView) findViewById(R.id.primary_text);
    }

    /**
     * The placeholder and the error image are the same default horizontal poster, so a failed or
     * empty URL looks like a loading card; centerCrop fills the ImageView.
     */
    protected void setMainImage(String url) {
        Glide.with(this)
                .asDrawable()
                .load(url)
                .apply(new RequestOptions()
                        .centerCrop()
                        .placeholder(R.mipmap.movie_hori_card_default_ground)
                        .error(R.mipmap.movie_hori_card_default_ground)
                        .diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(mainImage);
    }

    /**
     * The data must be stored before the getters run, since they read the field rather than the
     * argument.
     */
    public void setData(Object data) {
        this.data = data;
        setMainImage(getCoverUrl());
        titleView.setText(getTitle());
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The inner frame is given the same selected state so its own drawable states follow the
        // card.
        container.setSelected(selected);
    }

    /**
     * Relation entries prefer the horizontal cover and fall back to the plain one; movies prefer
     * the horizontal GIF, then the horizontal cover, then the plain cover, each step taken only
     * when the earlier one is empty.
     */
    protected String getCoverUrl() {
        if (null == data)
            return "";

        String coverUrl = "";
        if (data instanceof HotTopicDetailResponse.RelationListBean) {
            coverUrl = TextUtils.isEmpty(((HotTopicDetailResponse.RelationListBean) data).getCoverHUrl())
                    ? ((HotTopicDetailResponse.RelationListBean) data).getCoverUrl() :
                    ((HotTopicDetailResponse.RelationListBean) data).getCoverHUrl();
        } else if (data instanceof MainMovieResponse) {
            coverUrl = TextUtils.isEmpty(((MainMovieResponse) data).getCoverGifHUrl())
                    ? (TextUtils.isEmpty(((MainMovieResponse) data).getCoverHUrl())
                    ? ((MainMovieResponse) data).getCoverUrl() :
                    ((MainMovieResponse) data).getCoverHUrl()) : ((MainMovieResponse) data).getCoverGifHUrl();
        }
        return coverUrl;
    }

    /**
     * Relation entries use their title or ""; movies prefer the horizontal title and fall back to
     * the plain title, which may itself be empty.
     */
    protected String getTitle() {
        if (null == data)
            return "";

        String title = "";
        if (data instanceof HotTopicDetailResponse.RelationListBean) {
            title = TextUtils.isEmpty(((HotTopicDetailResponse.RelationListBean) data).getTitle()) ? "" : ((HotTopicDetailResponse.RelationListBean) data).getTitle();

        } else if (data instanceof MainMovieResponse) {
            title = TextUtils.isEmpty(((MainMovieResponse) data).getTitleH()) ? ((MainMovieResponse) data).getTitle() : ((MainMovieResponse) data).getTitleH();
        }

        return title;
    }
}
