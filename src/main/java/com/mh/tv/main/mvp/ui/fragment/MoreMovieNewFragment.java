/*
 * Builds a TV page for one content category: a header of five banner tiles plus a grid of
 * movie-type buttons is inflated into the bound vertical layout, and one row per hand-picked list
 * is appended below it as the presenter delivers data. initData reads the status argument,
 * inflates the header and asks the presenter for cached data. It then fills the type grid with
 * blank placeholders and, when a network is connected, asks again for fresh data. The presenter
 * answers through showBanner, showMovieTypes and showHandPick, and banner views are bound 500 ms
 * after the data arrives. D-pad key listeners on the first, fourth and fifth tiles hand edge focus
 * to FocusHelper.
 */
package com.mh.tv.main.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.DaggerFragmentComponent;
import com.mh.tv.main.di.module.FragmentModule;
import com.mh.tv.main.mvp.constants.Constants;
import com.mh.tv.main.mvp.contract.MovieContract;
import com.mh.tv.main.mvp.listener.ItemClickListener;
import com.mh.tv.main.mvp.presenter.MoreMovieNewPresenter;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;
import com.mh.tv.main.mvp.ui.adapter.CenterScrollGridLayoutManager;
import com.mh.tv.main.mvp.ui.adapter.HandPickItemAdapter;
import com.mh.tv.main.mvp.ui.adapter.MovieTypeAdapter;
import com.mh.tv.main.mvp.ui.bean.response.BannerResponse;
import com.mh.tv.main.mvp.ui.bean.response.HandPickResponse;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieTypeResponse;
import com.mh.tv.main.utility.FocusHelper;
import com.mh.tv.main.utility.ImageLoaderUtils;
import com.mh.tv.main.utility.NetworkUtils;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.open.leanback23.widget.FocusHighlightHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Fragment of movie type.
 */

public class MoreMovieNewFragment extends BaseFragment<MoreMovieNewPresenter> implements MovieContract.MovieContractView {

    /**
     * Category code read from the "status" argument in initArguments and passed unchanged to each
     * presenter load made through requestData.
     */
    private int status;

    /**
     * Obtained from the activity in initData and used again by bindBanner for every thumbnail it
     * loads.
     */
    private AppComponent appComponent;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;

    /**
     * Filled by the generated binding class; the header goes in first and each hand-picked row is
     * appended after it in arrival order.
     */
    @BindView(R.id.ll_layout)
    LinearLayout mLayout;
    /**
     * Null until showBanner runs; onBannerClick checks it, so a click before any banner data has
     * arrived shows a toast instead of opening a page.
     */
    private List<BannerResponse> banners;

    /**
     * Header views, looked up by id in inflateHeader; the "One" views and rlBanner make up the
     * first tile, rlUpTwo1 holds the second tile's content, and each rlBg layout carries a tile's
     * mask background.
     */
    ImageView imgOne;
    TextView tvTitleOne;
    TextView tvTextOne;
    RelativeLayout rlBgFive;
    RelativeLayout rlBgFour;
    RelativeLayout rlBgThree;
    RelativeLayout rlBgTwo;
    RelativeLayout rlBgOne;
    /**
     * Type-button grid that lives inside the header, which is why initMovieList can only run after
     * inflateHeader has assigned it.
     */
    RecyclerView movieList;
    RelativeLayout rlUpFive;
    ImageView imgFive;
    TextView tvTitleFive;
    TextView tvTextFive;
    RelativeLayout rlUpFour;
    ImageView imgFour;
    TextView tvTitleFour;
    TextView tvTextFour;
    RelativeLayout rlUpThree;
    ImageView imgThree;
    TextView tvTitleThree;
    TextView tvTextThree;
    RelativeLayout rlUpTwo1;
    ImageView imgTwo;
    TextView tvTitleTwo;
    TextView tvTextTwo;
    RelativeLayout rlBanner;

    private RecyclerView.LayoutManager layoutManager;
    private MovieTypeAdapter movieTypeAdapter;

    /**
     * Applies the leanback browse-item zoom to whichever tile gains or loses focus;
     * onBannerFocusChanged dereferences it, so it must exist before any tile can take focus.
     */
    private FocusHighlightHelper.BrowseItemFocusHighlight focusHighlight;

    /**
     * The five lists below are filled in the same tile order by inflateHeader, so position i in
     * each list refers to the same tile; bindBanner and the focus handlers rely on this to address
     * a tile by position.
     */
    private List<RelativeLayout> upLayouts = new ArrayList<>();
    private List<TextView> subTitleViews = new ArrayList<>();
    private List<TextView> titleViews = new ArrayList<>();
    private List<ImageView> imageViews = new ArrayList<>();
    private List<RelativeLayout> backgroundViews = new ArrayList<>();

    /**
     * Starts true and is only read and written through isLoadEnabled and setLoadEnabled.
     */
    private boolean loadEnabled = true;
    /**
     * Six blank entries, one per column of the type grid, shown until showMovieTypes replaces
     * them; Arrays.asList gives a fixed-size list.
     */
    private List<MovieChildResponse> placeholderMovies = Arrays.asList(new MovieChildResponse(), new MovieChildResponse(), new MovieChildResponse(), new MovieChildResponse(),new MovieChildResponse(), new MovieChildResponse());

    /**
     * Setup a {@code Fragment}'s component
     *
     * @param appComponent app component params
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        // Injection supplies mPresenter, which requestData uses, so this has to run before
        // initData.
        DaggerFragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(new FragmentModule(this))
                .build().inject(this);
    }

    /**
     * Initialize the view in Fragment
     *
     * @param inflater           for view
     * @param container          for ViewGroup
     * @param savedInstanceState Bundle
     * @return inflate view
     */
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_more_movie_new, container, false);
    }

    /**
     * Initialize data
     *
     * @param savedInstanceState Bundle for create activity
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Created before inflateHeader registers the tile focus listeners that call onItemFocused
        // on it.
        focusHighlight = new FocusHighlightHelper.BrowseItemFocusHighlight(2, false);
        // Must run before the first requestData, which sends status to the mPresenter.
        initArguments();
        appComponent = ArmsUtils.obtainAppComponentFromContext(getActivity());
        imageLoader = appComponent.e();
        // The type grid is found inside the header, so the header has to be inflated before
        // initMovieList configures it.
        inflateHeader();
        // The first load asks for cached data so the page can show content before any network
        // reply arrives.
        requestData(true, false);
        initMovieList();
        //refresh data from network
        if (NetworkUtils.isNetworkConnected(getActivity())) {
            // The second load, without cache, runs only while connected; offline, the page keeps
            // whatever the cached load produced.
            requestData(false, false);
        }

    }
    /**
     * Passes the stored status and both flags straight to the presenter; this is the one place in
     * the class that calls loadData.
     */
    public void requestData(boolean showCache, boolean showSkeleton) {
        mPresenter.loadData(status, showCache, showSkeleton);
    }

    /**
     * Obtain status from the fragment arguments
     */
    public void initArguments() {
        // Arguments must be set before the fragment is created.
        Bundle args = getArguments();

        // Bundle.getInt returns 0 when the "status" key is absent.
        status = args.getInt("status");
    }

    /**
     * Inflate header view and add it to the layout
     */
    public void inflateHeader() {
        // Inflated without a parent, so the view is attached only by the addView call further
        // down.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_more_new_haed, null, false);
        imgOne = (ImageView) view.findViewById(R.id.img_one);
        tvTitleOne = (TextView) view.findViewById(R.id.tv_title_one);
        tvTextOne = (TextView) view.findViewById(R.id.tv_text_one);
        rlBanner = (RelativeLayout) view.findViewById(R.id.rl_banner);
        imgTwo = (ImageView) view.findViewById(R.id.img_two);
        tvTitleTwo = (TextView) view.findViewById(R.id.tv_title_two);
        tvTextTwo = (TextView) view.findViewById(R.id.tv_text_two);
        rlUpThree = (RelativeLayout) view.findViewById(R.id.rl_up_three);
        imgThree = (ImageView) view.findViewById(R.id.img_three);
        tvTitleThree = (TextView) view.findViewById(R.id.tv_title_three);
        tvTextThree = (TextView) view.findViewById(R.id.tv_text_three);
        rlUpFour = (RelativeLayout) view.findViewById(R.id.rl_up_four);
        imgFour = (ImageView) view.findViewById(R.id.img_four);
        tvTitleFour = (TextView) view.findViewById(R.id.tv_title_four);
        tvTextFour = (TextView) view.findViewById(R.id.tv_text_four);
        rlUpTwo1 = (RelativeLayout) view.findViewById(R.id.rl_up_two);
        imgFive = (ImageView) view.findViewById(R.id.img_five);
        tvTitleFive = (TextView) view.findViewById(R.id.tv_title_five);
        tvTextFive = (TextView) view.findViewById(R.id.tv_text_five);
        rlUpFive = (RelativeLayout) view.findViewById(R.id.rl_up_five);
        movieList = (RecyclerView) view.findViewById(R.id.rw_list);
        rlBgOne = (RelativeLayout) view.findViewById(R.id.rl_bg_one);
        rlBgTwo = (RelativeLayout) view.findViewById(R.id.rl_bg_two);
        rlBgThree = (RelativeLayout) view.findViewById(R.id.rl_bg_three);
        rlBgFour = (RelativeLayout) view.findViewById(R.id.rl_bg_four);
        rlBgFive = (RelativeLayout) view.findViewById(R.id.rl_bg_five);
        // Adding views in One to Five order gives each tile its index 0 to 4 in all five lists.
        backgroundViews.add(rlBgOne);
        backgroundViews.add(rlBgTwo);
        backgroundViews.add(rlBgThree);
        backgroundViews.add(rlBgFour);
        backgroundViews.add(rlBgFive);
        upLayouts.add(rlBanner);
        upLayouts.add(rlUpTwo1);
        upLayouts.add(rlUpThree);
        upLayouts.add(rlUpFour);
        upLayouts.add(rlUpFive);
        titleViews.add(tvTitleOne);
        titleViews.add(tvTitleTwo);
        titleViews.add(tvTitleThree);
        titleViews.add(tvTitleFour);
        titleViews.add(tvTitleFive);
        subTitleViews.add(tvTextOne);
        subTitleViews.add(tvTextTwo);
        subTitleViews.add(tvTextThree);
        subTitleViews.add(tvTextFour);
        subTitleViews.add(tvTextFive);
        imageViews.add(imgOne);
        imageViews.add(imgTwo);
        imageViews.add(imgThree);
        imageViews.add(imgFour);
        imageViews.add(imgFive);

        // Added before any hand-picked row, so the header always stays at the top of the layout.
        mLayout.addView(view);

        // Only the first tile handles D-pad left itself; other keys on it fall through to the
        // normal focus search.
        rlBanner.setOnKeyListener((view1, i, keyEvent) -> onBannerKey(view1, i, keyEvent));

        // Every tile gets a click and a focus listener that captures its own index; with exactly
        // five tiles, index % 5 equals index, so tile 2 (rlUpThree) maps to banners.get(2).
        for (int index = 0; index < upLayouts.size(); index++) {
            final int finalIndex = index;
            upLayouts.get(index).setOnClickListener(clickView -> onBannerClick(finalIndex, clickView));
            upLayouts.get(index % 5).setOnFocusChangeListener((v, hasFocus) -> onBannerFocusChanged(finalIndex, v, hasFocus));
        }
        //last item
        upLayouts.get(upLayouts.size() - 1).setOnKeyListener((view1, i, keyEvent) -> onLastItemKey(view1, i, keyEvent));
        //second to last item
        upLayouts.get(upLayouts.size() - 2).setOnKeyListener((view1, i, keyEvent) -> onSecondLastItemKey(view1, i, keyEvent));
    }

    /**
     * Consumes only the key-down of D-pad left and hands rlBanner to FocusHelper as an edge;
     * returning false for all other events keeps default focus movement.
     */
    private boolean onBannerKey(View view1, int i, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (i == KeyEvent.KEYCODE_DPAD_LEFT) {
                FocusHelper.getInstance().handleFocusEdge(rlBanner);
                return true;
            }
        }
        return false;
    }

    /**
     * The size guard decides between opening the page and showing the toast: with two banners
     * loaded, clicking tile 2 checks 2 > 2, which is false, so the toast is shown.
     */
    private void onBannerClick(int index, View clickView) {
        if (banners != null && banners.size() > index % 5) {
            Intent intent = new Intent(getActivity(), PlayDetailActivity.class);
            intent.putExtra("video_id", banners.get(index % 5).getVideoInfoId());
            // plateId and the banner's own title are sent only when getBannerVideoVo is present;
            // otherwise the page gets a fixed plate title and no plateId extra.
            if (banners.get(index % 5).getBannerVideoVo() != null) {
                intent.putExtra("plateId", banners.get(index % 5).getBannerVideoVo().getType());
                intent.putExtra(Constants.PLATE_TITLE, StringUtils.toSafeString(banners.get(index % 5).getBannerVideoVo().getTitle()));
            } else {
                intent.putExtra(Constants.PLATE_TITLE, "电影");
            }
            // The detail page always receives id -1 from this screen.
            intent.putExtra("id", -1);
            startActivity(intent);
        } else {
            ToastUtils.show(getActivity(), "数据正在加载中,请稍后再试...");
        }
    }

    /**
     * bringToFront lets the zoomed tile draw over its neighbours; the subtitle is visible and the
     * stroked background is set only while the tile holds focus.
     */
    private void onBannerFocusChanged(int index, View v, boolean hasFocus) {
        focusHighlight.onItemFocused(upLayouts.get(index % 5), hasFocus);
        v.bringToFront();
        if (hasFocus) {
            subTitleViews.get(index % 5).setVisibility(View.VISIBLE);
            v.setBackgroundResource(R.drawable.shape_stroke_1);
        } else {
            subTitleViews.get(index % 5).setVisibility(View.GONE);
            v.setBackgroundResource(R.drawable.shape_stroke_tr);
        }
    }

    /**
     * The last tile (rlUpFive) consumes D-pad right on key-down and reports itself to FocusHelper
     * as an edge.
     */
    private boolean onLastItemKey(View view1, int i, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (i == KeyEvent.KEYCODE_DPAD_RIGHT) {
                FocusHelper.getInstance().handleFocusEdge(upLayouts.get(upLayouts.size() - 1));
                return true;
            }
        }
        return false;
    }

    /**
     * Same handling as onLastItemKey, for the fourth tile (rlUpFour).
     */
    private boolean onSecondLastItemKey(View view1, int i, KeyEvent keyEvent) {
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
            if (i == KeyEvent.KEYCODE_DPAD_RIGHT) {
                FocusHelper.getInstance().handleFocusEdge(upLayouts.get(upLayouts.size() - 2));
                return true;
            }
        }
        return false;
    }

    /**
     * Initialization movie list
     */
    public void initMovieList() {
        // Six columns match the six cells the grid shows: the placeholders, or up to five types
        // plus the extra "all" entry.
        layoutManager = new GridLayoutManager(getActivity(), 6);
        movieList.setLayoutManager(layoutManager);
        movieTypeAdapter = new MovieTypeAdapter(getActivity(), R.layout.item_new_button);
        movieList.setAdapter(movieTypeAdapter);
        movieTypeAdapter.setData(placeholderMovies);
    }

    /**
     * Show toast message
     *
     * @param message toast content
     */
    @Override
    public void showMessage(@NonNull String message) {
        // Throws on a null message before anything is shown.
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * Show banner data
     *
     * @param bannerList banner
     */
    @Override
    public void showBanner(List<BannerResponse> bannerList) {
        // The list is stored at once for click handling, while the views are bound only after the
        // delay in delayShowBanner.
        this.banners = bannerList;
        delayShowBanner(bannerList);
    }

    /**
     * Show movie type list data
     *
     * @param typeList movie type
     */
    @Override
    public void showMovieTypes(List<MovieChildResponse> typeList) {
        List<MovieChildResponse> limitTypes = new ArrayList<>();
        // At most five real types are kept: for 8 types, 5 are copied plus the extra entry, giving
        // 6 cells; for 3 types, the grid shows 4 cells; an empty list leaves only the extra entry.
        int count = typeList.size() > 5 ? 5 : typeList.size();
        for (int i = 0; i < count; i++) {
            limitTypes.add(typeList.get(i));
        }
        // Synthetic last cell identified by id -100 instead of a real type id.
        MovieChildResponse more = new MovieChildResponse();
        more.setClassifyName("全部");
        more.setId(-100);
        limitTypes.add(more);
        movieTypeAdapter.setData(limitTypes);
    }

    /**
     * Determine if another loaded can be performed
     *
     * @return whether another loaded can be performed
     */
    @Override
    public boolean isLoadEnabled() {
        return loadEnabled;
    }

    /**
     * Set whether to load more enabled
     *
     * @param isLoadEnabled whether to load more
     */
    @Override
    public void setLoadEnabled(boolean isLoadEnabled) {
        loadEnabled = isLoadEnabled;
    }

    /**
     * Show hand pick data
     *
     * @param handPicks hand pick data
     */
    @Override
    public void showHandPick(List<HandPickResponse> handPicks) {
        // Rows are only ever appended; nothing in this class removes earlier hand-picked rows.
        addHandPickRows(handPicks);
    }

    /**
     * Add hand pick rows
     *
     * @param handPickList hand pick data
     */
    public void addHandPickRows(List<HandPickResponse> handPickList) {
        // The position is passed along so that addHandPickRow can give the first row its own click
        // listener.
        for (int i = 0; i < handPickList.size(); i++) {
            addHandPickRow(handPickList.get(i), i);
        }
    }

    /**
     * Add hand pick row to container
     *
     * @param handPickResponse hand pick data of the row
     * @param index            position of the row
     */
    public void addHandPickRow(HandPickResponse handPickResponse, int index) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_handpick, null, false);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        tvTitle.setText(handPickResponse.getTitle());
        // Each row gets its own six-column layout manager and its own adapter.
        CenterScrollGridLayoutManager manager = new CenterScrollGridLayoutManager(getActivity(), 6);
        HandPickItemAdapter handPickAdapter = new HandPickItemAdapter(getActivity());
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rw_item);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(handPickAdapter);
        if(index==0){
            // the first row gets a listener that does nothing
            handPickAdapter.setOnItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int position) {

                }
            });
        }
        // limitMovies also changes the showMore flag on the items it is given, not just on a copy
        // of the list.
        handPickAdapter.setData(limitMovies(handPickResponse.getQueryList()));
        mLayout.addView(view);
    }

    /**
     * Limit movies to the first twelve, marking the twelfth to show "more"
     *
     * @param movies movies of a row
     * @return limited movies
     */
    public List<MainMovieResponse> limitMovies(List<MainMovieResponse> movies) {
        List<MainMovieResponse> limitMovies = new ArrayList<>();
        // Keeps at most twelve items, and only the item at position 11 is flagged: with 15 movies,
        // 12 are returned and the twelfth shows "more"; with 11 movies, none is flagged.
        int count = movies.size() > 12 ? 12 : movies.size();
        for (int i = 0; i < count; i++) {
            if (i == 11) {
                movies.get(i).setShowMore(true);
            } else {
                movies.get(i).setShowMore(false);
            }
            limitMovies.add(movies.get(i));
        }
        return limitMovies;
    }

    /**
     * Use message loop to delay show banners
     *
     * @param bannerList banner data
     */
    public void delayShowBanner(final List<BannerResponse> bannerList) {
        // A Handler created without arguments posts to the calling thread's looper, so bindBanner
        // runs on the same thread 500 ms later.
        new Handler().postDelayed(() -> bindBanner(bannerList), 500);
    }

    /**
     * Bind banner data to views
     *
     * @param bannerList banner data
     */
    private void bindBanner(List bannerList) {
        // Binds min(list size, 5) tiles: with 3 banners, tiles 3 and 4 keep their previous text,
        // images and masks.
        int bannerCount = bannerList.size() > titleViews.size() ? titleViews.size() : bannerList.size();
        for (int index = 0; index < bannerCount; index++) {
            titleViews.get(index).setText(StringUtils.toSafeString(((BannerResponse) bannerList.get(index)).getTitle()));
            subTitleViews.get(index).setText(StringUtils.toSafeString(((BannerResponse) bannerList.get(index)).getSlaveTitle()));
            //Choose the mask background by the banner title
            if (TextUtils.isEmpty(((BannerResponse) bannerList.get(index)).getTitle())) {
                backgroundViews.get(index).setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.transparent));
            } else if (index == 0) {
                backgroundViews.get(index).setBackgroundResource(R.mipmap.movie_mask1);
            } else {
                backgroundViews.get(index).setBackgroundResource(R.mipmap.movie_mask3);
            }
            // Only the first tile uses the middle-card default image while its thumbnail loads or
            // when it fails.
            if (index == 0) {
                imageLoader = appComponent.e();
                ImageLoaderUtils.loadImage(getActivity(), imageLoader, StringUtils.toSafeString(((BannerResponse) bannerList.get(index)).getThumbnailUrl()), imageViews.get(index), R.mipmap.movie_middle_card_default_ground);
            } else {
                imageLoader = appComponent.e();
                ImageLoaderUtils.loadImage(getActivity(), imageLoader, StringUtils.toSafeString(((BannerResponse) bannerList.get(index)).getThumbnailUrl()), imageViews.get(index), R.mipmap.movie_card_default_ground);
            }
        }

    }

    /**
     * Every callback from here to onDataLoaded is empty, so type lists, loading, refresh, error
     * and empty-data signals change nothing on this screen.
     */
    @Override
    public void showTypeList(ArrayList<MovieTypeResponse> list) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showEmpty(String tips) {

    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshEnd() {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void onLoadEnd() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onDataEmpty() {

    }

    @Override
    public void onDataLoaded() {

    }

    /**
     * Always returns true; it is not an override of anything declared in this class's supertypes.
     */
    public boolean isUseCache() {
        return true;
    }
}
