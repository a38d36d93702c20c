/*
 * Binds one MainMovieResponse into a card that is either a cover image with a title and two score
 * texts, or a "more" tile inflated lazily from a ViewStub. setData picks the mode from isShowMore
 * and loads the cover through the app's ImageLoader. setSelected then schedules updateState, which
 * toggles which texts show and swaps the stroke backgrounds, or the more tile's color and icon.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.support.v17.leanback.widget.BaseCardView;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.utility.AppExitUtils;
import com.mh.tv.main.utility.ImageLoaderUtil;

public class TestView extends BaseCardView {
    private ImageView imageView;
    private TextView descText;
    private TextView titleText;
    private TextView moreText;
    private FrameLayout moreLayout;
    private TextView doubanOneText;
    private TextView doubanTwoText;
    private Context context;
    private MainMovieResponse movie;
    private TextView iconText;
    private ImageLoader imageLoader;
    private Double doubanScore;

    private AppComponent appComponent;
    private ViewStub moreStub;

    public TestView(Context context) {
        this(context, null);
    }

    public TestView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TestView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Inflating with this as root and attach set returns this card, so every findViewById
        // below searches the whole card.
        View view = LayoutInflater.from(context).inflate(R.layout.item_imageview, this, true);
        iconText = view.findViewById(R.id.tv_icon);
        moreStub = view.findViewById(R.id.viewstub_more);
        imageView = view.findViewById(R.id.img_bg);
        descText = view.findViewById(R.id.rl_text);
        titleText = view.findViewById(R.id.tv_name);
        doubanOneText = view.findViewById(R.id.tv_douban_one);
        doubanTwoText = view.findViewById(R.id.tv_douban_two);
        setFocusable(true);
        setFocusableInTouchMode(true);
        // The AppComponent is taken from the context once here, and setImagView reuses it to fetch
        // its ImageLoader.
        appComponent = ArmsUtils.obtainAppComponentFromContext(this.context);
        imageLoader = appComponent.imageLoader();
    }

    public void setImagView(String url) {
        imageLoader = appComponent.imageLoader();
        ImageLoaderUtil.loadImage(context, imageLoader, url, imageView);
    }

    /**
     * Call this before setSelected's delayed update runs, because updateState reads movie and the
     * "more" views set here. A ViewStub can be inflated only once, so the "more" views are kept
     * and shown or hidden through the stub on later binds.
     */
    public void setData(MainMovieResponse movie) {
        this.movie = movie;
        if (!movie.isShowMore()) {
            String imgUrl = movie.getCoverUrl();
            setImagView(imgUrl);
            imageView.setVisibility(VISIBLE);
            if (moreLayout != null) {
                moreStub.setVisibility(GONE);
            }
        } else {
            if (moreLayout == null) {
                View view = moreStub.inflate();
                moreText = view.findViewById(R.id.tv_more);
                moreLayout = view.findViewById(R.id.fl_more);
            } else {
                moreStub.setVisibility(VISIBLE);
            }
            // In the more mode the title and cover are hidden. updateState touches only the more
            // views in this mode, so they stay hidden until a later bind without the more flag and
            // a selection change.
            titleText.setVisibility(GONE);
            imageView.setVisibility(GONE);

        }
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // updateState runs 10 ms later on a Handler for the calling thread's looper. Posts with
        // equal delays run in posting order, so after quick toggles the last selection value wins.
        new Handler().postDelayed(() -> updateState(selected), 10);
    }

    private void updateState(boolean selected) {
        if (!movie.isShowMore()) {
            // Exactly one of the two score texts is visible in either state, and the description
            // and the title trade places.
            if (selected) {
                doubanOneText.setVisibility(VISIBLE);
                doubanTwoText.setVisibility(GONE);
                descText.setVisibility(VISIBLE);
                titleText.setVisibility(GONE);
                imageView.setBackgroundResource(R.drawable.shape_stroke_1);
            } else {
                doubanOneText.setVisibility(GONE);
                doubanTwoText.setVisibility(VISIBLE);
                descText.setVisibility(GONE);
                titleText.setVisibility(VISIBLE);
                imageView.setBackgroundResource(R.drawable.shape_stroke_tr);
            }

        } else {
            // moreLayout and moreText exist only once setData has inflated the stub, which the
            // more branch of setData does on its first run.
            moreLayout.setSelected(selected);
            if (selected) {
                moreText.setTextColor(ContextCompat.getColor(context, R.color.title_text));
                AppExitUtils.setTextDrawable(context, moreText, R.mipmap.icon_home_more_highlight);
            } else {
                moreText.setTextColor(ContextCompat.getColor(context, R.color.color_more));
                AppExitUtils.setTextDrawable(context, moreText, R.mipmap.icon_home_more);
            }
        }
    }

    public void setDouben(Double doubanScore) {
        this.doubanScore = doubanScore;
    }

    public void setTitle(String title) {
        this.titleText.setText(title);
    }

    /**
     * A null drawable clears and hides the image, and a non-null one shows it. Nothing happens if
     * the image view was not found in the layout.
     */
    public void setImageViewNull(Drawable defualtBackground) {
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(defualtBackground);
        if (defualtBackground != null) {
            imageView.setVisibility(VISIBLE);
        } else {
            imageView.setVisibility(GONE);
        }
    }
}
