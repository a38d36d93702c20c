/*
 * Callbacks that a movie selector screen implements: showing a movie, binding filter buttons by
 * type and id, toggling loading, and refreshing.
 */
package com.mh.tv.main.mvp.ui.selector;

import com.mh.tv.main.mvp.ui.bean.response.BaseMovieBean;
import com.mh.tv.main.widget.view.FiltrateButtonView;

public interface MovieSelectorView {

    void showMovie(BaseMovieBean movie);


    void bindFiltrateButton(FiltrateButtonView itemView, int type, int id);

    void setLoading(boolean b);

    void refresh();
}
