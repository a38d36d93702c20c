/*
 * A focusable search-result card showing a poster, title, mark and score. setData stores the
 * response and shows its score. A click opens PlayDetailActivity with extras taken from the stored
 * response, or shows an error toast if no data was set. Selection switches the card background
 * between two stroke drawables.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.content.Intent;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;
import com.mh.tv.main.mvp.ui.bean.response.SearchInfoResponse;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.utility.StringUtils;

import java.util.Locale;

public class SearchCardView extends BaseCardView {
    private SearchInfoResponse data;
    private TextView doubanView;
    private ImageView posterView;
    private TextView markView;
    private TextView titleView;

    public SearchCardView(Context context) {
        this(context, null);
    }

    public SearchCardView(Context context, AttributeSet attrs) {
        super(context, attrs, R.style.TextCardStyle);
        LayoutInflater.from(getContext()).inflate(R.layout.seatch_card_view, this);

        posterView = (ImageView) findViewById(R.id.img_bg);
        markView = (TextView) findViewById(R.id.tv_mark);
        doubanView = (TextView) findViewById(R.id.tv_douban);
        titleView = (TextView) findViewById(R.id.tv_title);
        setFocusable(true);
        setFocusableInTouchMode(true);
        updateBackground(false);
        setOnClickListener(v -> SearchCardView.this.openDetail(context, v));
    }

    private void openDetail(Context context, View v) {
        // Started from the constructor's context. The "id" extra is always -1 here, while the
        // other extras come from the stored response.
        Intent intent = new Intent(context, PlayDetailActivity.class);
        if (data != null) {
            intent.putExtra("plateId", data.getType());
            intent.putExtra("id", -1);
            intent.putExtra(AppConfig.ConfigKeys.movieTitle, StringUtils.nullToEmpty(data.getTitle()));
            intent.putExtra("video_id", data.getVideoNewId());
            context.startActivity(intent);
        } else {
            ToastUtils.show(context, "数据错误,请重试!");
        }
    }

    public void setData(SearchInfoResponse searchInfoResponse) {
        this.data = searchInfoResponse;
        showDoubanScore(Double.valueOf(this.data.getDoubanScore()));
    }

    public void showDoubanScore(Double d) {
        // Locale.US fixes the decimal point, so the "0.0" check holds in any device locale. A
        // score that rounds to 0.0, such as 0.04, hides the view; 7.86 shows as "7.9".
        String str = String.format(Locale.US, "%.1f", d);
        if (str.equals("0.0")) {
            this.doubanView.setVisibility(View.GONE);
        } else {
            this.doubanView.setVisibility(View.VISIBLE);
            this.doubanView.setText(str);
        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        updateBackground(selected);
    }

    public void setText(String str) {
        titleView.setText(StringUtils.nullToEmpty(str));
    }

    public void setImagView(String url) {
        // Glide shows movie_card_default_ground until the poster loads; the URL is passed through
        // StringUtils.nullToEmpty first.
        Glide.with((View) this).load(StringUtils.nullToEmpty(url)).apply(new RequestOptions().placeholder((int) R.mipmap.movie_card_default_ground)).into(posterView);
    }

    private void updateBackground(boolean b) {
        // Uses shape_stroke_1 when selected and shape_stroke_tr otherwise. The constructor also
        // calls this, so the card starts unselected.
        setBackgroundResource(b ? R.drawable.shape_stroke_1 : R.drawable.shape_stroke_tr);
    }
}
