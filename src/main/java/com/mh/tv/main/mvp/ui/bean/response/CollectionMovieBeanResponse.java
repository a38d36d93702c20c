/*
 * Binds BaseResponse's type parameter to a list of CollectionMovieResponse items.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import java.util.List;

public class CollectionMovieBeanResponse extends BaseResponse<List<CollectionMovieResponse>> {
}
