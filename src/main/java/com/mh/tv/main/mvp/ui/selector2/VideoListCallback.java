package com.mh.tv.main.mvp.ui.selector2;

import com.mh.tv.main.mvp.ui.bean.ClarityBean;
import com.mh.tv.main.mvp.ui.bean.VideoBean;

import java.util.List;

/**
 * Receives loaded or appended episode lists, the favourite state (onEpisodeSelected2: 1 saved,
 * 0 not) and the chosen clarity.
 */
public interface VideoListCallback {

    void onEpisodesLoaded(List<VideoBean> list);

    void onEpisodesAppended(List<VideoBean> list);

    void onEpisodeSelected2(int position);

    void onClaritySelected(ClarityBean item);
}
