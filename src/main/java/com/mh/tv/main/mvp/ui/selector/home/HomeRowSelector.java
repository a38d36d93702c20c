/*
 * Chooses the presenter for each home-screen row. Any PlainRow goes to the one BannerRowPresenter
 * created here, and every other item goes to the presenter HomeRowBuilder gives for that Row.
 * Banner data, history and the focus action are passed straight to the banner presenter, which
 * stores the data until its row views exist.
 */
package com.mh.tv.main.mvp.ui.selector.home;

import com.mh.tv.main.mvp.callback.ActionCallback;
import com.mh.tv.main.mvp.row.PlainRow;
import com.mh.tv.main.mvp.ui.bean.response.BannerResponse;
import com.mh.tv.main.mvp.ui.bean.response.CollectionMovieResponse;
import com.mh.tv.main.utility.HomeRowBuilder;
import com.mh.tv.main.widget.view.CardHost;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.PresenterSelector;
import com.open.leanback23.widget.Row;

import java.util.List;

public class HomeRowSelector extends PresenterSelector implements ActionCallback {

    private BannerRowPresenter bannerPresenter;
    private HomeRowBuilder rowBuilder;

    public HomeRowSelector(CardHost host) {
        super();
        bannerPresenter = new BannerRowPresenter(host);
        rowBuilder = new HomeRowBuilder();
    }

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof PlainRow) {
            return bannerPresenter;
        } else {
            // Items other than PlainRow must be Row instances; anything else fails the cast.
            return rowBuilder.presenterFor((Row) item);
        }
    }

    @Override
    public void onAction() {
        // The action sends focus back to the banner pager.
        bannerPresenter.requestBannerFocus();
    }

    public void setBanners(List<BannerResponse> banners) {
        // Can run before the banner row is bound, because the presenter keeps the list for its
        // next bind.
        bannerPresenter.setBanners(banners);
    }

    public void showHistory(List<CollectionMovieResponse> data) {
        bannerPresenter.showHistory(data);
    }
}
