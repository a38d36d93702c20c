/*
 * BaseResponse typed to a plain String as its type argument.
 */
package com.mh.tv.main.mvp.ui.bean.response;

public class QuaryResultResponse extends BaseResponse<String>
{

}
