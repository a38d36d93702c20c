/*
 * Presents the home-screen top row, all inflated from one layout: a Banner pager, a side list of
 * banner entries, and a history list made visible once history arrives. A bind shows four
 * placeholder entries until setBanners supplies real ones. setBanners and showHistory both store
 * their data so a later bind reuses it, and they apply it at once if the views already exist. The
 * pager and side list follow each other: a page change selects the matching side-list slot, and
 * onItemFocusChange, the KeyListener callback given to the side-list adapter, locks the pager to
 * an entry and stops auto-play. A click on the pager opens the entry at the side list's focus
 * position. The view fields point at the views of the most recently created holder.
 */
package com.mh.tv.main.mvp.ui.selector.home;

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
import com.mh.tv.main.mvp.ui.adapter.BannerAdapter;
import com.mh.tv.main.mvp.ui.adapter.CollectionHistoryAdapter;
import com.mh.tv.main.mvp.ui.bean.response.BannerResponse;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieResponse;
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

    public class BannerRowPresenter extends RowPresenter implements KeyListener {

        private Banner banner;
        private FocusKeepRecyclerView bannerList;
        private RecyclerView.LayoutManager bannerLayoutManager;
        private BannerAdapter bannerAdapter;

        private RecyclerView historyList;
        private RecyclerView.LayoutManager historyLayoutManager;
        private CollectionHistoryAdapter historyAdapter;

        /**
         * Set by every onItemFocusChange. While true, pager page changes leave the side list
         * alone, and losing pager focus does not restart auto-play.
         */
        private boolean bannerLocked;
        /**
         * Mirrors the pager's own focus state, set from its focus listener.
         */
        private boolean bannerFocused;
        /**
         * Null until setBanners runs; until then, binds show placeholder entries.
         */
        private List<BannerResponse> banners;
        private List<CollectionMovieResponse> history;

        private Context context;
        private CardHost host;
        private AppComponent appComponent;
        private ImageLoader imageLoader;
        /**
         * Time of the last page change that updated the side list. It starts at 0, so the first
         * change always passes the 1000 ms gap check.
         */
        private long lastPageChangeTime;


        public BannerRowPresenter(CardHost host) {
            this.host = host;
            this.context = host.getHostContext();
            appComponent = ArmsUtils.obtainAppComponentFromContext(context);
            imageLoader = appComponent.imageLoader();
        }

        @Override
        protected ViewHolder createRowViewHolder(ViewGroup parent) {
            // Inflated without a parent, so the layout parameters on the XML root are not applied
            // here.
            View view_banner = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, null);

            bannerList = (FocusKeepRecyclerView) view_banner.findViewById(R.id.rw_banner_list);
            historyList = (RecyclerView) view_banner.findViewById(R.id.rw_history_list);
            banner = (Banner) view_banner.findViewById(R.id.banner);

            // The adapters are created here, before any bind uses bannerAdapter.
            initBannerList();
            initHistoryList();

            return new ViewHolder(view_banner);
        }

        private void initBannerList() {
            bannerLayoutManager = new LinearLayoutManager(context);
            bannerList.setLayoutManager(bannerLayoutManager);

            bannerAdapter = new BannerAdapter(host);
            // The adapter gets this presenter as its KeyListener, which is how onItemFocusChange,
            // onHorizontalMove and onBottomReached are reached.
            bannerAdapter.setListener(this);
            bannerList.setAdapter(bannerAdapter);
        }

        private void initHistoryList() {
            historyLayoutManager = new LinearLayoutManager(context);
            historyList.setLayoutManager(historyLayoutManager);

            historyAdapter = new CollectionHistoryAdapter(host);
            historyList.setAdapter(historyAdapter);
        }

        @Override
        protected void onBindRowViewHolder(ViewHolder holder, Object item) {
            super.onBindRowViewHolder(holder, item);

            // The two createSampleBanners calls make separate lists, so the side list and the
            // pager hold different placeholder objects.
            if (banners == null) {
                bannerAdapter.setBanners(createSampleBanners());
                showBanners(createSampleBanners());
            } else {
                bannerAdapter.setBanners(banners);
                showBanners(banners);
            }
            if (history != null) showHistory(history);
        }

        /**
         * Four default entries with only the first marked selected, so the side list has a
         * highlighted first slot before real data arrives.
         */
        public List<BannerResponse> createSampleBanners() {
            List<BannerResponse> banners = new ArrayList<>();

            BannerResponse banner = new BannerResponse();
            banner.setSelect(true);
            banners.add(banner);
            banners.add(new BannerResponse());
            banners.add(new BannerResponse());
            banners.add(new BannerResponse());

            return banners;
        }

        /**
         * Reconfigures the pager and replaces its listeners on each call. The click handler keeps
         * the list passed here, so clicks index this list rather than whatever the adapter holds
         * later.
         */
        public void showBanners(final List<BannerResponse> list) {
            this.banner
                    .createView(
                            (Context context, ViewGroup container, int pos) ->
                                    createItemView(context, container, pos)
                    ).bindView(
                            (View view, Object data, int pos) ->
                                    bindBannerItem(view, data, pos)
                    ).setOnClickBannerListener(
                            (View v, Object d, int p) ->
                                    onBannerClick(list, v, d, p)
                    ).execute(list);

            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {
                }

                @Override
                public void onPageScrollStateChanged(int arg0) {
                }

                @Override
                public void onPageSelected(int position) {
                    // A page selection within 1000 ms of the last handled one is ignored entirely,
                    // including its side-list update.
                    if (System.currentTimeMillis() - lastPageChangeTime > 1000) {
                        lastPageChangeTime = System.currentTimeMillis();

                        // While the side list holds the lock it drives the pager, so the page
                        // changes it causes do not reselect side-list slots.
                        if (!bannerLocked) {
                            bannerAdapter.clearSelection();
                            List<BannerResponse> recommendBanners = bannerAdapter.getBanners();
                            // The pager position folds onto four side-list slots, e.g. position 6
                            // selects index 2. Shorter adapter lists fold onto their own size.
                            if (!recommendBanners.isEmpty()) {
                                int slot = position % Math.min(4, recommendBanners.size());
                                recommendBanners.get(slot).setSelect(true);
                                bannerList.setCurrentFocusPosition(slot);
                            }
                            // Called even when the list is empty, so the cleared selection is
                            // still redrawn.
                            bannerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });

            this.banner.setOnFocusChangeListener(
                    (View v, boolean hasFocus) ->
                            onBannerFocusChange(v, hasFocus)
            );

            this.banner.setOnKeyListener(
                    (View v, int keyCode, KeyEvent event) ->
                            onBannerKey(v, keyCode, event)
            );
        }

        /**
         * attachToRoot is false, so the view is returned unattached for the Banner to place.
         */
        private static View createItemView(Context context, ViewGroup container, int pos) {
            return LayoutInflater.from(context).inflate(R.layout.item_banner_item, container, false);
        }

        private void bindBannerItem(View view, Object data, int pos) {
            BannerResponse bannerResponse = (BannerResponse) data;
            view.setEnabled(false);

            ImageView iv = (ImageView) view.findViewById(R.id.img_banner);
            imageLoader = appComponent.imageLoader();
            ImageLoaderUtil.loadImage(context, imageLoader, StringUtils.safeText(bannerResponse.getThumbnailUrl()), iv, R.mipmap.movie_big_card_defualt_ground);

            //*********************top控制背景显示开始********************//
            RelativeLayout rl_bg = (RelativeLayout) view.findViewById(R.id.rl_bg);
            TextView textView = (TextView) view.findViewById(R.id.tv_title);
            // Without a title the top band is transparent; with one, the mask drawable sits behind
            // the text.
            if (TextUtils.isEmpty(bannerResponse.getTitle())) {
                rl_bg.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            } else {
                rl_bg.setBackgroundResource(R.mipmap.movie_mask1);
            }
            textView.setText(StringUtils.safeText(bannerResponse.getTitle()));
            TextView textView1 = (TextView) view.findViewById(R.id.tv_text);
            // An empty subtitle removes its view from the layout instead of leaving blank space.
            if (TextUtils.isEmpty(bannerResponse.getSlaveTitle())) {
                textView1.setVisibility(View.GONE);
            } else {
                textView1.setVisibility(View.VISIBLE);
                textView1.setText(StringUtils.safeText(bannerResponse.getSlaveTitle()));
            }

            //*********************top控制背景显示结束********************//
        }

        /**
         * The entry is picked by the side list's focus position, not by the pager position p. An
         * entry with videoInfoId 0, id 0 and an empty title counts as not yet loaded: a
         * please-wait toast shows, and 0 is posted on EventBus under the tag handpick_banner.
         */
        private void onBannerClick(List<BannerResponse> sourceList, View v, Object d, int p) {
            if (sourceList.get(bannerList.getCurrentFocusPosition()).getVideoInfoId() == 0
                    && sourceList.get(bannerList.getCurrentFocusPosition()).getId() == 0
                    && TextUtils.isEmpty(sourceList.get(bannerList.getCurrentFocusPosition()).getTitle())) {
                ToastUtils.show(context, "数据正在加载中,请稍后再试...");
                EventBus.getDefault().post(0, "handpick_banner");
            } else {
                // A loaded entry opens PlayDetailActivity. plateId and the title come from the
                // BannerVideoVo when one is present, and the id extra is always -1.
                Intent intent = new Intent(context, PlayDetailActivity.class);
                intent.putExtra("video_id", sourceList.get(bannerList.getCurrentFocusPosition()).getVideoInfoId());
                if (sourceList.get(bannerList.getCurrentFocusPosition()).getBannerVideoVo() != null) {
                    intent.putExtra("plateId", sourceList.get(bannerList.getCurrentFocusPosition()).getBannerVideoVo().getType());
                    intent.putExtra(AppConfig.ConfigKeys.movieTitle, StringUtils.safeText(sourceList.get(bannerList.getCurrentFocusPosition()).getBannerVideoVo().getTitle()));
                } else {
                    // Without a BannerVideoVo, plateId is left out and a fixed title is sent
                    // instead.
                    intent.putExtra(AppConfig.ConfigKeys.movieTitle, "电影");
                }
                intent.putExtra("id", -1);
                context.startActivity(intent);
            }
        }

        /**
         * The pager shows the focused stroke while it has focus. Auto-play stops on focus and
         * restarts on blur only if the side list has not locked the pager; the lock state is then
         * passed to AppExitUtils.
         */
        private void onBannerFocusChange(View v, boolean hasFocus) {
            bannerFocused = hasFocus;
            if (bannerFocused) banner.setBackgroundResource(R.drawable.shape_stroke_1);
            else banner.setBackgroundResource(R.drawable.shape_stroke_tr);

            if (bannerFocused) banner.stopAutoPlay();
            else if (!bannerFocused && !bannerLocked) banner.startAutoPlay();

            AppExitUtils.updateBannerState(bannerLocked, banner);
        }

        private boolean onBannerKey(View v, int keyCode, KeyEvent event) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                switch (keyCode) {
                    // Posts 0 under the tag moive_refresh and returns false, so the down move
                    // still happens.
                    case KeyEvent.KEYCODE_DPAD_DOWN:
                        EventBus.getDefault().post(0, "moive_refresh");
                        break;
                    case KeyEvent.KEYCODE_DPAD_LEFT:
                        // Until history is shown, a left press reports a blocked move, goes to
                        // handleSlideKeyA and is consumed. After that, left is left to normal
                        // focus search.
                        if (canFocusBanner) {
                            FocusUtils.getInstance().onFocusBlocked(banner);
                            AppConfig.handleSlideKeyA(v, event);
                            return true;
                        }
                        break;
                }
            }

            return false;
        }

        /**
         * Nothing happens when the side list reports reaching its bottom.
         */
        @Override
        public void onBottomReached() {

        }

        /**
         * The lock state always updates, but the pager jumps only when locked and the position
         * differs. Unlocked restarts auto-play unless the pager is focused.
         */
        @Override
        public void onItemFocusChange(int position, boolean lock) {
            bannerLocked = lock;

            // Example: with currentPosition at 2, a locked call with position 2 does nothing. A
            // locked call with position 3 stores 3, stops auto-play and jumps the pager to page 3.
            if (currentPosition != position || !bannerLocked) {
                if (bannerLocked) {
                    currentPosition = position;
                    banner.stopAutoPlay();
                    banner.setCurrentItem(currentPosition);
                } else if (!bannerLocked && !bannerFocused) {
                    banner.startAutoPlay();
                }
            }
        }

        @Override
        public void onHorizontalMove(boolean focused, View v, KeyEvent event) {
            // A move reported with focused false counts as blocked: the block is signalled and the
            // key goes to handleSlideKeyB.
            if (!focused) {
                FocusUtils.getInstance().onFocusBlocked(v);
                AppConfig.handleSlideKeyB(v, event);
            }
        }

        /**
         * -1 means no position yet, so the first onItemFocusChange with any position of 0 or more
         * counts as a change.
         */
        private int currentPosition = -1;
        /**
         * True until showHistory runs with the history adapter already created; it decides whether
         * a left press on the pager is intercepted.
         */
        private boolean canFocusBanner = true;

        /**
         * Does nothing before the row views exist.
         */
        public void requestBannerFocus() {
            if (banner != null) banner.requestFocus();
        }

        public void setBanners(List<BannerResponse> banners) {
            this.banners = banners;
            // Before the row views exist the list is only stored, and the next bind shows it.
            if (bannerAdapter != null && banner != null) {
                bannerAdapter.setBanners(banners);
                showBanners(banners);
            }
        }

        /**
         * Stored for later binds, like the banners: the history may come before the row views exist.
         */
        public void showHistory(List<CollectionMovieResponse> history) {
            this.history = history;
            if (historyAdapter != null) {
                // From here on, left presses on the pager are no longer intercepted.
                canFocusBanner = false;
                historyList.setVisibility(View.VISIBLE);
                historyAdapter.setItems(history);
            }
        }
    }
