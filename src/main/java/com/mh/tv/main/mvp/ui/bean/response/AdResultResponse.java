/*
 * Binds BaseResponse's type parameter to a list of BootadsListBean entries.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import com.mh.tv.main.mvp.ui.bean.BootadsListBean;

import java.util.List;

public class AdResultResponse extends BaseResponse<List<BootadsListBean>> {
}
