package com.mh.tv.main.mvp.constant;

import com.mh.tv.main.mvp.AppConfig;

/**
 * Keys of intent extras.
 */
public class IntentKeys {
    /**
     * Title handed to PlayDetailActivity, which reads it under AppConfig.ConfigKeys.movieTitle.
     */
    public static final String VIDEO_TITLE = AppConfig.ConfigKeys.movieTitle;
}
