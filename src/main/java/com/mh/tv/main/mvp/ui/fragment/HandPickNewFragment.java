/*
 * Builds a TV "hand pick" screen inside the LinearLayout mLayout: a banner section on top, then
 * one titled grid row per hand-pick group. initData asks the presenter for page 0, first with th
 * true and then, if the network is up, again with th false. The presenter's showBanner and
 * showHandPicks callbacks then fill the section and append rows. The banner pager and a side list
 * share up to four entries, and the list highlight follows the page. Focus, visibility and key
 * events decide autoplay and ask the HandPickListener to load page 0 or 1.
 */
package com.mh.tv.main.mvp.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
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

import cn.ymex.widget.banner.Banner;

import com.jess.arms.base.BaseFragment;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.FragmentComponent;
import com.mh.tv.main.di.module.FragmentModule2;
import com.mh.tv.main.mvp.UserSession;
import com.mh.tv.main.mvp.contract.handpick.HandPickView;
import com.mh.tv.main.mvp.callback.HandPickListener;
import com.mh.tv.main.mvp.callback.ItemClickListener;
import com.mh.tv.main.mvp.callback.VisibilityCallback;
import com.mh.tv.main.mvp.presenter.HandPickNewPresenter;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;
import com.mh.tv.main.mvp.ui.adapter.BannerAdapter;
import com.mh.tv.main.mvp.ui.adapter.HandPickItemAdapter;
import com.mh.tv.main.mvp.ui.bean.response.BannerResponse;
import com.mh.tv.main.mvp.ui.bean.response.HandPickResponse;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.utility.ImageLoaderUtils;
import com.mh.tv.main.utility.NetworkUtils;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.utility.ViewUtils;
import com.mh.tv.main.utility.FocusHelper;
import com.mh.tv.main.widget.view.FocusKeepRecyclerView;
import com.mh.tv.main.widget.view.FocusRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

/**
 * The presenter pushes results in through the HandPickView methods, and the BannerAdapter calls
 * back through VisibilityCallback once initBannerView registers this fragment.
 */
public class HandPickNewFragment extends BaseFragment<HandPickNewPresenter> implements HandPickView, VisibilityCallback {

    @BindView(R.id.ll_layout)
    LinearLayout mLayout;

    /**
     * Starts true; the presenter changes it through setLoadable or enableLoad and reads it back
     * through isLoadable.
     */
    private boolean loadable = true;
    private boolean loaded = false;
    /**
     * Written by onBannerFocusChange; with hidden it decides autoplay, which runs only while the
     * banner is neither focused nor hidden.
     */
    private boolean focused;
    private boolean hidden;
    private com.jess.arms.http.imageloader.ImageLoader imageLoader;
    private AppComponent appComponent;
    private Banner banner;
    private FocusKeepRecyclerView bannerList;
    private RecyclerView.LayoutManager layoutManager;
    private BannerAdapter bannerAdapter;
    HandPickListener listener;
    /**
     * Time in milliseconds of the last handled page selection. It starts at 0, so the first
     * selection is always handled.
     */
    private long lastPageChangeTime;

    public static HandPickNewFragment newInstance() {
        HandPickNewFragment fragment = new HandPickNewFragment();
        return fragment;
    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
        FragmentComponent.builder()
                .appComponent(appComponent)
                .fragmentModule(new FragmentModule2(HandPickNewFragment.this))
                .build()
                .inject(this);
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_hand_pick_new, container, false);
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // appComponent must be set before any banner item is bound, because bindBannerItem reads
        // it again for each item.
        this.appComponent = ArmsUtils.obtainAppComponentFromContext(getActivity());
        this.imageLoader = appComponent.e();
        // Both calls request page 0. The second runs only when a network connection is reported.
        requestData(true,false);
        if(NetworkUtils.isNetworkConnected(getActivity())) {
            requestData(false, false);
        }
        // Creates bannerAdapter, banner and bannerList. showBanner, setupBanner and the key and
        // focus handlers use them, so those must not run before this.
        initBannerView();
    }

    public void requestData(boolean th, boolean isShow){
        mPresenter.loadData(0,th,isShow);
    }

    @Override
    public void onShowLoading() {}

    @Override
    public void onHideLoading() {}

    public void initBannerView() {
        // The view is inflated without a parent, so it gets layout params only when
        // mLayout.addView attaches it.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_banner, null, false);
        bannerList = (FocusKeepRecyclerView) view.findViewById(R.id.rw_banner_list);
        banner = (Banner) view.findViewById(R.id.banner);
        layoutManager = new LinearLayoutManager(getActivity());
        bannerList.setLayoutManager(layoutManager);
        bannerAdapter = new BannerAdapter(this);
        bannerList.setAdapter(bannerAdapter);
        mLayout.addView(view);
        bannerAdapter.setVisibilityCallback(this);
    }


    /**
     * Appends one row per entry in list order without clearing earlier rows. An empty list adds
     * nothing, and the entry at index 0 gets the first-row click handling.
     */
    public void addHandPicks(List<HandPickResponse> handPicks){
        for (int i = 0; i < handPicks.size(); i++){
            addHandPickRow(handPicks.get(i),i);
        }
    }

    @Override
    public void showError(String errorMsg){
    }

    public void addHandPickRow(HandPickResponse hp,int row) {
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.item_handpick, null, false);
        ((TextView)view1.findViewById(R.id.tv_title)).setText(hp.getTitle());
        // Six columns, so the twelve movies limitMovies allows fill at most two grid lines.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(),6);
        HandPickItemAdapter adapter = new HandPickItemAdapter(getActivity());
        FocusRecyclerView rv = (FocusRecyclerView) view1.findViewById(R.id.rw_item);
        rv.setLayoutManager(gridLayoutManager);
        rv.setAdapter(adapter);
        // Only the first hand-pick row gets this listener; clicks in other rows are not handled
        // here.
        if(row == 0) {
            adapter.setItemClickListener(new ItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // items of the first grid line move the focus back to the banner
                    if (position >= 0 && position < 6) {
                        banner.requestFocus();
                        // The 50 ms delay lets the banner take focus before the listener loads
                        // page 0.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                listener.loadPage(0);
                            }
                        }, 50);
                    }
                }
            });
        }
        // limitMovies sets the showMore flag on the original movie objects as well as returning
        // the trimmed list.
        adapter.setData(limitMovies(hp.getQueryList()));
        mLayout.addView(view1);
    }

    /**
     * Returns the first twelve movies at most, in order. With 15 movies it returns items 0 to 11
     * and flags item 11. With 8 movies it returns all 8, and none is flagged because i never
     * reaches 11. Every other returned item is set to false, which clears flags left from earlier
     * calls. An empty list gives an empty result.
     */
    public List<MainMovieResponse> limitMovies(List<MainMovieResponse> movies){
        List<MainMovieResponse> ls = new ArrayList<>();
        int count;
        if(movies.size() > 12){
            count = 12;
        }else{
            count = movies.size();
        }
        // the twelfth item is shown as the "more" entry
        for (int i = 0; i < count; i++){
            if(i == 11){
                movies.get(i).setShowMore(true);
            }else{
                movies.get(i).setShowMore(false);
            }
            ls.add(movies.get(i));
        }
        return ls;
    }

    /**
     * Counts the banner section plus every hand-pick row. onBannerKey treats a count of 1 as "only
     * the banner is present".
     */
    public int getRowCount(){
        return mLayout.getChildCount();
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showBanner(List<BannerResponse> banners) {
        // Keeps the first four banners at most; with six banners, entries 0 to 3 are kept. The
        // same list goes to the side adapter and the pager, so list rows and pages line up.
        List<BannerResponse> bls = new ArrayList<>();
        int size;
        if(banners.size() > 4){
            size = 4;
        }else{
            size = banners.size();
        }
        for (int i = 0; i < size; i++){
            bls.add(banners.get(i));
        }
        bannerAdapter.setData(bls);
        setupBanner(bls);
    }

    @Override
    public void showEmpty() {

    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onRefreshEnd() {

    }

    @Override
    public void enableLoad() {
        loadable = true;
    }

    @Override
    public boolean isLoadable() {
        return loadable;
    }

    @Override
    public void setLoadable(boolean loadable) {
        this.loadable = loadable;
    }

    @Override
    public void showHandPicks(List<HandPickResponse> hps) {
        addHandPicks(hps);
    }

    @Override
    public void onLoadFinish() {

    }

    @Override
    public void showContent() {

    }

    @Override
    public void showNoNetwork() {

    }

    public boolean isSupportFocus() {
        return true;
    }

    public void setupBanner(List<BannerResponse> data) {
        // createView inflates each page, bindView fills it, the click listener handles selection,
        // and execute(data) starts the banner with the trimmed list.
        banner.createView((context, group, i) -> createBannerItemView(context, group, i))
                .bindView((view, o, i) -> bindBannerItem(view, o, i))
                .setOnClickBannerListener((view, o, i) -> onBannerClick(data, view, o, i))
                .execute(data);

        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // page changes within a second of the last handled one are ignored
                if (System.currentTimeMillis() - lastPageChangeTime > 1000) {
                    lastPageChangeTime = System.currentTimeMillis();
                    // The timestamp is updated before this check, so a selection made while hidden
                    // still uses up the one-second window.
                    if (hidden)
                        return;
                    bannerAdapter.resetSelect();
                    List<BannerResponse> auxicons = bannerAdapter.getData();

                    // Maps a page position onto a banner list row, for example position 6 gives
                    // row 2 when there are four banners.
                    int index = position % auxicons.size();
                    auxicons.get(index).setSelect(true);
                    // onBannerClick reads this position back to decide which banner entry to open.
                    bannerList.setCurrentFocusPosition(index);
                    bannerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        banner.setOnFocusChangeListener((view, focused) -> onBannerFocusChange(view, focused));
        banner.setOnKeyListener((view, keyCode, event) -> onBannerKey(view, keyCode, event));
    }

    /**
     * The group is passed with attachToRoot false, so the banner attaches the page itself.
     */
    private static View createBannerItemView(Context context, ViewGroup group, int i) {
        return LayoutInflater.from(context).inflate(R.layout.item_banner_item, group, false);
    }

    private void bindBannerItem(View view, Object o, int i) {
        BannerResponse response = (BannerResponse) o;
        view.setEnabled(false);
        ImageView img = ((ImageView)view.findViewById(R.id.img_banner));
        // The loader is fetched from appComponent again on every bind.
        imageLoader = appComponent.e();
        ImageLoaderUtils.loadImage(getActivity(),
                imageLoader,
                StringUtils.nullToEmpty(response.getThumbnailUrl()),
                img,
                R.mipmap.movie_big_card_defualt_ground);

        RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
        TextView title = (TextView) view.findViewById(R.id.tv_title);
        // The mask background appears only when a title exists; a null or empty title leaves the
        // area transparent.
        if(TextUtils.isEmpty(response.getTitle())){
            rl_bg.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.transparent));
        }else{
            rl_bg.setBackgroundResource(R.mipmap.movie_mask1);
        }
        title.setText(StringUtils.nullToEmpty(response.getTitle()));
        ((TextView)view.findViewById(R.id.tv_text)).setText(StringUtils.nullToEmpty(response.getSlaveTitle()));
    }



    private void onBannerClick(List data, View view, Object o, int position) {
        // The entry comes from the side list's focus position, not from the position argument. An
        // entry whose video id and id are both 0 and whose title is empty counts as not yet
        // loaded. It shows a loading toast and posts 0 under the "handpick_banner" tag.
        if (((BannerResponse) data.get(bannerList.getCurrentFocusPosition())).getVideoInfoId() == 0 &&
                ((BannerResponse) data.get(bannerList.getCurrentFocusPosition())).getId() == 0 && TextUtils.isEmpty(((BannerResponse) data.get(bannerList.getCurrentFocusPosition())).getTitle())) {
            ToastUtils.show(getActivity(), "数据正在加载中,请稍后再试...");
            EventBus.getDefault().post(0,"handpick_banner");
            return;
        }
        // Otherwise it opens PlayDetailActivity with the video id and an id of -1. plateId and
        // title come from the banner's video object when there is one; without it only a fixed
        // title is sent.
        Intent intent = new Intent(getActivity(), PlayDetailActivity.class);
        intent.putExtra("video_id",((BannerResponse) data.get(bannerList.getCurrentFocusPosition())).getVideoInfoId());
        if(((BannerResponse) data.get(bannerList.getCurrentFocusPosition())).getBannerVideoVo() != null){
            intent.putExtra("plateId",((BannerResponse) data.get(bannerList.getCurrentFocusPosition())).getBannerVideoVo().getType());
            intent.putExtra(UserSession.IntentKeys.TITLE, StringUtils.nullToEmpty(((BannerResponse) data.get(bannerList.getCurrentFocusPosition())).getBannerVideoVo().getTitle()));
        }else{
            intent.putExtra(UserSession.IntentKeys.TITLE, "电影");
        }
        intent.putExtra("id",-1);
        startActivity(intent);
    }

    private void onBannerFocusChange(View v, boolean focused) {
        this.focused = focused;
        if (focused) {
            banner.setBackgroundResource(R.drawable.shape_stroke_1);
        } else {
            banner.setBackgroundResource(R.drawable.shape_stroke_tr);
        }
        // The autoplay change is deferred by 10 ms rather than applied inside the focus callback.
        new Handler().postDelayed(() -> {
            updateAutoPlay();
        }, 10);
        ViewUtils.applyHidden(hidden, banner);
    }

    /**
     * While focused, autoplay stops. When unfocused and not hidden, it starts. When unfocused but
     * hidden, the current state is left as it is.
     */
    private void updateAutoPlay() {
        if (focused) {
            banner.stopAutoPlay();
        } else if (!focused && !hidden) {
            banner.startAutoPlay();
        }
    }

    /**
     * Only key-down events are handled. Down with nothing but the banner in mLayout posts 0 under
     * "moive_refresh" and consumes the key. Otherwise Down asks the listener for page 1 and
     * returns false, so normal focus movement still runs. Left releases focus through FocusHelper
     * and consumes the key.
     */
    private boolean onBannerKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if(mLayout.getChildCount() == 1){
                        EventBus.getDefault().post(0,"moive_refresh");
                        return true;
                    }
                    listener.loadPage(1);
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    FocusHelper.getInstance().releaseFocus(banner);
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Starts at -1, so the first callback with any real index counts as a change.
     */
    int currentIndex = -1;
    @Override
    public void onVisibilityChanged(int index, boolean hidden) {
        this.hidden = hidden;
        if (currentIndex != index) {
            if (this.hidden) {
                currentIndex = index;
                banner.stopAutoPlay();
                banner.setCurrentItem(currentIndex);
            } else if (!this.hidden && !focused) {
                banner.startAutoPlay();
            }
        }
    }

    @Override
    public void onFocusStateChanged(boolean focused, View itemView) {
        if (!focused) {
            FocusHelper.getInstance().releaseFocus(itemView);
        }
    }

    @Override
    public void onLoadMore(){
        listener.loadPage(1);
    }

    /**
     * The listener has to be set before first-row clicks, the Down key on the banner or onLoadMore
     * call loadPage.
     */
    public void setLinstener(HandPickListener linstener) {
        this.listener = linstener;
    }
}
