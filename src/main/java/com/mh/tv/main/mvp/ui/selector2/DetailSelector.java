/*
 * Picks the presenter for each row on the video detail page and fronts the VideoDetailPresenter
 * for the hosting screen. The three presenters are built once in the constructor and returned by
 * row class. The remaining public methods each forward to one VideoDetailPresenter call and keep
 * no state of their own. As a DetailFocusListener it relays focus gain and loss to the player, and
 * release tears the delegates down, after which most calls fail.
 */
package com.mh.tv.main.mvp.ui.selector2;

import android.content.Context;
import android.view.KeyEvent;

import com.mh.tv.main.mvp.ui.bean.response.TvDetailBean;
import com.open.leanback23.widget.Presenter;
import com.open.leanback23.widget.PresenterSelector;

public class DetailSelector extends PresenterSelector implements DetailFocusListener {

    private VideoDetailPresenter detailPresenter;
    private BannerPresenter bannerPresenter;
    private MovieRowPresenter movieListPresenter;

    /**
     * Header presenters are set only on the banner and movie-list presenters; the detail presenter
     * keeps its default.
     */
    public DetailSelector(Context context) {
        detailPresenter = new VideoDetailPresenter(context);
        bannerPresenter = new BannerPresenter();
        bannerPresenter.setHeaderPresenter(new HiddenHeaderPresenter());
        movieListPresenter = new MovieRowPresenter(context);
        movieListPresenter.setHeaderPresenter(new TitledHeaderPresenter());
    }

    @Override
    public Presenter getPresenter(Object item) {
        // Row class alone decides: DetailInfoRow, MovieListRow and BannerRow map to their
        // presenter, and any other row, including the other RowTypes tags, gets null.
        if (item instanceof RowTypes.DetailInfoRow) return detailPresenter;
        if (item instanceof RowTypes.MovieListRow) return movieListPresenter;
        if (item instanceof RowTypes.BannerRow) return bannerPresenter;
        return null;
    }

    @Override
    public Presenter[] getPresenters() {
        // Lists the same three instances getPresenter returns.
        return new Presenter[]{
                detailPresenter,
                movieListPresenter,
                bannerPresenter
        };
    }

    /**
     * From here to stopPlayback each method is a one-line pass-through, so what it does is
     * whatever the VideoDetailPresenter method called in its body does.
     */
    public boolean isExpanded() {
        return detailPresenter.isClarityVisible();
    }

    public boolean hasSelection() {
        return detailPresenter.isVideoPlaying();
    }

    public void setExpanded(boolean expanded) {
        detailPresenter.setControllerVisible(expanded);
    }

    public void clearSelection() {
        detailPresenter.showController();
    }

    public void reset() {
        detailPresenter.hideController();
    }

    public void selectEpisode(int position) {
        detailPresenter.setControllerTimeout(position);
    }

    public void refresh() {
        detailPresenter.releaseController();
    }

    public boolean isDetailVisible() {
        return detailPresenter.isControllerShowing();
    }

    public void pause() {
        detailPresenter.showClarityPanel();
    }

    public void resume() {
        detailPresenter.hideClarityPanel();
    }

    public void onHostPause() {
        detailPresenter.pausePlayer();
    }

    public void onHostResume() {
        detailPresenter.resumePlayer();
    }

    public void dispatchKey(int keyCode, KeyEvent event) {
        detailPresenter.onKeyEvent(keyCode, event);
    }

    public void stopPlayback() {
        detailPresenter.showLoading();
    }

    @Override
    public void onFocusGained() {
        //获取焦点: the player leaves fullscreen, as VideoDetailPresenter implements this listener
        detailPresenter.exitFullScreen();
    }

    @Override
    public void onFocusLost() {
        //失去焦点
        detailPresenter.onFocusLost();
    }

    /**
     * Checked for null because release clears detailPresenter; after release the listener is
     * dropped silently.
     */
    public void setFocusListener(DetailFocusListener listener) {

        if (detailPresenter == null) return;
        detailPresenter.setListener(listener);
    }

    /**
     * The player is released and the listener cleared before the references are dropped. After
     * this, only setFocusListener, clearState and setDataSource are null-checked; every other
     * call throws NullPointerException.
     */
    public void release() {
        detailPresenter.releasePlayer();
        detailPresenter.setListener((DetailFocusListener) null);
        detailPresenter = null;
        bannerPresenter = null;
        movieListPresenter = null;
    }

    public void bindDetail(TvDetailBean detailBean) {
        detailPresenter.bindDetail(detailBean);
    }

    public void clearState() {
        if (detailPresenter != null) {
            detailPresenter.onResumeView();
        }
    }

    public boolean isLoaded() {
        return detailPresenter.isFullScreen();
    }

    /**
     * Same null guard as setFocusListener, so a callback set after release is ignored.
     */
    public void setDataSource(EpisodeCallback f) {
        if (detailPresenter == null) return;
        detailPresenter.setCallback(f);
    }

    public void reload() {
        detailPresenter.savePlayProgress();
    }
}
