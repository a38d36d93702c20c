/*
 * Chooses among three presenters by row type and passes configuration on to them. Episode list
 * rows use a list presenter with a small header, preview rows use a second list presenter without
 * a header, and episode grid rows use a one-row group presenter. Page data goes to the episode
 * list and group presenters, while the preview presenter receives only the listener.
 */
package com.mh.tv.main.mvp.ui.selector2;

import android.content.Context;

import com.mh.tv.main.mvp.ui.bean.VideoBean;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.PresenterSelector;

import java.util.List;
import java.util.TreeMap;

public class EpisodePresenterSelector extends PresenterSelector {

    private EpisodeListPresenter episodePresenter;
    private EpisodeListPresenter sectionPresenter;
    private EpisodeGroupPresenter rangePresenter;

    public EpisodePresenterSelector(Context context) {
        episodePresenter = new EpisodeListPresenter(context,false);
        episodePresenter.setHeaderPresenter(new SmallHeaderPresenter());
        sectionPresenter = new EpisodeListPresenter(context,false);
        sectionPresenter.setHeaderPresenter(null);  //no header
        rangePresenter = new EpisodeGroupPresenter(context, false);
        rangePresenter.setNumRows(1);
    }

    @Override
    public Presenter[] getPresenters() {
        return new Presenter[]{episodePresenter, sectionPresenter, rangePresenter};
    }

    @Override
    public Presenter getPresenter(Object item) {
        Presenter presenter = null;
        // Any other row type gets null.
        if (item instanceof RowTypes.PreviewListRow) {
            presenter = sectionPresenter;
        } else if (item instanceof RowTypes.EpisodeListRow) {
            presenter = episodePresenter;
        } else if (item instanceof RowTypes.EpisodeGridRow) {
            presenter = rangePresenter;
        }
        return presenter;
    }

    public void setOnEpisodeListener(EpisodeListener listener) {
        episodePresenter.setOnEpisodeListener(listener);
        sectionPresenter.setOnEpisodeListener(listener);
        rangePresenter.setOnEpisodeListener(listener);
    }

    public void setPages(TreeMap<Integer, List<VideoBean>> pages){
        episodePresenter.setPages(pages);
        rangePresenter.setPages(pages);
    }

    /**
     * The same page value becomes the list presenter's selectedPage and the group presenter's
     * pageCount.
     */
    public void setSelectedPage(int page){
        episodePresenter.setSelectedPage(page);
        rangePresenter.setPageCount(page);
    }

    public void setCurrentPage(int page){
        episodePresenter.setCurrentPage(page);
    }

    /**
     * Positions are 1-based, and the group presenter ignores 0 and -1.
     */
    public void selectEpisode(int position){
        rangePresenter.selectEpisodeSmooth(position);
    }

    public void focusEpisode(int position) {  //current focus episode
        episodePresenter.focusEpisode(position);
    }

    public void scrollToEpisode(int position){
        rangePresenter.scrollToEpisode(position);
    }
}
