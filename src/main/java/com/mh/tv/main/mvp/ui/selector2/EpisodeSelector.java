/*
 * Chooses the episode presenters by row class and fans episode state out to them. EpisodeListRow
 * goes to the list presenter, EpisodeGridRow to the grid presenter, and any other row gets null.
 * The listener and the page map go to both presenters so they share one source; the remaining
 * setters each reach just one of them.
 */
package com.mh.tv.main.mvp.ui.selector2;

import android.content.Context;

import com.mh.tv.main.mvp.ui.bean.VideoBean;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.PresenterSelector;

import java.util.List;
import java.util.TreeMap;

public class EpisodeSelector extends PresenterSelector {

    private EpisodeListPresenter episodeListPresenter;
    private EpisodeGroupPresenter episodeGridPresenter;

    public EpisodeSelector(Context context) {
        episodeListPresenter = new EpisodeListPresenter(context, true);
        episodeListPresenter.setHeaderPresenter(new BoldHeaderPresenter());
        episodeGridPresenter = new EpisodeGroupPresenter(context, true);
        episodeGridPresenter.setHeaderPresenter(new SmallHeaderPresenter());
    }

    @Override
    public Presenter getPresenter(Object item) {
        if (item instanceof RowTypes.EpisodeListRow) return episodeListPresenter;
        if (item instanceof RowTypes.EpisodeGridRow) return episodeGridPresenter;
        return null;
    }

    @Override
    public Presenter[] getPresenters() {
        return new Presenter[]{
                episodeListPresenter,
                episodeGridPresenter
        };
    }

    public void setOnEpisodeListener(EpisodeListener listener) {
        episodeListPresenter.setOnEpisodeListener(listener);
        episodeGridPresenter.setOnEpisodeListener(listener);
    }

    /**
     * Both presenters get the same TreeMap instance, keyed by Integer, so its keys come back in
     * ascending order when iterated.
     */
    public void setEpisodes(TreeMap<Integer, List<VideoBean>> subLists) {
        episodeListPresenter.setPages(subLists);
        episodeGridPresenter.setPages(subLists);
    }

    public void selectGroup(int i) {
        episodeListPresenter.setCurrentPage(i);
    }

    /**
     * One number drives two things: the list presenter's selected page and the grid presenter's
     * page count.
     */
    public void setCurrentEpisode(int selectedPage) {
        episodeListPresenter.setSelectedPage(selectedPage);
        episodeGridPresenter.setPageCount(selectedPage);
    }

    public void highlightEpisode(int selectedEpisode) {
        episodeGridPresenter.selectEpisodeSmooth(selectedEpisode);
    }

    public void updateEpisode(int last) {
        episodeGridPresenter.scrollToEpisode(last);
    }

    public void markEpisode(int loadingPosition) {
        episodeListPresenter.focusEpisode(loadingPosition);
    }
}
