package com.mh.tv.main.mvp.ui.bean.response;

import com.mh.tv.main.mvp.ui.bean.VideoBean;

import java.util.List;

/**
 * 视频列表结果
 */
public class VideoListResultResponse extends BaseResponse<List<VideoBean>> {
}
