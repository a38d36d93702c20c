/*
 * Callbacks for playback position changes and for episode pages or lists that are loaded,
 * appended, replaced or refreshed. Most of them carry a VideoListCallback, which takes episode
 * lists and selection results.
 */
package com.mh.tv.main.mvp.ui.selector2;

public interface EpisodeCallback {

    void onPositionChanged(int currentPosition, long duration);

    void onPageLoaded(int totalPage, VideoListCallback callback);

    void onListLoaded(VideoListCallback callback);

    void onPageAppended(int totalPage, VideoListCallback callback);

    void onListAppended(VideoListCallback callback);

    void onPageReplaced(int currentPage, VideoListCallback callback);

    void onRefresh();
}
