package com.mh.tv.main.mvp.ui.bean.response;

/**
 * 用户播放记录保存结果
 */
public class UserPlayLogResultResponse extends BaseResponse<String> {
}
