/*
 * Fetches movies filtered by area name, class id and year, ordered by a sort flag and paged by
 * page number and page size.
 */
package com.mh.tv.main.mvp.contract;

import com.jess.arms.mvp.IModel;
import com.jess.arms.mvp.IView;
import com.mh.tv.main.mvp.ui.bean.response.FiltrateMovieBeanResponse;

import io.reactivex.Observable;

public interface FiltrateContract {
    interface FiltrateView extends IView {
    }

    interface FiltrateModel2 extends IModel {
        Observable<FiltrateMovieBeanResponse> loadFiltratedMovies(int pageNo, int pageSize, String areaName, int classId, int movieYear, int sortFlag);
    }
}
