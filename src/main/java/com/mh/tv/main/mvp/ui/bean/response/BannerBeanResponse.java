/*
 * Binds BaseResponse's type parameter to a list of BannerResponse items.
 */
package com.mh.tv.main.mvp.ui.bean.response;

import java.util.List;

public class BannerBeanResponse extends BaseResponse<List<BannerResponse>> {

}
