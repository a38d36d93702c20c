/*
 * Starts the play-detail screen or the login screen from a given context. startPlayDetail puts the
 * video id, the plate id, a fixed id of -1 and the title in the intent extras. The remaining
 * methods are aliases of the two starts.
 */
package com.mh.tv.main.utility;

import android.content.Context;
import android.content.Intent;

import com.mh.tv.main.mvp.AppConfig;
import com.mh.tv.main.mvp.ui.activity.LoginActivity;
import com.mh.tv.main.mvp.ui.activity.PlayDetailActivity;

/**
 * Navigation helpers for starting activities.
 */
public class LoginNavigator {

    /**
     * The extra keys "video_id", "plateId" and "id" are plain literals, so PlayDetailActivity must
     * read back exactly these strings.
     */
    public static void startPlayDetail(Context ctx, int videoId, int plateId, String movieTitle){
        Intent intent = new Intent(ctx, PlayDetailActivity.class);
        intent.putExtra("video_id", videoId);
        intent.putExtra("plateId", plateId);
        // Always -1 here, whatever the caller passes.
        intent.putExtra("id", -1);
        // A null movieTitle is stored as a null extra.
        intent.putExtra(AppConfig.ConfigKeys.movieTitle, movieTitle);
        ctx.startActivity(intent);
    }

    /**
     * No extras are set.
     */
    public static void startLogin(Context ctx){
        Intent intent = new Intent(ctx, LoginActivity.class);
        ctx.startActivity(intent);
    }

    /**
     * The same two starts under the names the callers use.
     */
    public static void navigate(Context ctx, int videoId, int plateId, String movieTitle) { startPlayDetail(ctx, videoId, plateId, movieTitle); }
    public static void openDetail(Context ctx, int videoId, int plateId, String movieTitle) { startPlayDetail(ctx, videoId, plateId, movieTitle); }
    public static void openVideo(Context ctx, int videoId, int plateId, String movieTitle) { startPlayDetail(ctx, videoId, plateId, movieTitle); }
    public static void openVideoDetail(Context ctx, int videoId, int plateId, String movieTitle) { startPlayDetail(ctx, videoId, plateId, movieTitle); }
    public static void toVideoDetail(Context ctx, int videoId, int plateId, String movieTitle) { startPlayDetail(ctx, videoId, plateId, movieTitle); }
    public static void navigateToLogin(Context ctx) { startLogin(ctx); }
    public static void toLogin(Context ctx) { startLogin(ctx); }
}
