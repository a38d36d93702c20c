/*
 * Presents a leanback row that pairs an auto-playing Banner carousel with a vertical movie list
 * and keeps the two in step. The constructor takes the image loader from the host's app component.
 * createRowViewHolder inflates the layout and wires the list. onBindRowViewHolder then fills both
 * the list and the banner, using either the movies passed to setMovies or four placeholder
 * entries. While a list item has focus, onItemFocusChange moves the banner to that item and stops
 * auto-play; otherwise banner page changes move the list selection. The shared flags rowFocused
 * and bannerFocused decide which side leads and whether auto-play runs.
 */
package com.mh.tv.main.mvp.ui.selector.banner;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ymex.widget.banner.Banner;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.http.imageloader.ImageLoader;
import com.jess.arms.utils.ArmsUtils;
import com.mh.tv.main.R;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.callback.KeyListener;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;
import com.mh.tv.main.mvp.ui.adapter.MainMovieAdapter;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.utility.AppExitUtils;
import com.mh.tv.main.utility.FocusUtils;
import com.mh.tv.main.utility.ImageLoaderUtil;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.widget.view.CardHost;
import com.mh.tv.main.widget.view.FocusKeepRecyclerView;
import com.open.leanback23.widget.RowPresenter;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**轮播图与竖直列表联动的banner行*/
public class BannerRowPresenter extends RowPresenter implements KeyListener {
    /**
     * rowList, banner, layoutManager and adapter hold the views made by the most recent
     * createRowViewHolder call, and every other method acts on them.
     */
    private FocusKeepRecyclerView rowList;
    private RecyclerView.LayoutManager layoutManager;
    private MainMovieAdapter adapter;

    private boolean bannerFocused;
    private Banner banner;


    /**
     * Starts at 0, so the first page selection always passes the one-second check in
     * onPageSelected.
     */
    private long lastPageChangeTime;//最后一次轮播切换时间
    private boolean rowFocused;

    private CardHost host;
    private Context context;
    private ImageLoader imageLoader;
    private AppComponent appComponent;
    private List<MainMovieResponse> movies;

    public BannerRowPresenter(CardHost host) {
        this.host = host;
        this.context = this.host.getHostContext();
        //app注入类
        appComponent = ArmsUtils.obtainAppComponentFromContext(this.host.getHostContext());
        //图片加载
        imageLoader = appComponent.imageLoader();
    }

    @Override
    protected ViewHolder createRowViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.hot_item_banner, null);
        rowList = (FocusKeepRecyclerView) view.findViewById(R.id.rw_banner_list);
        banner=(Banner)view.findViewById(R.id.banner);
        // Must run after rowList is assigned, because setupRecyclerView attaches the layout
        // manager and adapter to it.
        setupRecyclerView();

        return new ViewHolder(view);
    }

    //设置垂直recyclerview
    private void setupRecyclerView() {
        layoutManager = new LinearLayoutManager(context);
        rowList.setLayoutManager(layoutManager);
        adapter = new MainMovieAdapter(host);
        adapter.setListener(this);
        rowList.setAdapter(adapter);
    }


    @Override
    protected void onBindRowViewHolder(ViewHolder vh, Object row) {
        super.onBindRowViewHolder(vh, row);
        // movies stays null until setMovies is called, so the row first shows four placeholder
        // entries.
        if (movies == null) {
            adapter.setMovies(createPlaceholderMovies());

            //模拟轮播图数据
            bindBanner(createPlaceholderMovies());

        } else {
            adapter.setMovies(movies);
            //绑定轮播图
            bindBanner(movies);

        }

    }
    //模拟轮播图数据
    public List<MainMovieResponse> createPlaceholderMovies(){
        // The list has four entries to match the position % 4 mapping in onPageSelected; only the
        // first starts selected.
        List<MainMovieResponse> movies = new ArrayList<>();
        MainMovieResponse bean =  new MainMovieResponse();
        bean.setSelect(true);
        movies.add(bean);

        bean =  new MainMovieResponse();
        movies.add(bean);
        bean =  new MainMovieResponse();
        movies.add(bean);
        bean =  new MainMovieResponse();
        movies.add(bean);

        return movies;

    }
    /**绑定轮播图数据*/
    public void bindBanner(List<MainMovieResponse> data){
        // Each call registers the view factory, binder and click listener again, then renders
        // data; the click lambda captures this data list.
        banner
                .createView((context, parent, viewType) -> createBannerView(context, parent, viewType))
                .bindView((view, data1, pos) ->bindBannerItem(view, data1,pos))//绑定图片
                .setOnClickBannerListener((view, obj, pos) ->onBannerClick( data, view, obj,pos))//点击图片跳详情
                .execute(data);

        //banner
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                //1秒内只处理一次切换
                if ((System.currentTimeMillis() - lastPageChangeTime) > 1000) {
                    lastPageChangeTime = System.currentTimeMillis();
                    // The list follows the banner only while the list is unfocused. While it is
                    // focused, onItemFocusChange drives the banner instead.
                    if (!rowFocused) {
                        adapter.clearSelection();
                        List<MainMovieResponse> movies = adapter.getMovies();
                        // Maps a banner page onto one of the first four list rows. For example,
                        // page 5 becomes row 1.
                        int destPosition = position % 4;
                        movies.get(destPosition).setSelect(true);
                        rowList.setCurrentFocusPosition(destPosition);

                        // A full refresh redraws both the cleared selection and the new one.
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //focus listener
        banner.setOnFocusChangeListener((v, hasFocus) -> onBannerFocusChanged(v, hasFocus));
        banner.setOnKeyListener((v, keyCode, event) -> onBannerKey(v, keyCode, event));
    }

    /**添加banner view*/
    private static View createBannerView(Context context, ViewGroup parent, int viewType) {
        return LayoutInflater.from(context).inflate(R.layout.item_banner_item, parent, false);
    }

    /**绑定banner数据*/
    private void bindBannerItem( View view, Object data, int pos) {
        MainMovieResponse movie = (MainMovieResponse) data;
        view.setEnabled(false);

        ImageView image = (ImageView) view.findViewById(R.id.img_banner);
        imageLoader = appComponent.imageLoader();
        ImageLoaderUtil.loadImage(context, imageLoader,
                getCoverUrl(movie),
                image,
                R.mipmap.movie_big_card_defualt_ground);
        //蒙层背景
        RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        //主标题
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        //副标题
        TextView tv_focus = (TextView) view.findViewById(R.id.tv_text);
        String title = getBannerTitle(movie);
        tv_title.setText(title);
        tv_focus.setText(getBannerFocusText(movie));
        // The darkening mask is drawn only behind a non-empty title; untitled slides get a
        // transparent background.
        if (TextUtils.isEmpty(title)) {
            rl_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));

        } else {
            rl_bg.setBackgroundResource(R.mipmap.movie_mask1);

        }


    }

    /**banner点击跳转详情*/
    private void onBannerClick(List<MainMovieResponse> data, View view, Object obj, int pos) {
        // The movie is taken from the list's current focus position rather than from pos, so a
        // click opens whatever the list marks. The data is the list captured when bindBanner was
        // last called.
        MainMovieResponse movie = data.get(rowList.getCurrentFocusPosition());
        //仍是占位数据时提示加载中并请求刷新
        if (movie.getVideoInfoId() == 0 && movie.getId() == 0
                && TextUtils.isEmpty(movie.getTitle())) {
            ToastUtils.show(context, "数据正在加载中,请稍后再试...");
            EventBus.getDefault().post(0, "hot_banner");

            return;
        }

        Intent toDetailIntent = new Intent(context, PlayDetailActivity.class);
        toDetailIntent.putExtra("video_id", movie.getVideoInfoId());
        toDetailIntent.putExtra("plateId", movie.getType());
        toDetailIntent.putExtra(AppConfig.ConfigKeys.movieTitle, StringUtils.formatTitle(movie.getTitle()));
        toDetailIntent.putExtra("id", -1);
        context.startActivity(toDetailIntent);


    }

    /**banner 焦点变化：切换边框并控制自动轮播*/
    private void onBannerFocusChanged(View v, boolean hasFocus) {
        bannerFocused = hasFocus;
        if (hasFocus) {
            banner.setBackgroundResource(R.drawable.shape_stroke_1);

        } else {
            banner.setBackgroundResource(R.drawable.shape_stroke_tr);

        }
        // Auto-play stops while the banner has focus, and resumes only when neither the banner nor
        // the list has focus.
        if (bannerFocused) {
            banner.stopAutoPlay();
        } else {
            if (!bannerFocused && !rowFocused) {
                banner.startAutoPlay();

            }
        }
        AppExitUtils.update(rowFocused, banner);
    }

    /**banner key事件*/
    private boolean onBannerKey(View v, int keyCode, KeyEvent event) {
        // Only key-down events are handled. DOWN posts a refresh event but returns false, so
        // normal focus movement still happens. LEFT saves the banner's focus, hands the event to
        // AppConfig, and consumes it.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    //刷新热门数据
                    EventBus.getDefault().post(0, "hot_moive_refresh");
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (keyNavEnabled) {
                        FocusUtils.getInstance().saveFocus(banner);
                        AppConfig.dispatchLeftKey(v,event);
                        return true;
                    }
                    break;
            }
        }
        return false;
    }


    /**
     * keyNavEnabled gates the LEFT hand-off in onBannerKey. currentPosition is -1 until a list
     * item first gains focus, so that first focus always moves the banner.
     */
    private boolean keyNavEnabled = true;
    private int currentPosition = -1;

    /**RecyclerView 中item的选中位置变更监听*/
    @Override
    public void onItemFocusChange(int position, boolean selected) {
        rowFocused = selected;
        // A repeat focus on the same position is skipped, but losing focus is always handled. For
        // example, focusing row 2 twice drives the banner once, and a later unfocus of any row can
        // restart auto-play.
        if (currentPosition != position || !rowFocused) {
            if (rowFocused) {//选中后
                currentPosition = position;
                //强制自动停止
                banner.stopAutoPlay();
                banner.setCurrentItem(currentPosition);

            } else {//未选中后
                if (!rowFocused && !bannerFocused) {
                    banner.startAutoPlay();
                }

            }
        }

    }

    //优先取横版标题
    private String getBannerTitle(MainMovieResponse movie) {
        if (movie == null) {
            return "";
        }
        String title;
        // Prefers the horizontal title and falls back to the plain title.
        if (!TextUtils.isEmpty(movie.getTitleH())) {
            title = movie.getTitleH();

        } else {
            title = movie.getTitle();

        }
        return title;
    }
    private String getBannerFocusText(MainMovieResponse movie){
        if (movie == null) {
            return "";
        }
        String focus;
        // Prefers the horizontal focus text and falls back to the plain one.
        if (!TextUtils.isEmpty(movie.getFocusH())) {
            focus = movie.getFocusH();

        } else {
            focus = movie.getFocus();

        }
        return focus;
    }
    protected String getCoverUrl(MainMovieResponse movie) {
        if (movie == null) {
            return "";
        }
        //取哪个图片
        String imgUrl = "";
        // Image priority is the horizontal GIF cover, then the horizontal cover, then the plain
        // cover.
        if (TextUtils.isEmpty(movie.getCoverGifHUrl())) {
            if (TextUtils.isEmpty(movie.getCoverHUrl())) {
                imgUrl = movie.getCoverUrl();
            } else {
                imgUrl = movie.getCoverHUrl();
            }
        } else {
            imgUrl = movie.getCoverGifHUrl();
        }
        return imgUrl;

    }
    /**列表按键回调，未处理时交给右键处理*/
    @Override
    public void onHorizontalMove(boolean consumed, View view, KeyEvent event) {
        // A horizontal move the list did not consume leaves the row: focus is saved first, then
        // the event is passed on as a right-key press.
        if (!consumed) {
            FocusUtils.getInstance().saveFocus(view);
            AppConfig.dispatchRightKey(view,event);

        }
    }
    /**接收数据，通知刷新列表*/
    public void setMovies(List<MainMovieResponse> movies) {
        // The list is stored so the next bind uses it, and it is pushed straight into the views
        // only when both the adapter and the banner already exist.
        this.movies = movies;
        if (adapter != null) {
            if (banner != null) {
                adapter.setMovies(movies);
                bindBanner(movies);

            }

        }


    }

    /**
     * Reaching the end of the list triggers nothing in this row.
     */
    @Override
    public void onBottomReached() {
    }
}
