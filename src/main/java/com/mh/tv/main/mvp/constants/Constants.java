package com.mh.tv.main.mvp.constants;

import com.mh.tv.main.mvp.AppConfig;

/**
 * Shared constants.
 */
public class Constants {
    /**
     * Title handed to PlayDetailActivity, which reads it under AppConfig.ConfigKeys.movieTitle.
     */
    public static final String PLATE_TITLE = AppConfig.ConfigKeys.movieTitle;
}
