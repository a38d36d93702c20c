/*
 * BaseResponse typed to an ArrayList of MovieTypeResponse category entries.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import java.util.ArrayList;

public class MovieChildTypeResponse extends BaseResponse<ArrayList<MovieTypeResponse>>
{


    public MovieChildTypeResponse()
    {

    }

}
