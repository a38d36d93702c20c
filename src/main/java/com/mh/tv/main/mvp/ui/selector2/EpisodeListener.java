/*
 * Callbacks for episode selection and paging, given to both the episode list and grid presenters;
 * implementers must supply onEpisodeSelected and onEpisodeFocused, and every other method defaults
 * to doing nothing.
 */
package com.mh.tv.main.mvp.ui.selector2;

public interface EpisodeListener {
    /**
     * 选中某一集
     */
    void onEpisodeSelected(int selectPosition);

    default void onEpisodeStateChanged(boolean isSelected, int selectedIndex, boolean isPositive) {
    }

    /**
     * 点击更多剧集
     */
    default void onMoreClicked() {
    }

    /**
     * 点击更多页
     */
    default void onEpisodeRangeChanged(int start, int end) {
    }

    /**
     * 焦点获取当前item
     */
    void onEpisodeFocused(int selectPosition);

    /**
     * 折叠
     */
    default void onCollapsed() {
    }

    /**
     * 展示更多
     */
    default void onExpanded() {
    }

    default void onRefresh() {
    }

    /**
     * 点击header
     */
    default void onHeaderClicked() {
    }
}
