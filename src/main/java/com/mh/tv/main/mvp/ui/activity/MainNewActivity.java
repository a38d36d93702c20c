/*
 * Hosts the main TV screen: a title bar with a clock, a login button and a horizontal tab strip
 * above a ViewPager of fragments, with a loading image shown for the first two seconds. initData
 * looks up the views, then sets up fragments, login state, clock, tabs and pager in that order.
 * The pager adapter needs the filled fragment list, and the delayed first-tab focus needs the tab
 * grid. Tab selection moves the pager, and key handling decides whether D-pad and Back stay in the
 * page, return focus to the tab strip or open the exit dialog. Login changes arrive on the
 * EventBus login tag and refresh the title bar's login button.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.flurry.android.FlurryAgent;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.Preconditions;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.MainNewComponent;
import com.mh.tv.main.di.module.MainNewModule;
import com.mh.tv.main.mvp.UserSession;
import com.mh.tv.main.mvp.contract.IMainView;
import com.mh.tv.main.mvp.listener.HandPickListener;
import com.mh.tv.main.mvp.listener.ILoginCallback;
import com.mh.tv.main.mvp.listener.IMainNavigator;
import com.mh.tv.main.mvp.presenter.MainNewPresenter;
import com.mh.tv.main.mvp.ui.adapter.MainPagerAdapter;
import com.mh.tv.main.mvp.ui.adapter.MainTabAdapter;
import com.mh.tv.main.mvp.ui.fragment.HandPickNewFragment;
import com.mh.tv.main.mvp.ui.fragment.MoreMovieNewFragment;
import com.mh.tv.main.mvp.ui.fragment.RecommendFragment;
import com.mh.tv.main.utility.ActivityNavigator;
import com.mh.tv.main.utility.LoginChecker;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.TimeTicker;
import com.mh.tv.main.widget.dialog.MainMenuDialog;
import com.mh.tv.main.widget.view.NewTitleView;
import com.mh.tv.main.widget.view.TvViewPager;
import com.open.leanback23.widget.HorizontalGridView;
import com.open.leanback23.widget.OnChildSelectedListener;
import com.open.leanback23.widget.OnChildViewHolderSelectedListener;
import com.open.leanback23.widget.VerticalGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MainNewActivity extends com.jess.arms.base.BaseActivity<MainNewPresenter> implements IMainView.IMainViewCallback, IMainNavigator, HandPickListener, MainTabAdapter.MainTabListener {
    private List<Fragment> fragments = new ArrayList<>();

    private List<String> tabTitles = Arrays.asList("我的", "精选", "电影", "电视剧", "综艺", "动漫");

    TvViewPager viewPager;
    NewTitleView titleView;
    FrameLayout topLayout;

    FrameLayout contentLayout;

    ImageView loadingImage;

    public MainTabAdapter tabAdapter;

    private RecommendFragment homeFragment;

    private HandPickNewFragment handPickFragment;

    private MainPagerAdapter pagerAdapter;

    private HorizontalGridView gridView;

    /**
     * Vertical grid registered by each page through bindGridView, keyed by page position; a later
     * bind for the same position replaces the earlier grid.
     */
    private Map<Integer, VerticalGridView> viewMap = new HashMap<>();

    /**
     * Index of the shown page. It starts at 1, which matches focusFirstTab: that method focuses
     * the second tab (child 1) and shows this page.
     */
    private int currentPage = 1;

    private TimeTicker timeTicker;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        MainNewComponent.builder()
                .appComponent(appComponent)
                .mainNewModule(new MainNewModule(this))
                .build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        titleView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        titleView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Relies on registerTimeTicker having run in initData, since timeTicker is non-null only
        // after that.
        timeTicker.unregister(this);
        timeTicker.setOnTimeTickListener(null);
        timeTicker = null;
    }

    public void registerTimeTicker() {
        // Any earlier ticker is unregistered first, so repeated calls never leave two tickers
        // delivering time updates.
        if (timeTicker != null) {
            timeTicker.unregister(this);
            timeTicker = null;
        }
        timeTicker = new TimeTicker();
        timeTicker.register(this);
        timeTicker.setOnTimeTickListener(time -> updateTime(time));
    }


    private void updateTime(String time) {
        titleView.setTimeText(time);
    }

    public void initLoginAndUserView() {
        // Login state is read from the IS_LOGIN shared-preference flag.
        if (DataHelper.getBooleanSF(this, UserSession.Keys.IS_LOGIN)) {
            titleView.getLoginBtn().showUser(StringUtils.safe(UserSession.getUser().getNickName()), StringUtils.safe(UserSession.getUser().getAvatarUrl()));
        } else {
            titleView.getLoginBtn().showLogout();
        }
        mPresenter.initialize();
        titleView.setOnClickListener2(view -> onLoginClick(view));
    }


    /**
     * A logged-in user goes through requireLogin's check; otherwise the login screen opens
     * directly.
     */
    private void onLoginClick(View v) {
        if (DataHelper.getBooleanSF(this, UserSession.Keys.IS_LOGIN)) {
            requireLogin();
        } else {
            ActivityNavigator.openLogin(this);
        }
    }

    public void initTabs() {
        gridView = titleView.getGridView();
        tabAdapter = new MainTabAdapter(this);
        gridView.setAdapter(tabAdapter);
        tabAdapter.setData(tabTitles);

        tabAdapter.setLinstener(this);
        titleView.attachLayout(topLayout);

        // Selecting a tab moves the pager to the page stored in that tab view's tag. The tag is
        // unboxed to int, so a view without an Integer tag throws, and a negative tag leaves the
        // pager where it is.
        gridView.getBaseGridViewLayoutManager().setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                int index = (int) view.getTag();
                if (index >= 0) {
                    viewPager.setCurrentItem(index);
                }
            }
        });
        gridView.setOnKeyInterceptListener(event -> interceptKey(event));
    }

    /**
     * Runs before the tab grid handles a key; returning true consumes the key. On D-pad Up, and on
     * D-pad Down when the current page can take focus, the selected tab's text turns bold with the
     * shape_tr background, the adapter is told the strip has focus, and the key is still passed
     * on. For example, Down on page 1 while its fragment reports no focus support is swallowed, so
     * focus stays on the tabs.
     */
    private boolean interceptKey(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            // Assumes the child at the selected position is a LinearLayout whose first child is a
            // TextView; getChildAt indexes attached children, not adapter positions.
            LinearLayout layout = (LinearLayout) gridView.getBaseGridViewLayoutManager().getChildAt(tabAdapter.getSelectedPosition());
            TextView textView = (TextView) layout.getChildAt(0);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setBackgroundResource(R.drawable.shape_tr);
            tabAdapter.setFocusState(true);
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            // Swallow the key while the current page cannot take focus from the tabs
            if (!isCurrentFragmentAtTop()) {
                return true;
            }
            LinearLayout layout = (LinearLayout) gridView.getBaseGridViewLayoutManager().getChildAt(tabAdapter.getSelectedPosition());
            TextView textView = (TextView) layout.getChildAt(0);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setBackgroundResource(R.drawable.shape_tr);
            tabAdapter.setFocusState(true);
        }
        return false;
    }


    public void initPager() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), fragments, this);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive, so their fragments are
        // not destroyed when switching between nearby tabs.
        viewPager.setOffscreenPageLimit(3);
        // Delayed 60 ms so the tab strip has laid out its children before focusFirstTab looks them
        // up.
        new Handler().postDelayed(() -> focusFirstTab(), 60);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The recommend page is told each time it becomes the selected page. currentPage
                // then records the selection for Back and D-pad handling.
                if (position == 0 && fragments.get(0) instanceof RecommendFragment) {
                    ((RecommendFragment) fragments.get(0)).onSelected();
                }
                currentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void focusFirstTab() {
        if (gridView == null || viewPager == null) return;
        // Needs at least two laid-out tabs. It focuses the second one (child 1) and shows
        // currentPage; otherwise it does nothing.
        if (gridView.getLayoutManager().getChildCount() > 1) {
            gridView.getLayoutManager().getChildAt(1).requestFocus();
            viewPager.setCurrentItem(currentPage);
        }
    }

    public void initFragments() {
        homeFragment = RecommendFragment.newInstance();
        // The recommend fragment becomes page 0 and the hand-pick fragment page 1; both are given
        // this activity as their listener.
        homeFragment.setListener(this, 0);
        fragments.add(homeFragment);
        handPickFragment = HandPickNewFragment.newInstance();
        handPickFragment.setLinstener(this);
        fragments.add(handPickFragment);
    }

    void updateArrowVisibility(VerticalGridView gridView, int position) {
        // Nothing happens until the selected item's view holder exists. The arrow is shown only
        // when the selected item has no item before it in its row, for example the first column.
        if (gridView.findViewHolderForAdapterPosition(gridView.getSelectedPosition()) == null) {
            return;
        }
        if (!gridView.hasPreviousViewInSameRow(gridView.getSelectedPosition())) {
            titleView.setArrowVisible(true);
        } else {
            titleView.setArrowVisible(false);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        viewPager = (TvViewPager) findViewById(R.id.vp);
        titleView = (NewTitleView) findViewById(R.id.ctv_title);
        topLayout = (FrameLayout) findViewById(R.id.ll_layout);
        contentLayout = (FrameLayout) findViewById(R.id.fl_layout);
        loadingImage = (ImageView) findViewById(R.id.img_loading);
        // The loading image and content layout become visible at once and are hidden together 2000
        // ms later, whatever has loaded by then.
        initLoadingImage();
        setLoadingVisible(true);
        new Handler().postDelayed(() -> hideLoadingDelayed(), 2000);
        initFragments();
        initLoginAndUserView();
        // Shows the current time at once rather than waiting for the ticker's first callback.
        titleView.setTimeText(TimeTicker.getTimeText());
        registerTimeTicker();
        initTabs();
        initPager();
    }


    private void hideLoadingDelayed() {
        setLoadingVisible(false);
    }

    public void setLoadingVisible(boolean visible) {
        // Both views always get the same visibility, so hiding the loading image also hides
        // contentLayout.
        contentLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        loadingImage.setVisibility(visible ? View.VISIBLE : View.GONE);

    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void bindGridView(VerticalGridView gridView, int position) {
        // The listener reads the map when the callback fires, so it acts on whichever grid was
        // bound last for that position.
        viewMap.put(position, gridView);
        viewMap.get(position).setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child,
                                                  int childPosition, int subposition) {
                updateArrowVisibility(viewMap.get(position), position);
            }
        });
    }

    @Override
    public void saveLoginInfo(String token, long userId) {
        DataHelper.setStringSF(this, UserSession.Keys.IS_LOGIN, false);
        // Posts false on the login tag, which is the tag refreshLogin subscribes to.
        EventBus.getDefault().post(false, "login");
        UserSession.saveUserId(this, userId);
        UserSession.saveToken(this, token);
        mPresenter.onLoginSaved();
    }

    @Subscriber(tag = "login")
    public void refreshLogin(boolean isLogin) {
        if (isLogin) {
            titleView.getLoginBtn().showUser(StringUtils.safe(UserSession.getUser().getNickName()), StringUtils.safe(UserSession.getUser().getAvatarUrl()));
        } else {
            titleView.showLogout();
        }
    }

    @Override
    public void showUpgradeDialog(boolean isUpdate, String description, String url) {
        Intent intent = new Intent(this, UpgradeActivity.class);
        intent.putExtra("data", description);
        intent.putExtra("status", isUpdate);
        intent.putExtra("url", url);
        // Starts UpgradeActivity 2000 ms later, passing the description, the update flag and the
        // URL as the extras data, status and url.
        new Handler().postDelayed(() -> launchIntent(intent), 2000);
    }

    private void launchIntent(Intent intent) {
        startActivity(intent);
    }


    public void showExitDialog() {
        // No dialog appears once the activity is finishing; confirming in the dialog finishes the
        // activity.
        if (!isFinishing()) {
            MainMenuDialog menuDialog = new MainMenuDialog(this);
            menuDialog.setOnClickListener2(v -> onExitConfirm(v));
            menuDialog.show();
        }
    }


    private void onExitConfirm(View v) {
        finish();
    }


    public int getFocusedTabIndex() {
        // Checks only the first fragments.size() tab children, so the result is -1 unless one of
        // those tabs has focus.
        for (int i = 0; i < fragments.size(); i++) {
            if (titleView.getGridView().getLayoutManager().getChildAt(i).isFocused()) {
                return i;
            }
        }
        return -1;
    }


    /**
     * With no tab focused, Back goes to the current page (page 0 gets onBack) and focus moves to
     * the tab at currentPage. With a tab focused, Back opens the exit dialog. For example, Back
     * inside page 0 first returns focus to tab 0, and a second Back then offers to exit.
     */
    public void handleBack() {
        int focusedIndex = getFocusedTabIndex();
        if (focusedIndex == -1) {
            switch (currentPage) {
                case 0:
                    ((RecommendFragment) fragments.get(currentPage)).onBack();
                    break;
                case 1:
                    HandPickNewFragment handPickFragment = (HandPickNewFragment) fragments.get(currentPage);
                    break;
                case 2:
                case 3:
                case 4:
                case 5:
                    MoreMovieNewFragment moreMovieNewFragment = (MoreMovieNewFragment) fragments.get(currentPage);
                    break;

            }
            titleView.getGridView().getLayoutManager().findViewByPosition(currentPage).requestFocus();
        } else {
            showExitDialog();
        }
    }

    public void requireLogin() {
        // LoginChecker decides the outcome: on success the presenter is told to continue,
        // otherwise the login screen opens.
        LoginChecker.check(this, new ILoginCallback() {
            @Override
            public void onLoginSuccess() {
                mPresenter.onLoginConfirmed();
            }

            @Override
            public void onLoginRequired() {
                ActivityNavigator.openLogin(MainNewActivity.this);
            }
        });
    }

    public boolean isCurrentFragmentAtTop() {
        // Page 0 always lets focus move down from the tabs, page 1 asks its fragment, and pages 2
        // to 5 use the cache flag of their MoreMovieNewFragment. Any other page returns false.
        switch (currentPage) {
            case 0:
                return true;
            case 1:
                HandPickNewFragment handPickFragment = (HandPickNewFragment) fragments.get(currentPage);
                return handPickFragment.isSupportFocus();
            case 2:
            case 3:
            case 4:
            case 5:
                MoreMovieNewFragment moreMovieNewFragment = (MoreMovieNewFragment) fragments.get(currentPage);
                return moreMovieNewFragment.isUseCache();
        }
        return false;
    }

    @Subscriber(tag = "finish")
    public void finishApp(String req) {
        finish();
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back is handled for every event other than ACTION_UP, including auto-repeated downs
        // while the key is held, and those events are consumed. The matching up event still goes
        // through normal dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() != KeyEvent.ACTION_UP) {
                handleBack();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void updateTitleFocus(int position) {
        // The title arrow is shown only when a page reports position 0.
        if (position == 0) {
            titleView.setArrowVisible(true);
        } else {
            titleView.setArrowVisible(false);
        }
    }


    private void initLoadingImage() {
        // Glide loads the loading image from resources into loadingImage and caches the decoded
        // resource on disk.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this)
                .load(R.mipmap.loading_img)
                .apply(options)
                .into(loadingImage);
    }

}
