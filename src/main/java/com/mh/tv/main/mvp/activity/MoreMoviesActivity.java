/*
 * Screen that pages through a movie list for one clarity id and shows it in an embedded
 * MoreMoviesFragment. Dagger injects the presenter in setupActivityComponent. initData then reads
 * the intent extras, finds the fragment and requests page 1. The presenter answers through the
 * MainMovieView callbacks: rows go to the fragment, the fragment's load-more is ended as complete
 * or as no more, and the two spinners and the no-data panel are toggled. While the no-data panel
 * is up the fragment is hidden, and only a later batch of movies shows it again.
 */
package com.mh.tv.main.mvp.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.jess.arms.di.component.AppComponent;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.ActivityComponent2;
import com.mh.tv.main.di.module.MoreMoviesModule;
import com.mh.tv.main.mvp.contract.MainMovieContract;
import com.mh.tv.main.mvp.presenter.MoreMoviesPresenter;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.fragment.MoreMoviesFragment;
import com.mh.tv.main.utility.StringUtils;
import com.open.leanback23.widget.TitleHelper;

import java.util.List;

public class MoreMoviesActivity extends com.jess.arms.base.BaseActivity<MoreMoviesPresenter> implements MainMovieContract.MainMovieView{
    @BindView(R.id.progressBar)
    ImageView mLoadingBar;
    @BindView(R.id.rl_nodata)
    RelativeLayout mRlNodata;
    @BindView(R.id.img_nodata)
    ImageView mImgNodata;
    @BindView(R.id.tv_nodata)
    TextView mTvNodata;
    @BindView(R.id.title_text)
    TextView mTitleText;
    @BindView(R.id.progressBar_center)
    ImageView mProgressBarCenter;
    @BindView(R.id.ll_title)
    LinearLayout mLlTitle;
    @BindView(R.id.rl_layout)
    RelativeLayout mRlLayout;
    private TitleHelper titleHelper;
    private boolean titleShown = true;
    /**
     * Read from the clarity_id extra and sent with every page request; it is 0 when the extra is
     * absent.
     */
    private int clarityId;
    private String title;
    /**
     * Every presenter callback that touches the list goes through this field, so it must be set
     * before the first load.
     */
    MoreMoviesFragment fragment;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_more_movies;
    }
    /**
     * clear=true restarts at page 1. Otherwise it asks for the page that mPresenter.getPageIndex() reports.
     */
    public void loadMovies(boolean clear){
        if (clear) {
            mPresenter.loadMovies(clarityId, 1);
        } else {
            // The page number comes from the presenter; this activity keeps no page count of its
            // own.
            mPresenter.loadMovies(clarityId, mPresenter.getPageIndex());
        }
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        loadLoadingImages();
        initTitleHelper(mRlLayout);
        clarityId = getIntent().getIntExtra("clarity_id",0);
        title = getIntent().getStringExtra("title");
        mTitleText.setText(StringUtils.toDisplayText(title));
        // Found before loadMovies(true) below, so callbacks from the first load reach a set field;
        // a layout without cardsFragment leaves it null.
        fragment = (MoreMoviesFragment) getFragmentManager()
                .findFragmentById(R.id.cardsFragment);
        loadMovies(true);
    }

    @Override
    public void showMainMovies(List<MainMovieResponse> bookmark) {
        // Brings the list back and hides the no-data panel before adding rows, since either empty
        // state may have hidden the fragment.
        hideEmptyView();
        fragment.addMovies(bookmark);
    }

    @Override
    public void showEmptyState() {
        fragment.endLoadingNoMore();
    }

    @Override
    public void hideEmptyState() {
        fragment.endLoadingComplete();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        // Builds the Dagger component, handing this activity to MoreMoviesModule as the view, and
        // injects this activity.
        ActivityComponent2.builder()
                .appComponent(appComponent)
                .moreMoviesModule(new MoreMoviesModule(this))
                .build()
                .inject(this);
    }
    @Override
    public void showLoading() {
        mLoadingBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        mLoadingBar.setVisibility(View.GONE);
    }

    @Override
    public void disableLoadMore() {
        // The centre spinner serves as the load-more indicator; showLoading and hideLoading drive
        // the other spinner.
        mProgressBarCenter.setVisibility(View.GONE);
    }

    @Override
    public void enableLoadMore() {
        mProgressBarCenter.setVisibility(View.VISIBLE);
    }

    @Override
    public void showRetryState() {
        showEmptyView();
        mImgNodata.setImageResource(R.mipmap.norecord);
        mTvNodata.setText("暂无影片");
    }

    @Override
    public void hideRetryState() {
        // Also goes through showEmptyView, so both this and showRetryState leave the fragment
        // hidden until showMainMovies runs.
        showEmptyView();
        mImgNodata.setImageResource(R.mipmap.nointer);
        mTvNodata.setText("网络连接出错， 请检查您的网络");
    }
    /**
     * commitAllowingStateLoss() only schedules the change, and it does not throw after the activity
     * has saved its state. Both states share this view and then set their own image and text.
     */
    public void showEmptyView(){
        getFragmentManager().beginTransaction().hide(fragment).commitAllowingStateLoss();
        mRlNodata.setVisibility(View.VISIBLE);
    }
    public void hideEmptyView(){
        getFragmentManager().beginTransaction().show(fragment).commitAllowingStateLoss();
        mRlNodata.setVisibility(View.GONE);
    }
    /**
     * Loads the same mipmap into both spinner views with one shared options object.
     * Glide.with(this) ties both requests to this activity's lifecycle, and RESOURCE keeps the
     * resulting resource in the disk cache.
     */
    private void loadLoadingImages() {
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        Glide.with(this)
                .load(R.mipmap.loading_img)
                .apply(options)
                .into(mProgressBarCenter);
        Glide.with(this)
                .load(R.mipmap.loading_img)
                .apply(options)
                .into(mLoadingBar);
    }
    public void initTitleHelper(ViewGroup titleView) {
        this.titleHelper = new TitleHelper(titleView, mLlTitle);
    }

    public void showTitle(boolean show) {
        // Repeated calls with the same value return early, so TitleHelper is only asked on a real
        // change; titleShown starts at true.
        if (show == titleShown) {
            return;
        }
        titleShown =  show;
        // Before initTitleHelper has run, the flag still updates, so a later call is compared
        // against it.
        if (titleHelper != null) {
            titleHelper.showTitle(show);
        }
    }
}
