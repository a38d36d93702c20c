/*
 * Filter screen with a vertical list of category entries on the left and, for the focused entry, a
 * grid fragment swapped into the ll_layout container. initData builds the adapter first, then
 * reads the intent extras and asks the presenter for child types. The presenter answers through
 * showChildTypes, which puts a synthetic filter entry at index 0 and builds one fragment per
 * entry, so list positions and indices into fragments match. Focus callbacks from the list and the
 * grids swap fragments, show or hide the title bar, and steer D-pad moves. The title bar's login
 * button follows the "login" EventBus tag and a logout/login confirm dialog.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.FocusFinder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.DataHelper;
import com.jess.arms.utils.Preconditions;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.DaggerFiltrateComponent;
import com.mh.tv.main.di.module.FiltrateModule;
import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.callback.GridSelectListener;
import com.mh.tv.main.mvp.callback.PageCallback;
import com.mh.tv.main.mvp.callback.StateCallback;
import com.mh.tv.main.mvp.contract.AccountContract;
import com.mh.tv.main.mvp.presenter.FiltratePresenter;
import com.mh.tv.main.mvp.ui.adapter.MovieFiltrateAdapter;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieTypeResponse;
import com.mh.tv.main.mvp.ui.fragment.FiltrateNewFragment;
import com.mh.tv.main.utility.DialogUtils;
import com.mh.tv.main.utility.LoginNavigator;
import com.mh.tv.main.utility.StringUtils;
import com.mh.tv.main.widget.view.CommonTitleView;
import com.mh.tv.main.widget.view.FocusKeepRecyclerView;
import com.mh.tv.main.widget.view.NewFrameLayout;
import com.open.leanback23.widget.VerticalGridView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * 筛选界面
 */
public class FiltrateActivity extends BaseActivity<FiltratePresenter> implements AccountContract.AccountView, PageCallback, GridSelectListener, FiltratePresenter.FiltrateCallback, NewFrameLayout.OnFocusSearchListener {

    /**
     * Vertical list of category entries; its current focus position is used as the index into
     * fragments throughout.
     */
    @BindView(R.id.rw_list)
    FocusKeepRecyclerView rwList;

    @BindView(R.id.tv_movie)
    TextView mTvMovie;

    @BindView(R.id.progressBar)
    ImageView mProgressBar;

    @BindView(R.id.ctv_title)
    CommonTitleView mCommonTitleView;

    @BindView(R.id.fl_layout)
    NewFrameLayout mNewFrameLayout;

    @BindView(R.id.ll_layout)
    FrameLayout mLayout;

    //当前位置
    private int position;
    //当前状态
    private int status;
    //焦点位置
    private int[] focusPositions;

    /**
     * Created in initRecyclerView, which initData runs before initFromIntent because
     * selectPosition writes to this adapter.
     */
    private MovieFiltrateAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * Category list passed in by the caller under the "data" extra; it is handed to the presenter
     * and copied into every fragment's arguments.
     */
    private ArrayList<MovieTypeResponse> movieTypes;

    /**
     * Set by onMoveUp and read by onFocusSearch to decide whether a downward move from the title
     * bar lands on the list (true) or the current grid (false).
     */
    public boolean searchFocused = false;

    /**
     * When true, the next onFilterFocusChange swaps the fragment even if focus stayed on the same
     * entry, then clears the flag.
     */
    private boolean pendingRefresh = false;

    /**
     * One fragment per adapter entry, filled by createFragments in adapter order, so index i shows
     * the grid for list entry i.
     */
    private List<FiltrateNewFragment> fragments = new ArrayList<>();

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Injects the presenter, with a module that wraps this activity as its view.
        DaggerFiltrateComponent.builder()
                .appComponent(appComponent)
                .filtrateModule(new FiltrateModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_filtrate;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadLoadingImage();
        initLoginButton();
        initRecyclerView();
        mCommonTitleView.attachTitleHelper(mNewFrameLayout);
        mNewFrameLayout.setOnFocusSearchListener(this);
        initFromIntent();
    }

    public void initFromIntent() {
        // Reads the extras and selects the list entry before the child types arrive; the "data"
        // list must be present, because its size sets the length of focusPositions.
        position = getIntent().getIntExtra("position", 0);
        status = getIntent().getIntExtra("status", 1);//默认显示电影
        movieTypes = getIntent().getParcelableArrayListExtra("data");
        selectPosition(position);
        focusPositions = new int[movieTypes.size() + 1];
        // The view is attached before filterChildTypes so the presenter's showChildTypes callback
        // can reach this activity.
        mPresenter.setView(this);
        mPresenter.filterChildTypes(movieTypes);
        showTitleForStatus(status);
    }

    /**
     * Maps status 1 to 4 to the section title; any other value leaves the current text unchanged.
     */
    public void showTitleForStatus(int status){
        switch (status){
            case 1:
                mTvMovie.setText("电影");
                break;
            case 2:
                mTvMovie.setText("电视剧");
                break;
            case 3:
                mTvMovie.setText("动漫");
                break;
            case 4:
                mTvMovie.setText("综艺");
                break;
        }
    }

    /**
     * Turns the caller's position into an adapter index shifted by one to leave room for the
     * filter entry at index 0: position 2 selects index 3, while 5 selects index 0. Values outside
     * 0 to 5 leave the selection as it is.
     */
    public void selectPosition(int position) {
        switch (position) {
            case 5:
                adapter.setSelectedIndex(0);
                break;
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                adapter.setSelectedIndex(position + 1);
                break;
        }
    }

    /**
     * Shows the stored nickname and avatar when AppConfig allows it, otherwise the default button,
     * and routes clicks to onLoginClicked.
     */
    public void initLoginButton() {
        if (AppConfig.isAllowed(this)) {
            mCommonTitleView.getLoginBtn().setLoginInfo(StringUtils.toSafeString(AppConfig.getUserInfo().getNickName()), StringUtils.toSafeString(AppConfig.getUserInfo().getAvatarUrl()));
        } else {
            mCommonTitleView.getLoginBtn().resetToDefault();
        }
        mCommonTitleView.setOnClickListener1(view -> onLoginClicked(view));
    }

    /**
     * When AppConfig allows it, a click asks for confirmation through showLoginDialog; otherwise
     * it opens the login screen directly.
     */
    private void onLoginClicked(View view) {
        if (AppConfig.isAllowed(this)) {
            showLoginDialog();
        } else {
            LoginNavigator.navigateToLogin(this);
        }
    }

    public void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        rwList.setLayoutManager(layoutManager);
        adapter = new MovieFiltrateAdapter();
        adapter.setListener(this);
        rwList.setAdapter(adapter);
    }

    public int[] getFocusPositions() {
        return focusPositions;
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    /**
     * Last list position reported with status 1; starts at -1 so the first such report always
     * counts as a change.
     */
    int lastFocusedPosition = -1;

    boolean forceRefresh = false ;
    @Override
    public void onFilterFocusChange(int focusPosition, int status) {
        if((lastFocusedPosition != focusPosition && status == 1) || pendingRefresh){
            forceRefresh = true ;
            pendingRefresh = false ;
            setAdapterHasFocus(false);
            mCommonTitleView.setTitleShown(true);
            showFragment(focusPosition);
        }
        if(status == 1){
            lastFocusedPosition = focusPosition;
        }

    }

    @Override
    public void onHeadMoveRight() {
        // Relies on fragments being aligned with list positions; the fragment under the focused
        // entry selects all of its rows.
        fragments.get(rwList.getCurrentFocusPosition()).selectAllRows();
    }

    @Override
    public void onMoveUp(boolean focused) {
        searchFocused = focused;
        mCommonTitleView.getSearchBtn().resetToDefault();
    }

    public  void requestCurrentFocus(){
        // The focused entry's view must be attached, because the result of findViewByPosition is
        // used directly.
        rwList.getLayoutManager().findViewByPosition(rwList.getCurrentFocusPosition()).requestFocus();
    }

    public VerticalGridView getCurrentGridView(){
        return fragments.get(rwList.getCurrentFocusPosition()).getGridView2() ;
    }

    // 标题栏按钮向下时移到列表或当前网格,列表项向右时移到当前网格
    @Override
    public View onFocusSearch(View focused, int direction) {
        // First downward move from a title button while searchFocused is set: the flag is cleared
        // and focus goes to the list.
        if((mCommonTitleView.getSearchBtn().isFocused()|| mCommonTitleView.getLoginBtn().isFocused()) && searchFocused && direction == View.FOCUS_DOWN){
            searchFocused = false;
            return rwList;
        }
        // With the flag clear, a downward move from a title button goes straight to the grid of
        // the current fragment.
        if((mCommonTitleView.getSearchBtn().isFocused() || mCommonTitleView.getLoginBtn().isFocused()) && direction == View.FOCUS_DOWN && !searchFocused){
            return fragments.get(rwList.getCurrentFocusPosition()).getGridView2();
        }
        // Loops over the adapter's item count and checks the layout manager's attached children.
        // Indices past the attached ones give null, which fails the instanceof test and is
        // skipped. A right move from a row whose first child holds focus goes to the current grid.
        for (int i = 0 ; i < adapter.getItems().size() ; i++){
            if( rwList.getLayoutManager().getChildAt(i) instanceof RelativeLayout){
                RelativeLayout layout = (RelativeLayout)rwList.getLayoutManager().getChildAt(i);
                if(layout.getChildAt(0) != null && direction == View.FOCUS_RIGHT && ((RelativeLayout)rwList.getLayoutManager().getChildAt(i)).getChildAt(0).isFocused()){
                    return  getCurrentGridView();
                }
            }
        }
        // Every other case falls back to the platform's focus search inside the root frame.
        return FocusFinder.getInstance().findNextFocus(mNewFrameLayout, focused, direction);
    }

    private void loadLoadingImage() {
        // Animated loading image for the progress view; only the decoded resource is cached on
        // disk.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this).load(R.mipmap.loading_img)
                .apply(requestOptions)
                .into(mProgressBar);
    }

    public void setProgressVisible(boolean isVisible) {
        mProgressBar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Skips the title update while the grid's selected item has no bound view holder yet, for
     * example before its first layout.
     */
    void refreshTitleForGrid(VerticalGridView gv, int position) {
        if (gv.findViewHolderForAdapterPosition(gv.getSelectedPosition()) == null) {
            return;
        }
        updateTitleVisibility(gv, position);
    }

    public void updateTitleVisibility(VerticalGridView gridView, int position) {
        // On the filter entry (list position 0) the title shows while the grid selection is 0 to
        // 3: selection 2 shows it and 5 hides it. On other entries it shows only when the grid
        // reports no earlier item in the selected item's row.
        if (rwList.getCurrentFocusPosition() == 0) {
            if (gridView.getSelectedPosition() >= 0 && gridView.getSelectedPosition() < 4) {
                mCommonTitleView.setTitleShown(true);
            } else {
                mCommonTitleView.setTitleShown(false);
            }
        } else if (!gridView.hasPreviousViewInSameRow(gridView.getSelectedPosition())) {
            mCommonTitleView.setTitleShown(true);
        } else {
            mCommonTitleView.setTitleShown(false);
        }
    }

    @Subscriber(tag = "login")
    public void refreshLogin(boolean isLogin) {
        if (isLogin) {
            mCommonTitleView.getLoginBtn().setLoginInfo(StringUtils.toSafeString(AppConfig.getUserInfo().getNickName()), StringUtils.toSafeString(AppConfig.getUserInfo().getAvatarUrl()));
        } else {
            mCommonTitleView.setLoginText();
        }
    }

     @Override
     public  void showChildTypes(ArrayList<MovieChildResponse> responses){
         // Builds a new list with the "筛选" entry first and the presenter's results after it. Three
         // results give four adapter items and four fragments.
         ArrayList<MovieChildResponse> responses1 = new ArrayList<>();
         MovieChildResponse movieChildResponse=new MovieChildResponse();
         movieChildResponse.setClassifyName("筛选");
         responses1.add(movieChildResponse);
         responses1.addAll(responses);
         adapter.setItems(responses1);
         createFragments(responses1);
     }

    /**
     * The uid and token are stored before the user info is reloaded. Subscribers on the "login" tag receive
     * false.
     */
    @Override
    public void onLoggedOut(String token, long uid) {
        // The stored login flag is cleared before the login event is posted.
        DataHelper.setBooleanSF(this, AppConfig.ConfigKeys.keyIsLogin, false);
        AppConfig.setUid(this, uid);
        AppConfig.setAuthToken(this, token);
        EventBus.getDefault().post(false, "login");
        mPresenter.loadUserInfo();
    }

    /**
     * Each fragment gets the full category list and the status as "plateId". Entry 0 is marked
     * with status true and the fixed id -11111; the others carry their own entry's id. The index
     * passed to setOnFilterChangedListener lets focus reports name their list entry.
     */
    public void createFragments(ArrayList<MovieChildResponse> movieChildResponses){
        for (int i = 0 ; i < movieChildResponses.size() ; i ++){
            FiltrateNewFragment fragment = new FiltrateNewFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("data",movieTypes);
            bundle.putInt("plateId",status);
            if(i == 0){
                bundle.putBoolean("status",true);
                bundle.putInt("id",-11111);
            }else{
                bundle.putBoolean("status",false);
                bundle.putInt("id",movieChildResponses.get(i).getId());
            }
            fragment.setArguments(bundle);
            fragment.setOnFilterChangedListener(this,i);
            fragments.add(fragment);
        }

    }

    public  void showFragment(int index){
        // Replaces whatever fragment the container holds. commitAllowingStateLoss lets the swap go
        // through even after the activity's state has been saved, instead of throwing.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.ll_layout,fragments.get(index));
        transaction.commitAllowingStateLoss();
    }

    /**
     * Asks the current fragment's grid view whether it is on its last row. isCurrentFragmentReady
     * below asks the fragment itself.
     */
    public boolean isOnLastRow(){
        return fragments.get(rwList.getCurrentFocusPosition()).getGridView2().isLastRow() ;
    }

    @Override
    public void onGridReady(VerticalGridView gridView, int position) {
        refreshTitleForGrid(gridView, position);
    }

    public void showLoginDialog() {
        // On confirm the presenter logs out; on cancel the login screen opens instead.
        DialogUtils.showConfirmDialog(this, new StateCallback() {
            @Override
            public void onConfirm() {
                mPresenter.logout();
            }

            @Override
            public void onCancel() {
                LoginNavigator.navigateToLogin(FiltrateActivity.this);
            }
        });
    }


    /**
     * Turns key handling in the list adapter on or off. onFilterFocusChange turns it off whenever
     * it swaps the fragment.
     */
    public void setAdapterHasFocus(boolean isFocused){
        adapter.setKeyEnabled(isFocused);
    }

    public boolean isCurrentFragmentReady(){
        return fragments.get(rwList.getCurrentFocusPosition()).isLastRow();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title bar's refresh runs only while the activity is in the foreground; onPause stops
        // it.
        mCommonTitleView.startRefresh();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mCommonTitleView.stopRefresh();
    }
}
