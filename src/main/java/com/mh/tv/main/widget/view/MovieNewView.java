/*
 * Builds a poster card that shows a movie image and name, and switches to a bordered look with
 * detail text when selected, or to a "more" tile style when the bound BaseMovieBean asks for one.
 * setData, and setDouben for normal cards, must be called before selection changes, because
 * setSelected does nothing while data is null and the selected style reads the score. Normal-card
 * restyling is deferred through a Handler by 10 ms, while the "more" style is applied at once.
 * Images go through the ImageLoader taken from the AppComponent that is obtained from the context.
 */
package com.mh.tv.main.widget.view;

import android.content.Context;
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

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.ui.bean.response.BaseMovieBean;
import com.mh.tv.main.utility.ImageLoaderUtil;

import java.util.Locale;

public class MovieNewView extends BaseCardView {


    private BaseMovieBean data;

    public MovieNewView(Context context) {
        this(context, null);
    }

    public MovieNewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageView imageBg;
    public TextView nameText;
    public TextView iconText;
    public View rootView;

    public Context context;

    public MovieNewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // Inflating with attachToRoot true puts the layout inside this card; every view field is
        // looked up from it once here.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_new_movie_more, this, true);
        imageBg = rootView.findViewById(R.id.img_bg);
        iconText = rootView.findViewById(R.id.tv_icon);
        nameText = rootView.findViewById(R.id.tv_name);
        bgFrame = rootView.findViewById(R.id.fl_bg);
        textLayout = rootView.findViewById(R.id.rl_text);
        titleText = rootView.findViewById(R.id.tv_title);
        contentText = rootView.findViewById(R.id.tv_text);
        doubanOneText = rootView.findViewById(R.id.tv_douban_one);
        doubanTwoText = rootView.findViewById(R.id.tv_douban_two);
        //更多
        moreFrame = rootView.findViewById(R.id.fl_more);
        moreImage = rootView.findViewById(R.id.img_more);
        moreText = rootView.findViewById(R.id.tv_more);
        setFocusable(true);
        setFocusableInTouchMode(true);

        //设置获取数据
        appComponent = ArmsUtils.obtainAppComponentFromContext(this.context);
        // The loader is read here and again on each setImagView call, both times from the same
        // component.
        imageLoader = appComponent.imageLoader();
    }

    public void setTitle(String title) {
        nameText.setText(title);
    }

    public void setTitleName(String title) {
        titleText.setText(title);
    }

    /**
     * 设置文字描述
     *
     * @param text
     */
    public void setText(String text) {
        // Empty or null text hides the description entirely rather than leaving a blank line.
        if (TextUtils.isEmpty(text)) {
            contentText.setVisibility(GONE);
        } else {
            contentText.setVisibility(VISIBLE);
            contentText.setText(text);
        }
    }

    private ImageLoader imageLoader;
    private AppComponent appComponent;

    /**
     * 设置图片地址
     *
     * @param imgUrl
     */
    public void setImagView(String imgUrl) {
        imageLoader = appComponent.imageLoader();
        // The URL and target view go to ImageLoaderUtil together with the loader just read from
        // the component.
        ImageLoaderUtil.loadImage(context, imageLoader, imgUrl, imageBg);
    }


    /**
     * 是否更多电影
     *
     * @param selected
     */
    public void updateMoreStyle(boolean selected, int status) {
        // The colors switch between selected and normal for every status value.
        if (selected) {
            moreFrame.setBackgroundColor(ContextCompat.getColor(context, R.color.title_bg_select));
            moreText.setTextColor(ContextCompat.getColor(context, R.color.title_text));
        } else {
            moreFrame.setBackgroundColor(ContextCompat.getColor(context, R.color.more_bg));
            moreText.setTextColor(ContextCompat.getColor(context, R.color.color_more));
        }

        // Only status 0 sets the icon and the "more" label; for any other status only the colors
        // above change.
        switch (status) {
            case 0: {
                if (selected) {
                    moreImage.setImageResource(R.mipmap.icon_home_more_highlight);
                } else {
                    moreImage.setImageResource(R.mipmap.icon_home_more);
                }
                moreText.setText(R.string.more);
            }
            break;
        }

    }


    /**
     * 更多电影
     */
    public FrameLayout moreFrame;
    public TextView moreText;
    public ImageView moreImage;

    //背景布局
    public FrameLayout bgFrame;
    public RelativeLayout textLayout;
    public TextView titleText;//标题备注

    public TextView contentText;
    public TextView doubanOneText;
    public TextView doubanTwoText;

    /**
     * colorID is a color resource id resolved through the view's context and applied to both score
     * labels.
     */
    public void setDoubanTextColor(int colorID) {
        doubanOneText.setTextColor(ContextCompat.getColor(getContext(), colorID));
        doubanTwoText.setTextColor(ContextCompat.getColor(getContext(), colorID));
    }

    public void updateNormalStatus(boolean selected, int status) {
        // status is not used; the normal style depends only on selected.
        setNomalStatus(selected);
    }

    public void setNomalStatus(boolean selected) {
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, normally the main thread. Each call posts its own task 10 ms ahead, so after
        // quick focus changes the last posted state is the one left showing.
        new Handler().postDelayed(() -> {
            updateStyle(selected);
        }, 10);

    }


    /**
     * Score set by setDouben; read only when the selected style is drawn.
     */
    private Double douben;

    private void updateStyle(boolean selected) {
        if (selected) {
            //前面的边框布局
            bgFrame.setBackgroundResource(R.drawable.shape_stroke_1);
            // The score is rounded to one decimal with Locale.US, so the comparison does not
            // depend on the device's decimal separator. For example, 0.04 formats to "0.0", so a
            // type-1 item with that score hides its score label, while an item of any other type
            // still shows it.
            if (String.format(Locale.US, "%.1f", douben).equals("0.0") && data.getType() == 1) {
                doubanOneText.setVisibility(GONE);
            } else {
                doubanOneText.setVisibility(VISIBLE);
            }
            textLayout.setVisibility(VISIBLE);
        } else {
            //前面的边框布局
            bgFrame.setBackgroundResource(R.drawable.shape_stroke_tr);
            doubanOneText.setVisibility(GONE);
            textLayout.setVisibility(GONE);
        }
        // INVISIBLE rather than GONE keeps the name's space in the layout while the detail layout
        // is shown.
        nameText.setVisibility(selected ? INVISIBLE : VISIBLE);
    }

    public void setData(BaseMovieBean data) {
        this.data = data;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // With no data bound, only the base selected flag changes and no style is applied.
        if (data != null) {
            if (data.isShowMore()) {
                updateMoreStyle(selected, data.getStatus());
            } else {
                updateNormalStatus(selected, data.getStatus());
            }
        }
    }


    public void setDouben(Double douben) {
        this.douben = douben;
    }
}
