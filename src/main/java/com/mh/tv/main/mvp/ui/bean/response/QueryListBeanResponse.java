/*
 * BaseResponse typed to a List of MainMovieResponse entries.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import java.util.List;

public class QueryListBeanResponse extends BaseResponse<List<MainMovieResponse>>
{
}
