/*
 * Chooses the presenter for each row on the hot page: PlainRow gets the banner presenter,
 * RowTypes.MovieListRow gets the focus list presenter, and any other item gets null. Both
 * presenters are created once and reused, and the selector also forwards movie data to the banner
 * row.
 */
package com.mh.tv.main.mvp.ui.selector.banner;

import com.mh.tv.main.mvp.row.PlainRow;
import com.mh.tv.main.mvp.ui.bean.response.MainMovieResponse;
import com.mh.tv.main.mvp.ui.selector.home.BoldHeaderPresenter;
import com.mh.tv.main.mvp.ui.selector2.RowTypes;
import com.mh.tv.main.widget.view.CardHost;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.PresenterSelector;

import java.util.List;

public class HotPresenterSelector extends PresenterSelector {

    private BannerRowPresenter bannerPresenter;
    private FocusListRowPresenter listPresenter;

    public HotPresenterSelector(CardHost host) {
        bannerPresenter = new BannerRowPresenter(host);
        listPresenter = new FocusListRowPresenter(host.getHostContext());
        // Row headers of list rows are drawn by BoldHeaderPresenter.
        listPresenter.setHeaderPresenter(new BoldHeaderPresenter());

    }

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof PlainRow) {
            return bannerPresenter;

        }else if(item instanceof RowTypes.MovieListRow){
            return listPresenter;

        }
        return null;
    }

    @Override
    public Presenter[] getPresenters() {
        // Lists both presenters that getPresenter can return.
        return new Presenter[]{
                bannerPresenter,
                listPresenter,
        };
    }

    public void setMovies(List<MainMovieResponse> movies){
        // Only the banner row receives this data; list rows are not updated here.
        bannerPresenter.setMovies(movies);

    }
}
