/*
 * Hosts the TV home screen: a title bar whose horizontal category grid drives a paged content
 * area, a timed loading overlay, the login and account display, and an exit dialog. initData looks
 * up the views and builds the category grid before the pager, because initViewPager and the grid's
 * selection listener both need categoryGrid and viewPager. selectedIndex records the current page:
 * the pager listener updates it, and the back handling, focus reset and top-of-page check read it
 * to find the current CardHost page. Login state comes from presenter callbacks and from EventBus
 * events tagged "login", while "auto_slide" events move between tabs.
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
import com.jess.arms.utils.DataHelper;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.MainComponent;
import com.mh.tv.main.di.module.MainModule;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.callback.GridSelectListener;
import com.mh.tv.main.mvp.callback.StateCallback;
import com.mh.tv.main.mvp.contract.ChannelAccountContract;
import com.mh.tv.main.mvp.presenter.MainPresenter;
import com.mh.tv.main.mvp.ui.adapter.MainPagerAdapter;
import com.mh.tv.main.mvp.ui.adapter.TitleHeadAdapter;
import com.mh.tv.main.mvp.ui.bean.response.HotPermissionResponse;
import com.mh.tv.main.utility.DialogUtils;
import com.mh.tv.main.utility.LoginNavigator;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.utility.ToastUtils;
import com.mh.tv.main.utility.WindowUtils;
import com.mh.tv.main.utility.mobclick.eventBean.VisitChannelEvent;
import com.mh.tv.main.widget.dialog.ExitDialog;
import com.mh.tv.main.widget.view.CardHost;
import com.mh.tv.main.widget.view.NewTitleView;
import com.mh.tv.main.widget.view.TvViewPager;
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

public class MainActivity extends BaseActivity<MainPresenter> implements ChannelAccountContract.ChannelAccountView, GridSelectListener{

    private TvViewPager viewPager;
    private NewTitleView titleView;
    private MainPagerAdapter pagerAdapter;
    private FrameLayout contentLayout,loadingLayout;
    private HorizontalGridView categoryGrid;
    private ImageView loadingImage;
    public TitleHeadAdapter categoryAdapter;
    /**
     * Tab labels in page order. They are passed to the category adapter, and their size sets the
     * right-hand limit in PageAutoSlideRight.
     */
    private List<String> tabNames = Arrays.asList("我的","专题","排行榜","精选","热门","电影","电视剧","综艺","动漫");
    /**
     * Grids reported by pages through onGridReady, keyed by page position. A later report for the
     * same position replaces the earlier grid.
     */
    private Map<Integer,VerticalGridView> gridViews = new HashMap<>();
    /**
     * Index of the page on screen. It starts at 3, the fourth tab, and onPageSelected keeps it in
     * step with the pager.
     */
    private int selectedIndex = 3;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.resetRetryTimes(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FlurryAgent.onStartSession(this);
        // Runs on every start, not only on creation, so the presenter is asked again each time the
        // screen comes back.
        mPresenter.loadHotPermission();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title view refreshes only while the activity is resumed, because onPause stops it;
        // keep the two calls paired.
        titleView.startRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        titleView.stopRefresh();
    }

    @Override
    protected void onStop() {
        super.onStop();
        FlurryAgent.onEndSession(this);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Dagger builds the component with this activity passed to MainModule and injects fields
        // such as mPresenter, which the methods here use.
        MainComponent.builder().initialize(appComponent).mainModule(new MainModule(this)).build().inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_main;
    }

    /**
     * When AppConfig allows, shows the user's nickname and avatar, with null values turned into
     * empty strings; otherwise shows the logged-out state. In both cases it asks the presenter for
     * an update check and installs the login click handler.
     */
    public void initLoginButton() {
        if (AppConfig.isAllowed(this)) {
            titleView.getLoginBtn().showUser(StringUtils.emptyIfNull(AppConfig.getUserInfo().getNickName()), StringUtils.emptyIfNull(AppConfig.getUserInfo().getAvatarUrl()));
        } else {
            titleView.getLoginBtn().showLoggedOut();
        }
        mPresenter.checkAppUpdate();
        titleView.setOnClickListener2(this::onLoginButtonClicked);
    }

    /**
     * When AppConfig already allows, the click opens the confirm dialog, where confirm logs out
     * and cancel goes to login; otherwise it goes straight to the login screen.
     */
    private void onLoginButtonClicked(View view) {
        if (AppConfig.isAllowed(this)) {
            showLoginDialog();
        } else {
            LoginNavigator.startLogin(this);
        }
    }

    public void initCategoryGrid() {
        categoryGrid = titleView.getGridView();
        categoryAdapter = new TitleHeadAdapter(this);
        categoryGrid.setAdapter(categoryAdapter);
        categoryAdapter.setTitles(tabNames);
        titleView.attachTitleHelper(contentLayout);

        // Each item's tag holds its page index. Selecting an item with a tag of 0 or more switches
        // the pager, while a negative tag leaves the pager where it is.
        categoryGrid.getBaseGridViewLayoutManager().setOnChildSelectedListener(new OnChildSelectedListener() {
            @Override
            public void onChildSelected(ViewGroup parent, View view, int position, long id) {
                int index = (int)view.getTag();
                if(index>=0){
                    viewPager.setCurrentItem(index);
                }
            }
        });
        // onCategoryKey filters key events before the grid acts on them.
        categoryGrid.setOnKeyInterceptListener(this::onCategoryKey);
    }

    /**
     * On key-down, Up restores the highlight with title focus. Down is consumed by returning true
     * when isCurrentPageAtTop is false; otherwise it applies the highlight and clears title focus.
     * Returning false lets the grid handle the key as usual.
     */
    private boolean onCategoryKey(KeyEvent event) {
        if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode()==KeyEvent.KEYCODE_DPAD_UP){
            setCategoryHighlight(true);
        }else if(event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode()==KeyEvent.KEYCODE_DPAD_DOWN){
            if(!isCurrentPageAtTop()) return true;
            setCategoryHighlight(false);
        }
        return false;
    }

    /**
     * Reads the child at selectedIndex from the grid's layout manager, so that child must be laid
     * out. It bolds the child's first TextView, sets its background, tells the adapter to skip
     * focus styling and passes the flag to the title view's focus.
     */
    public void setCategoryHighlight(boolean isShowTitle) {
        LinearLayout linearLayout = (LinearLayout)categoryGrid.getBaseGridViewLayoutManager().getChildAt(selectedIndex);
        TextView tv = (TextView)linearLayout.getChildAt(0);
        tv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        tv.setBackgroundResource(R.drawable.shape_tr);
        categoryAdapter.setSkipFocusStyle(true);
        if(isShowTitle){
            titleView.setFoucs(true);
        }else{
            titleView.setFoucs(false);
        }
    }

    /**
     * The pager opens on selectedIndex and the grid is focused and selected at the same index, so
     * both start on the fourth tab.
     */
    public void initViewPager() {
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(selectedIndex);
        categoryGrid.requestFocus();
        categoryGrid.setSelectedPosition(selectedIndex);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps selectedIndex current for the back handling and the top check. Only
                // positions above 1 build a visit event, with id position minus 1; for example,
                // page 5 gives module 4.
                selectedIndex = position;
                if(position>1){
                    reportChannelVisit(position-1);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    private void reportChannelVisit(int moduleId) {
        VisitChannelEvent visitChannelEvent = new VisitChannelEvent();
        visitChannelEvent.setModuleId(moduleId);
    }

    /**
     * Returns early while the selected item has no view holder yet. Otherwise it shows the title
     * when the selected item has no earlier item in its row and hides it when it has one.
     */
    void updateTitleFocus(VerticalGridView vGridView){
        if(vGridView.findViewHolderForAdapterPosition(vGridView.getSelectedPosition())==null) return;
        if (!vGridView.hasPreviousViewInSameRow(vGridView.getSelectedPosition())) {
            titleView.showTitle(true);
        }else{
            titleView.showTitle(false);
        }
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        viewPager = findViewById(R.id.vp);
        titleView = (NewTitleView) findViewById(R.id.ctv_title);
        contentLayout = (FrameLayout) findViewById(R.id.ll_layout);
        loadingLayout = (FrameLayout) findViewById(R.id.fl_layout);
        loadingImage = (ImageView) findViewById(R.id.img_loading);
        // The category grid must exist before initViewPager, which focuses it and selects
        // selectedIndex.
        initCategoryGrid();
        loadLoadingImage();
        setLoadingVisible(true);
        // The overlay is hidden after a fixed 3000 ms, whatever the loading state.
        new Handler().postDelayed(() -> hideLoading(), 3000);
        initLoginButton();
        initViewPager();
    }

    public void hideLoading() {
        setLoadingVisible(false);
    }

    /**
     * Hiding also removes loadingLayout from contentLayout. Nothing here adds it back, so showing
     * it again afterwards only changes its visibility.
     */
    public void setLoadingVisible(boolean b) {
        loadingLayout.setVisibility(b ? View.VISIBLE : View.GONE);
        if (!b) {
            contentLayout.removeView(loadingLayout);
        }
    }

    @Override
    public void onGridReady(VerticalGridView rowsView, int position) {
        // Stores the page's grid, and on every item selection in it checks again whether the title
        // is shown. The listener reads the map by position, so it uses whichever grid was stored
        // there last.
        gridViews.put(position, rowsView);
        gridViews.get(position).setOnChildViewHolderSelectedListener(new OnChildViewHolderSelectedListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int p, int subposition) {
                updateTitleFocus(gridViews.get(position));
            }
        });
    }
    @Override
    public void showAccountStatus(boolean isSuccess, String nickName, String portraitUrl) {
    }
    @Override
    public void onLoggedOut(String token,long uid) {
        // The login flag is cleared and "login" is posted with false, so refreshLogin resets the
        // button. The new uid and token are stored before the presenter's loadUserInfo runs.
        DataHelper.setBooleanSF(this, AppConfig.ConfigKeys.keyIsLogin, false);
        EventBus.getDefault().post(false, "login");
        AppConfig.setUid(this, uid);
        AppConfig.setAuthToken(this, token);
        mPresenter.loadUserInfo();
    }
    @Override
    public void showAccountPermissions(HotPermissionResponse hpResponse) {
        // The response is saved before the checks, and the label is set only when AppConfig
        // allows. A restDays of 0 or less shows the expired label. Any positive count shows the
        // permanent label, for example 30 days, and exactly 1 also shows a one-day toast.
        AppConfig.saveHotPermission(this, hpResponse);
        if (AppConfig.isAllowed(this)) {
            if (hpResponse.getRestDays() <= 0) {
                titleView.getPermissionBtn().setText("热门观影: 已到期");
            } else {
                if (hpResponse.getRestDays() == 1) {
                    ToastUtils.showToast(this, getResources().getString(R.string.rest_1_day));
                }
                titleView.getPermissionBtn().setText("热门观影: " + "永久期限");
            }
        }
    }

    public void showExitDialog() {
        // No dialog is shown once the activity is finishing.
        if (isFinishing()) return;
        ExitDialog exitDialog = new ExitDialog(this);
        exitDialog.setOnClickListener2(this::exitApp);
        exitDialog.show();
    }

    /**
     * Ends the whole process, not only this activity.
     */
    private void exitApp(View view) {
        android.os.Process.killProcess(android.os.Process.myPid());
        this.finish();
    }

    /**
     * Does nothing before the pager is built. When the title is hidden, back returns focus to the
     * tabs; only when the title is already shown does it offer the exit dialog.
     */
    public void handleBackPress() {
        if(pagerAdapter==null) return;
        if(!titleView.isTitleShown()) {
            resetCategoryFocus();
        }else{
            showExitDialog();
        }
    }

    /**
     * Acts only while the title is hidden: it refreshes the current CardHost page and moves focus
     * back to that page's tab.
     */
    public void resetCategoryFocus() {
        if(pagerAdapter==null) return;
        if(!titleView.isTitleShown()) {
            CardHost cardHost = (CardHost) pagerAdapter.getPages().get(selectedIndex);
            cardHost.onRefresh();
            categoryGrid.requestFocus();
            categoryGrid.setSelectedPosition(selectedIndex);
        }
    }

    /**
     * Returns false before the pager exists; otherwise it returns the current page's hasMore
     * result, which onCategoryKey uses to decide whether Down is consumed.
     */
    public boolean isCurrentPageAtTop(){
        if(pagerAdapter==null) return false;
        CardHost cardHost = (CardHost) pagerAdapter.getPages().get(selectedIndex);
        return cardHost.hasMore();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is always consumed here, so the default finish never runs; handleBackPress decides
        // what happens instead.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 显示退出dialog
     */
    public void showLoginDialog() {
        DialogUtils.showConfirmDialog(this, new StateCallback() {
            @Override
            public void onConfirm() {
                mPresenter.logout();
            }

            @Override
            public void onCancel() {
                LoginNavigator.startLogin(MainActivity.this);
            }
        });
    }

    /**
     * Action 1 targets one tab left and action 2 one tab right. At the ends (0 and tabNames.size()
     * - 1, which is 8) it returns without moving focus, but the current page has already been
     * refreshed. Any other action keeps the current tab. The move is made by selecting the tab in
     * the grid, whose child-selected listener switches the pager; for example, on page 3, action 2
     * selects tab 4.
     */
    @Subscriber(tag = "auto_slide")
    public void PageAutoSlideRight(int action) {
        int currentItem = viewPager.getCurrentItem();
        CardHost cardHost = (CardHost) pagerAdapter.getPages().get(currentItem);
        cardHost.onRefresh();
        switch (action){
            case 1:
                if(currentItem==0) return;
                currentItem = currentItem - 1;
                break;
            case 2:
                if(currentItem==tabNames.size()-1) return;
                currentItem = currentItem + 1;
                break;
        }
        titleView.showTitle(true);
        categoryGrid.requestFocus();
        categoryGrid.setSelectedPosition(currentItem);
    }

    @Subscriber(tag = "login")
    public void refreshLogin(boolean isLogin) {
        if (isLogin) {
            titleView.getLoginBtn().showUser(StringUtils.emptyIfNull(AppConfig.getUserInfo().getNickName()), StringUtils.emptyIfNull(AppConfig.getUserInfo().getAvatarUrl()));
        } else {
            titleView.setupLoginButton();
        }
    }

    private void loadLoadingImage() {
        RequestOptions options = new RequestOptions();
        // With Glide's RESOURCE strategy, the decoded image is cached on disk.
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this).load(R.mipmap.loading_img).apply(options).into(loadingImage);
    }

    /**
     * Starts the given intent from the given activity when run, and holds strong references to
     * both for as long as it lives.
     */
    static class StartIntentRunnable implements Runnable {
        final MainActivity activity;
        final Intent intent;

        StartIntentRunnable(MainActivity mainActivity, Intent intent) {
            this.activity = mainActivity;
            this.intent = intent;
        }

        @Override
        public void run() {
            this.activity.startActivity(this.intent);
        }
    }
}
