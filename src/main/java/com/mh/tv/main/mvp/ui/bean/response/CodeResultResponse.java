/*
 * Binds BaseResponse's type parameter to a single CodeResponse payload.
 */
package com.mh.tv.main.mvp.ui.bean.response;

public class CodeResultResponse extends BaseResponse<CodeResponse> {
}
