/*
 * Picks a row presenter for each home row through HomeRowBuilder. When the chosen presenter is a
 * MainBannerRowPresenter, the selector keeps it and sets its view mode to the row index given at
 * construction. The setters pass banner, child and type lists on to that kept presenter, so they
 * only take effect after getPresenter has returned one; calls made before that are dropped.
 */
package com.mh.tv.main.mvp.ui.selector.home2;

import com.mh.tv.main.mvp.ui.bean.response.BannerResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieChildResponse;
import com.mh.tv.main.mvp.ui.bean.response.MovieTypeResponse;
import com.mh.tv.main.mvp.ui.selector.MainBannerRowPresenter;
import com.mh.tv.main.utility.HomeRowBuilder;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.PresenterSelector;
import com.open.leanback23.widget.Row;
import com.open.leanback23.widget.RowPresenter;

import java.util.ArrayList;
import java.util.List;

public class HomeRowSelector extends PresenterSelector {

    /**
     * The last banner presenter handed out, and the target of the setters below; null until one
     * has been selected.
     */
    private MainBannerRowPresenter homePresenter;
    private int rowIndex;

    public HomeRowSelector(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    @Override
    public Presenter getPresenter(Object item) {
        // item must be a Row; any other type throws ClassCastException here.
        RowPresenter rowPresenter = HomeRowBuilder.presenterFor((Row) item);
        if (rowPresenter instanceof MainBannerRowPresenter) {
            homePresenter = ((MainBannerRowPresenter) rowPresenter);
            homePresenter.setViewMode(rowIndex);
        }
        return rowPresenter;
    }

    public void setBanners(List<BannerResponse> list) {
        if (homePresenter != null) {
            homePresenter.setBanners(list);
        }
    }

    public void setMovieChildren(List<MovieChildResponse> list) {
        if (homePresenter != null) {
            homePresenter.setMovieChildren(list);
        }
    }

    public void setMovieTypes(ArrayList<MovieTypeResponse> list){
        if(homePresenter!=null){
            homePresenter.setMovieTypes(list);
        }
    }
}
