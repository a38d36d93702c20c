/*
 * Shows one movie card for a leanback TV grid: a poster, a tag badge, two rating labels, a title
 * and text panel, a progress bar, a delete panel, and a "more" tile that replaces the poster area.
 * Callers fill the card through the setters and must call setData, and for normal cards setDouben,
 * before selection changes. When the card is selected or deselected, setSelected reads the stored
 * movie and either restyles the "more" tile or switches the card into its selected or unselected
 * layout for the movie's status. The layout switch runs 10 ms later through a Handler.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.support.v17.leanback.widget.BaseCardView;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Locale;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.TagDTOBean;
import com.mh.tv.main.mvp.ui.bean.response.BaseMovieBean;
import com.mh.tv.main.utility.ImageLoaderUtil;
import com.mh.tv.main.utility.RoundDrawables;

/**
 * Holds the bound movie and its rating, which setSelected and the status methods read when focus
 * changes.
 */
public class MovieView extends BaseCardView {

    public Context context;
    public View rootView;

    public ImageView bgImage;
    public TextView iconText;
    public TextView nameText;

    public FrameLayout bgFrame;
    public RelativeLayout textLayout;
    public TextView titleText;
    public TextView contentText;
    public TextView doubanOneText;
    public TextView doubanTwoText;
    public FrameLayout moreFrame;
    public ImageView moreImage;
    public TextView moreText;
    public NumberProgressBar progressBar;
    public RelativeLayout deleteLayout;
    public TextView deleteText;
    private BaseMovieBean movie;
    private AppComponent appComponent;
    private ImageLoader imageLoader;
    /**
     * Read only by setNomalStatus. If it is null, String.format gives "null", which never equals
     * "0.0", so the rating label stays visible.
     */
    private Double rating;

    public MovieView(Context context) {
        this(context, null);
    }

    public MovieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MovieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // With attachToRoot true, inflate returns this view, so rootView is the card itself and
        // every lookup below searches the inflated children.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_movie_more, this, true);
        bgImage = rootView.findViewById(R.id.img_bg);
        iconText = rootView.findViewById(R.id.tv_icon);
        nameText = rootView.findViewById(R.id.tv_name);

        bgFrame = rootView.findViewById(R.id.fl_bg);
        textLayout = rootView.findViewById(R.id.rl_text);
        titleText = rootView.findViewById(R.id.tv_title);
        contentText = rootView.findViewById(R.id.tv_text);
        doubanOneText = rootView.findViewById(R.id.tv_douban_one);
        doubanTwoText = rootView.findViewById(R.id.tv_douban_two);

        moreFrame = rootView.findViewById(R.id.fl_more);
        moreImage = rootView.findViewById(R.id.img_more);
        moreText = rootView.findViewById(R.id.tv_more);

        progressBar = rootView.findViewById(R.id.progress);
        deleteLayout = rootView.findViewById(R.id.rl_delete);
        deleteText = rootView.findViewById(R.id.tv_delete);

        // Makes the card reachable by D-pad focus, which is how selection reaches setSelected on a
        // TV.
        setFocusable(true);
        setFocusableInTouchMode(true);

        // The image loader is taken from the app component of the context. This only works if that
        // context can supply the app component.
        appComponent = ArmsUtils.obtainAppComponentFromContext(this.context);
        imageLoader = appComponent.imageLoader();
    }

    public void setTitle(String title) {
        nameText.setText(title);
    }

    public void setTitleName(String title) {
        titleText.setText(title);
    }

    /**
     * An empty or null text hides the line with GONE, so it takes no space in the layout.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            contentText.setVisibility(GONE);
        } else {
            contentText.setVisibility(VISIBLE);
            contentText.setText(text);
        }

    }

    public void setImagView(int id) {
        // CenterCrop runs before RoundedCorners(5), so the corners are rounded on the cropped
        // bounds. The radius is 5 pixels, not dp.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(5)));

        Glide.with(context)
                .load(id)
                .apply(requestOptions)
                .into(bgImage);
    }

    public void setImagView(String url) {
        // Fetches the loader from the app component again, then passes the URL and target view to
        // ImageLoaderUtil.
        imageLoader = appComponent.imageLoader();
        ImageLoaderUtil.loadImage(context, imageLoader, url, bgImage);
    }


    public void setNumberProgressBar(int n) {
        progressBar.setProgress(n);
        progressBar.setVisibility(VISIBLE);
    }

    /**
     * Showing the "more" tile hides the poster frame and the name label, and hiding it does the
     * reverse. Status 2 picks the history icon and label, 3 picks the collection ones, and 0 or
     * any other value uses the generic "more" icon and label.
     */
    public void setMoreView(boolean isShow, int type) {
        moreFrame.setVisibility(isShow ? VISIBLE : GONE);
        bgFrame.setVisibility(isShow ? GONE : VISIBLE);
        nameText.setVisibility(isShow ? GONE : VISIBLE);
        if (isShow) {
            if (type == 0) {
                moreText.setText(R.string.more);
                moreImage.setImageResource(R.mipmap.icon_home_more);
            } else if (type == 2) {
                moreText.setText(R.string.more_history);
                moreImage.setImageResource(R.mipmap.icon_mine_histroy);
            } else if (type == 3) {
                moreText.setText(R.string.more_collect);
                moreImage.setImageResource(R.mipmap.icon_mine_collecting);
            } else {
                moreText.setText(R.string.more);
                moreImage.setImageResource(R.mipmap.icon_home_more);
            }

        }

    }

    /**
     * Colors change for every type. For a type other than 0, 2 or 3, the icon and label are left
     * as they were.
     */
    public void updateMoreStyle(boolean selected, int type) {
        if (selected) {
            moreFrame.setBackgroundColor(ContextCompat.getColor(context, R.color.title_bg_select));
            moreText.setTextColor(ContextCompat.getColor(context, R.color.title_text));

        } else {
            moreFrame.setBackgroundColor(ContextCompat.getColor(context, R.color.more_bg));
            moreText.setTextColor(ContextCompat.getColor(context, R.color.color_more));
        }

        switch (type) {
            case 0: // 首页
                if (selected) {
                    moreImage.setImageResource(R.mipmap.icon_home_more_highlight);
                } else {
                    moreImage.setImageResource(R.mipmap.icon_home_more);
                }
                moreText.setText(R.string.more);
                break;
            case 2: // 历史记录
                if (selected) {
                    moreImage.setImageResource(R.mipmap.icon_mine_histroy_highlight);
                } else {
                    moreImage.setImageResource(R.mipmap.icon_mine_histroy);
                }
                moreText.setText(R.string.more_history);
                break;
            case 3: // 我的收藏
                if (selected) {
                    moreImage.setImageResource(R.mipmap.icon_mine_collecting_highlight);
                } else {
                    moreImage.setImageResource(R.mipmap.icon_mine_collecting);
                }
                moreText.setText(R.string.more_collect);
                break;
            // The colors set above still apply here; only the icon and label stay the same.
            default:
                break;
        }
    }

    public void setTagBackground(String color, float dp) {
        // Color.parseColor accepts strings such as "#FF0000" and throws IllegalArgumentException
        // on a string it cannot read.
        int c = Color.parseColor(color);
        iconText.setBackground(RoundDrawables.createRoundedDrawable(getContext(), c, dp));
    }


    public void setDoubanTextColor(int id) {
        doubanOneText.setTextColor(ContextCompat.getColor(getContext(), id));
        doubanTwoText.setTextColor(ContextCompat.getColor(getContext(), id));
    }

    /**
     * Status 0 and any unknown status both use the normal layout.
     */
    public void setStatusByType(boolean selected, int type) {
        switch (type) {
            case 0:
                setNomalStatus(selected);
                break;
            case 2:
                setHistoryStatus(selected);
                break;
            case 3:
                setCollectStatus(selected);
                break;
            default:
                setNomalStatus(selected);
                break;
        }
    }

    // 首页
    public void setNomalStatus(boolean selected) {
        // The Handler is bound to the calling thread's looper. All view changes land 10 ms after
        // setSelected returns, so reading visibility right after the call still gives the old
        // state.
        new Handler().postDelayed(() -> {
            if (selected) {
                bgFrame.setBackgroundResource(R.drawable.shape_stroke_1);
                // For a movie of type 1, a rating of 0.04 formats as "0.0" and the first rating
                // label is hidden. A rating of 7.3 shows it.
                if (String.format(Locale.US, "%.1f", rating).equals("0.0") && movie.getType() == 1) {
                    doubanOneText.setVisibility(GONE);
                } else {
                    doubanOneText.setVisibility(VISIBLE);
                }
                textLayout.setVisibility(VISIBLE);
                // This reads movie without a null check, so setData must have run before the
                // delayed task fires.
                deleteLayout.setVisibility(movie.isDown() ? VISIBLE : GONE);

            } else {
                bgFrame.setBackgroundResource(R.drawable.shape_stroke_tr);
                doubanOneText.setVisibility(GONE);
                textLayout.setVisibility(GONE);
                deleteLayout.setVisibility(GONE);
            }

            // INVISIBLE keeps the name's space, so the card does not resize while the text panel
            // covers it.
            nameText.setVisibility(selected ? View.INVISIBLE : VISIBLE);
        }, 10);
    }

    /**
     * Hides the badge and both ratings, and shows the progress bar in their place.
     */
    public void showLoading() {
        iconText.setVisibility(GONE);
        doubanOneText.setVisibility(GONE);
        doubanTwoText.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    public void hideRatingAndIcon() {
        iconText.setVisibility(GONE);
        doubanOneText.setVisibility(GONE);
        doubanTwoText.setVisibility(GONE);
    }

    // 历史记录
    public void setHistoryStatus(boolean selected) {
        // Unlike the normal layout, the progress bar shows only while the card is unselected. The
        // panel covers it while the card is focused.
        new Handler().postDelayed(() -> {
            if (selected) {
                progressBar.setVisibility(GONE);
                bgFrame.setBackgroundResource(R.drawable.shape_stroke_1);
                textLayout.setVisibility(VISIBLE);
                deleteLayout.setVisibility(movie.isDown() ? VISIBLE : GONE);

            } else {
                progressBar.setVisibility(VISIBLE);
                bgFrame.setBackgroundResource(R.drawable.shape_stroke_tr);
                textLayout.setVisibility(GONE);
                deleteLayout.setVisibility(GONE);
            }

            nameText.setVisibility(selected ? View.INVISIBLE : VISIBLE);
        }, 10);

    }

    // 我的收藏
    public void setCollectStatus(boolean selected) {
        new Handler().postDelayed(() -> {
            if (selected) {
                bgFrame.setBackgroundResource(R.drawable.shape_stroke_1);
                textLayout.setVisibility(VISIBLE);
                deleteLayout.setVisibility(movie.isDown() ? View.VISIBLE : View.GONE);

            } else {
                bgFrame.setBackgroundResource(R.drawable.shape_stroke_tr);
                textLayout.setVisibility(GONE);
                deleteLayout.setVisibility(GONE);
            }

            nameText.setVisibility(selected ? View.INVISIBLE : VISIBLE);
        }, 10);
    }

    /**
     * A null tag or a tag with an empty name hides the badge with INVISIBLE, so it keeps its
     * space. Otherwise both color strings must be readable by Color.parseColor.
     */
    public void setMovieTag(TagDTOBean tag) {
        if (tag != null) {
            if (!TextUtils.isEmpty(tag.getName())) {
                iconText.setVisibility(VISIBLE);
                iconText.setText(tag.getName());
                iconText.setTextColor(Color.parseColor(tag.getFrontColor()));
                setTagBackground(tag.getBackgroundColor(), 2);

            } else {
                iconText.setVisibility(INVISIBLE);
            }
        } else {
            iconText.setVisibility(INVISIBLE);
        }
    }


    public void setDoubanScore(Double score) {
        // Rounds to one decimal with a '.' separator in any locale. For example, 8.46 becomes
        // "8.5" and anything below 0.05 becomes "0.0", which hides both labels.
        String s = String.format(Locale.US, "%.1f", score);
        if (s.equals("0.0")) {
            doubanOneText.setVisibility(GONE);
            doubanTwoText.setVisibility(GONE);
        } else {
            // Only the second label is made visible here. The first one gets its text now, but its
            // visibility is set by the status layout when the card is selected.
            doubanTwoText.setVisibility(VISIBLE);
            doubanOneText.setText(s);
            doubanTwoText.setText(s);
        }

    }

    /**
     * Does the same as setDoubanScore but takes ready-made text. An empty or null string hides
     * both labels.
     */
    public void setDoubanText(String score) {
        if (TextUtils.isEmpty(score)) {
            doubanOneText.setVisibility(GONE);
            doubanTwoText.setVisibility(GONE);
        } else {
            doubanTwoText.setVisibility(VISIBLE);
            doubanOneText.setText(score);
            doubanTwoText.setText(score);
        }
    }

    public void setData(BaseMovieBean movie) {
        this.movie = movie;
    }


    /**
     * This is the only place that runs the status methods automatically. If setData was not
     * called, nothing is restyled.
     */
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (movie != null) {
            if (movie.isShowMore()) {
                updateMoreStyle(selected, movie.getStatus());
            } else {
                setStatusByType(selected, movie.getStatus());
            }
        }
    }

    public void setDouben(Double douben) {
        this.rating = douben;
    }
}
