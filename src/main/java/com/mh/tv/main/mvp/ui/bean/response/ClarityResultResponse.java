/*
 * Binds BaseResponse's type parameter to a single VideoAddressRep payload.
 */
package com.mh.tv.main.mvp.ui.bean.response;

public class ClarityResultResponse extends BaseResponse<VideoAddressRep> {
}
