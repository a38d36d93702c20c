/*
 * Hosts the main TV screen: a row of six tab titles inside the title view, with a content frame
 * below it where one fragment per tab is swapped in. Setup runs from initData, which binds views,
 * shows a loading overlay for two seconds, loads login state and initial presenter data, starts a
 * ticker for the clock, and wires the tab row so that selecting a tab calls switchFragment.
 * currentTab is shared state: switchFragment writes it, and the back-key, readiness and refocus
 * methods read it. Fragments report their vertical grids through registerGridView so that
 * selection changes update the title's at-top state. The EventBus tags "login" and "finish"
 * refresh the login button or close the screen.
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
import com.mh.tv.main.di.component.DaggerMainReplaceComponent;
import com.mh.tv.main.di.module.MainReplaceModule;
import com.mh.tv.main.mvp.UserSession;
import com.mh.tv.main.mvp.contract.MainReplaceContract;
import com.mh.tv.main.mvp.listener.ILoginCallback;
import com.mh.tv.main.mvp.listener.IMainNavigator;
import com.mh.tv.main.mvp.presenter.MainReplacePresenter;
import com.mh.tv.main.mvp.ui.adapter.MainTabAdapter;
import com.mh.tv.main.mvp.ui.fragment.CategoryFragment;
import com.mh.tv.main.mvp.ui.fragment.FeaturedFragment;
import com.mh.tv.main.mvp.ui.fragment.RecommendFragment;
import com.mh.tv.main.utility.ActivityNavigator;
import com.mh.tv.main.utility.LoginChecker;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.TimeTicker;
import com.mh.tv.main.widget.dialog.MainMenuDialog;
import com.mh.tv.main.widget.view.NewTitleView;
import com.open.leanback23.widget.HorizontalGridView;
import com.open.leanback23.widget.OnChildSelectedListener;
import com.open.leanback23.widget.OnChildViewHolderSelectedListener;
import com.open.leanback23.widget.VerticalGridView;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Serves as the MVP view for its presenter, as the navigator that tab fragments call back into,
 * and as the listener for the tab adapter.
 */
public class MainReplaceActivity extends com.jess.arms.base.BaseActivity<com.mh.tv.main.mvp.presenter.MainReplacePresenter> implements MainReplaceContract.MainReplaceView, IMainNavigator, MainTabAdapter.MainTabListener {
    FrameLayout frameLayout;
    NewTitleView titleView;
    FrameLayout llLayout;

    FrameLayout flLayout;

    ImageView loadingImage;

    /**
     * Tab row taken from the title view in initGridView; it stays null until then, which the
     * delayed focus task in initData checks.
     */
    private HorizontalGridView gridView;
    public MainTabAdapter adapter;
    /**
     * Each tab fragment is created lazily on first selection in switchFragment and kept for reuse,
     * so code that reaches a fragment by currentTab expects the matching one to have been created
     * already.
     */
    private RecommendFragment mineFragment;
    private FeaturedFragment selectedFragment;
    private CategoryFragment movieFragment;
    private CategoryFragment seriesFragment;
    private CategoryFragment varietyFragment;
    private CategoryFragment animeFragment;
    private TimeTicker timeTick;
    /**
     * The index in this list is the tab number used by switchFragment, isCurrentTabReady and the
     * back-key handling, so the order must match those switch cases.
     */
    private List<String> tabTitles = Arrays.asList("我的", "精选", "电影", "电视剧", "综艺", "动漫");
    /**
     * Vertical grid of each tab's fragment, keyed by tab number and filled through
     * registerGridView; registering a tab again replaces its entry.
     */
    private Map<Integer, VerticalGridView> gridViews = new HashMap<>();
    /**
     * 当前选中的tab
     */
    private int currentTab = 1;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component from the app component and a module bound to this view, then
        // injects the presenter and other dependencies into this activity.
        DaggerMainReplaceComponent.builder()
                .appComponent(appComponent)
                .mainReplaceModule(new MainReplaceModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Returns the layout resource that the base activity uses as its content.
        return R.layout.activity_main_replace;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The analytics session opened here is paired with the end call in onStop.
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
        // The title view's resume and pause mirror the activity lifecycle.
        titleView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        titleView.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the ticker registration and its listener so ticks no longer reach titleView;
        // this relies on initTimeTick having run in initData.
        timeTick.unregister(this);
        timeTick.setOnTimeTickListener(null);
        timeTick = null;
    }

    public void initTimeTick() {
        // Unregisters any previous ticker so that calling this twice does not leave two
        // registrations updating the clock.
        if (timeTick != null) {
            timeTick.unregister(this);
            timeTick = null;
        }
        timeTick = new TimeTicker();
        timeTick.register(this);
        // Each tick string goes to updateTime, which writes it into the title view.
        timeTick.setOnTimeTickListener(this::updateTime);
    }

    private void updateTime(String time) {
        titleView.setTimeText(time);
    }

    public void initLoginState() {
        //初始化登录按钮头像
        if (DataHelper.getBooleanSF(this, UserSession.IntentKeys.IS_LOGIN)) {
            titleView.getLoginBtn().setUser(StringUtils.nullToEmpty(UserSession.getUser().getNickName()),
                    StringUtils.nullToEmpty(UserSession.getUser().getAvatarUrl()));
        } else {
            titleView.getLoginBtn().reset();
        }
        // The presenter's initial load is requested here, so every call to initLoginState starts a
        // new load.
        mPresenter.loadInitialData();
        titleView.setOnClickListener2(this::onLoginClicked);
    }

    /**
     * 登录按钮点击事件
     */
    private void onLoginClicked(View v) {
        // When the login flag is already set, the session is checked through requestLogin;
        // otherwise the login screen opens directly.
        if (DataHelper.getBooleanSF(this, UserSession.IntentKeys.IS_LOGIN)) {
            requestLogin();
        } else {
            ActivityNavigator.startLogin(this);
        }
    }

    public void initGridView() {
        gridView = titleView.getGridView();
        adapter = new MainTabAdapter(this);
        gridView.setAdapter(adapter);
        adapter.setData(tabTitles);
        adapter.setLinstener(this);
        titleView.setContentLayout(llLayout);
        // Each tab view carries its tab number as its tag; selecting a child switches the content,
        // and a negative tag is ignored.
        gridView.getBaseGridViewLayoutManager().setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                int currentTab = (int) view.getTag();
                if (currentTab >= 0) {
                    switchFragment(currentTab);
                }
            }
        });
        // Key events on the tab row pass through handleKeyEvent before normal handling; returning
        // true there drops the event.
        gridView.setOnKeyInterceptListener(event -> handleKeyEvent(event));
    }

    private boolean handleKeyEvent(KeyEvent event) {
        // On D-pad up, the current tab's title is made bold, given the shape_tr background, and
        // the adapter's focus style is set; the event then continues.
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
            //当按下键时，标题加粗并且显示背景
            TextView textView = (TextView) ((LinearLayout) gridView.getBaseGridViewLayoutManager().getChildAt(adapter.getCurrentPosition())).getChildAt(0);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setBackgroundResource(R.drawable.shape_tr);
            adapter.setFocusStyle(true);
        } else if (event.getAction() == KeyEvent.ACTION_DOWN
                && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            //当按下键时，标题加粗并且显示背景
            if (!isCurrentTabReady()) {
                //当前界面在加载数据中，不能进行switch
                return true;
            }
            // Reached only when the current tab is ready, so moving down into the content is
            // blocked while its data is still loading.
            TextView textView = (TextView) ((LinearLayout) gridView.getBaseGridViewLayoutManager().getChildAt(adapter.getCurrentPosition())).getChildAt(0);
            textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            textView.setBackgroundResource(R.drawable.shape_tr);
            adapter.setFocusStyle(true);
        }
        // Returning false lets the grid handle the key normally after the styling above.
        return false;
    }

    /**
     * Records the tab first, even for unknown numbers, then replaces the content frame with that
     * tab's fragment, creating the fragment once. For example, tab 3 makes a CategoryFragment with
     * status 2 and navigator index 3; tabs 2, 3, 4 and 5 pass status 1, 2, 4 and 3. Any other
     * number shows no new fragment but still updates currentTab.
     */
    public void switchFragment(int currentTab) {
        this.currentTab = currentTab;
        switch (currentTab) {
            case 0:
                //我的
                if (mineFragment == null) {
                    mineFragment = RecommendFragment.newInstance();
                    mineFragment.setNavigator(this, 0);
                }
                // replace removes whatever fragment was in frameLayout; the cached instance is
                // reused on later visits to this tab.
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, mineFragment).commit();
                break;

            case 1:
                //精选
                if (selectedFragment == null) {
                    selectedFragment = FeaturedFragment.newInstance();
                    selectedFragment.setNavigator(this, 1);
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, selectedFragment).commit();
                break;

            case 2:
                //电影
                if (movieFragment == null) {
                    movieFragment = new CategoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 1);
                    movieFragment.setArguments(bundle);
                    movieFragment.setNavigator(this, 2);
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, movieFragment).commit();
                break;

            case 3:
                if (seriesFragment == null) {
                    seriesFragment = new CategoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 2);
                    seriesFragment.setArguments(bundle);
                    seriesFragment.setNavigator(this, 3);
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, seriesFragment).commit();
                break;

            case 4:
                if (varietyFragment == null) {
                    varietyFragment = new CategoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 4);
                    varietyFragment.setArguments(bundle);
                    varietyFragment.setNavigator(this, 4);
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, varietyFragment).commit();
                break;

            case 5:
                if (animeFragment == null) {
                    animeFragment = new CategoryFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("status", 3);
                    animeFragment.setArguments(bundle);
                    animeFragment.setNavigator(this, 5);
                }
                getSupportFragmentManager().beginTransaction().replace(R.id.frameLayout, animeFragment).commit();

                break;
            default:

                break;
        }
    }


    /**
     * 根据列表选中项是否在第一行更新标题栏
     */
    void updateTitleArrow(VerticalGridView verticalGridView, int currentTab) {
        // Returns early while the selected item's view holder is not bound yet, because its row
        // cannot be checked.
        if (verticalGridView.findViewHolderForAdapterPosition(verticalGridView.getSelectedPosition()) == null)
            return;
        // setAtTop becomes true only when the grid reports no earlier view in the selected item's
        // row.
        if (!verticalGridView.hasPreviousViewInSameRow(verticalGridView.getSelectedPosition())) {
            //第一行
            titleView.setAtTop(true);
        } else {
            titleView.setAtTop(false);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Views are looked up here rather than injected, so every method that uses them needs
        // initData to have run.
        frameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        titleView = (NewTitleView) findViewById(R.id.ctv_title);
        llLayout = (FrameLayout) findViewById(R.id.ll_layout);

        flLayout = (FrameLayout) findViewById(R.id.fl_layout);
        loadingImage = (ImageView) findViewById(R.id.img_loading);

        // The overlay appears at once and is hidden after 2000 ms, whatever the state of the data.
        loadLoadingImage();
        setLoadingVisible(true);

        new Handler().postDelayed(() -> hideLoading(), 2000);

        // Login state and the presenter load start before the tab row is set up.
        initLoginState();
        // The clock text is set right away so it is not blank until the first tick.
        titleView.setTimeText(TimeTicker.getCurrentTime());
        initTimeTick();
        initGridView();
        // 等tab布局完成后，把焦点放到默认tab上并加载对应页面
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs only if more than one tab child is laid out after 60 ms; otherwise this
                // task focuses no tab and shows no fragment. Child 1 matches the default
                // currentTab of 1.
                if (gridView != null && gridView.getLayoutManager().getChildCount() > 1) {
                    gridView.getLayoutManager().getChildAt(1).requestFocus();
                    switchFragment(currentTab);
                }
            }
        }, 60);
    }

    private void hideLoading() {
        setLoadingVisible(false);
    }

    public void setLoadingVisible(boolean visible) {
        // The container and the image inside it are toggled together.
        flLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        loadingImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showMessage(@NonNull String message) {
        // Fails fast on a null message before showing it as a snackbar.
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
    public void registerGridView(VerticalGridView gridView, int position) {
        // Stores the tab's grid and attaches a listener that, on each selection change, recomputes
        // the title's at-top state from the grid stored for this tab.
        gridViews.put(position, gridView);
        gridViews.get(position).setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int childPosition, int subposition) {
                updateTitleArrow(gridViews.get(position), position);
            }
        });
    }

    @Subscriber(tag = "login")
    public void refreshLogin(boolean isLogin) {
        // Handles the "login" event: true shows the session's nickname and avatar, with null
        // turned into empty strings; false shows the logged-out button.
        if (isLogin) {
            titleView.getLoginBtn().setUser(StringUtils.nullToEmpty(UserSession.getUser().getNickName()),
                    StringUtils.nullToEmpty(UserSession.getUser().getAvatarUrl()));
        } else {
            titleView.showLoggedOut();
        }
    }

    @Override
    public void showUpgrade(boolean forceUpgrade, String info, String link) {
        // The upgrade screen receives the info text as "data", the force flag as "status" and the
        // link as "url".
        Intent intent = new Intent(this, UpgradeActivity.class);
        intent.putExtra("data", info);
        intent.putExtra("status", forceUpgrade);
        intent.putExtra("url", link);
        //2秒后跳转到升级界面
        new Handler().postDelayed(() -> launchActivity(intent), 2000);
    }

    /**
     * Wraps startActivity so the delayed runnable in showUpgrade can launch the upgrade screen
     * after 2000 ms.
     */
    private void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onTokenReceived(String token, long memberId) {
        // Clears the saved login flag and posts false on the "login" tag, which refreshLogin turns
        // into the logged-out button. Only then are the new member id and token stored, and the
        // presenter is told after both are saved.
        DataHelper.setStringSF(this, UserSession.IntentKeys.IS_LOGIN, false);
        EventBus.getDefault().post(false, "login");
        UserSession.saveMemberId(this, memberId);
        UserSession.saveToken(this, token);
        mPresenter.onTokenSaved();

    }

    public void showExitDialog() {
        // Skips the dialog while the activity is finishing.
        if (!isFinishing()) {
            MainMenuDialog dialog = new MainMenuDialog(MainReplaceActivity.this);
            // The dialog's click listener closes this activity.
            dialog.setOnClickListener2(v -> onExitClicked(v));
            dialog.show();
        }
    }

    private void onExitClicked(View v) {
        finish();
    }

    /**
     * 获取tab上当前获取焦点的控件的位置
     *
     * @return 控件的位置
     */
    public int getFocusedIndex() {
        // Checks layout children 0 to 5, which are child indexes in the layout manager rather than
        // adapter positions; returns -1 when none of them has focus.
        for (int i = 0; i < 6; i++) {
            if (titleView.getGridView().getLayoutManager().getChildAt(i).isFocused()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * tab上的返回键点击事件
     */
    public void handleBackPress() {
        // No focused tab means focus is in the content: the current tab's fragment runs
        // onBackToTab and focus moves to the tab view at currentTab. Back pressed while a tab has
        // focus opens the exit dialog instead.
        if (getFocusedIndex() == -1) {//当前tab无焦点，焦点回归到tab上
            switch (currentTab) {
                case 0:
                    mineFragment.onBackToTab();
                    break;
                case 1:
                    selectedFragment.onBackToTab();
                    break;
                case 2:
                    movieFragment.onBackToTab();
                    break;
                case 3:
                    seriesFragment.onBackToTab();
                    break;
                case 4:
                    varietyFragment.onBackToTab();
                    break;
                case 5:
                    animeFragment.onBackToTab();
                    break;
                default:
                    break;
            }
            // findViewByPosition uses the adapter position, so the tab for currentTab must be laid
            // out.
            titleView.getGridView().getLayoutManager().findViewByPosition(currentTab).requestFocus();
        } else {//当前tab有焦点，弹出退出对话框
            showExitDialog();
        }
    }

    /**
     * 焦点重新切回到当前的tab
     */
    public void refocusCurrentTab() {
        // Follows the same return-to-tab path as handleBackPress, but does nothing when a tab
        // already has focus.
        if (getFocusedIndex() == -1) {//当前tab无焦点，焦点回归到tab上
            switch (currentTab) {
                case 0:
                    mineFragment.onBackToTab();
                    break;
                case 1:
                    selectedFragment.onBackToTab();
                    break;
                case 2:
                    movieFragment.onBackToTab();
                    break;
                case 3:
                    seriesFragment.onBackToTab();
                    break;
                case 4:
                    varietyFragment.onBackToTab();
                    break;
                case 5:
                    animeFragment.onBackToTab();
                    break;
                default:
                    break;
            }
            titleView.getGridView().getLayoutManager().findViewByPosition(currentTab).requestFocus();
        }
    }

    public void requestLogin() {
        // LoginChecker decides the outcome: on success the presenter fetches user info, and on
        // failure the login screen opens.
        LoginChecker.check(this, new ILoginCallback() {
            @Override
            public void onSuccess() {
                //登录成功
                mPresenter.requestUserInfo();
            }

            @Override
            public void onFail() {
                //登录失败
                ActivityNavigator.startLogin(MainReplaceActivity.this);
            }
        });
    }


    /**
     * Tab 0 is always ready; tabs 1 to 5 defer to their fragment's isReady, and any other value
     * reports not ready. handleKeyEvent uses this to hold back D-pad down.
     */
    public boolean isCurrentTabReady() {
        switch (currentTab) {
            case 0:
                return true;
            case 1:
                return selectedFragment.isReady();
            case 2:
                return movieFragment.isReady();
            case 3:
                return seriesFragment.isReady();
            case 4:
                return varietyFragment.isReady();
            case 5:
                return animeFragment.isReady();
            default:
                break;
        }
        return false;
    }

    @Subscriber(tag = "finish")
    public void finishApp(String msg) {
        // Closes the screen on any "finish" event; the message is not read.
        finish();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Back with any action other than ACTION_UP, including key repeats, runs handleBackPress
        // and is consumed; other keys and the back key's ACTION_UP go to the default dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() != KeyEvent.ACTION_UP) {
            handleBackPress();
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 加载loading页
     */
    private void loadLoadingImage() {
        // RESOURCE disk caching stores the decoded, transformed image rather than the source data.
        RequestOptions requestOptions = new RequestOptions().
                diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this)
                .load(R.mipmap.loading_img)
                .apply(requestOptions)
                .into(loadingImage);
    }
}
