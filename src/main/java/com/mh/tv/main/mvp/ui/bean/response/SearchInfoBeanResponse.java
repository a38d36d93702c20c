/*
 * BaseResponse typed to a MainMovieResponse list, with an explicit constructor.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import java.util.List;

public class SearchInfoBeanResponse extends BaseResponse<List<MainMovieResponse>>
{
    public SearchInfoBeanResponse()
    {
        
    }
    
}
