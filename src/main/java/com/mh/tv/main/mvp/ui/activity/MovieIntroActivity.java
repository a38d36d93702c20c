/*
 * Shows a movie's intro text built from a TvDetailBean passed in the intent extra "bean":
 * categories joined by slashes, then director, cast and the intro, each on its own line. Dagger
 * wires the presenter, ButterKnife binds tvIntro in onCreate, and messages go to a snackbar, while
 * the loading hooks do nothing.
 */
package com.mh.tv.main.mvp.ui.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.Preconditions;
import com.mh.tv.main.R;
import com.mh.tv.main.di.component.DaggerMovieIntroComponent;
import com.mh.tv.main.di.module.MovieIntroModule;
import com.mh.tv.main.mvp.contract.NoopContract;
import com.mh.tv.main.mvp.presenter.MovieIntroPresenter;
import com.mh.tv.main.mvp.ui.bean.response.TvDetailBean;

public class MovieIntroActivity extends BaseActivity<MovieIntroPresenter> implements NoopContract.NoopView {

    @BindView(R.id.tv_intro)
    TextView tvIntro;

    private TvDetailBean detail;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        DaggerMovieIntroComponent
                .builder()
                .initialize(appComponent)
                .movieIntroModule(new MovieIntroModule(this))
                .build()
                .inject(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_movie_intro;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // The extra and its type list are read without checks, so the caller must always supply
        // them.
        detail = getIntent().getParcelableExtra("bean");
        StringBuffer sb = new StringBuffer();
        sb.append("分类 : ");
        for (String type : detail.getClassifyTypeList()){
            sb.append(type + "/");
        }
        // Cuts the last character, the trailing slash: types A and B build "A/B/", which becomes
        // "A/B". With an empty list the buffer holds only the label, so its final space is cut
        // instead.
        String str = sb.substring(0,sb.length() - 1) + "\n";
        str += "导演 : " + detail.getDirector() + "\n";
        str += "演员 : " + detail.getStaring() + "\n";
        str += detail.getIntro();
        tvIntro.setText(str);
    }

    @Override
    public void showMessage(@NonNull String message) {
        Preconditions.checkNotNull(message);
        ArmsUtils.snackbarText(message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills tvIntro through MovieIntroActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }
}
