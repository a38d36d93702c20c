/*
 * Reads player settings from the application's default shared preferences, resolving each key from
 * a string resource on every call. Nothing is cached, so a value changed in the preferences is
 * seen by the next getter call. Unset booleans read as false and unset strings as empty.
 */
package com.mh.tv.main.widget.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.mh.tv.main.R;

public class PlayerPreferences {

	private Context appContext;
	private SharedPreferences preferences;

	/**
	 * Only the application context is kept, so this object does not hold on to a shorter-lived
	 * context passed in.
	 */
	public PlayerPreferences(Context context) {
		appContext = context.getApplicationContext();
		preferences = PreferenceManager.getDefaultSharedPreferences(appContext);
	}

	public boolean isBackgroundPlayEnabled() {
		String key = appContext.getString(R.string.pref_key_enable_background_play);
		return preferences.getBoolean(key, false);
	}

	/**
	 * The player type is stored as a string and parsed here: "2" gives 2, while an unset
	 * preference gives "" and, like any non-numeric text, falls back to 0 through the
	 * NumberFormatException branch.
	 */
	public int getPlayerType() {
		String key = appContext.getString(R.string.pref_key_player);
		String value = preferences.getString(key, "");

		try {
			return Integer.valueOf(value);
		}
		catch (NumberFormatException e) {
			return 0;
		}
	}

	public boolean isUsingMediaCodec() {
		String key = appContext.getString(R.string.pref_key_using_media_codec);
		return preferences.getBoolean(key, false);
	}

	public boolean isMediaCodecAutoRotate() {
		String key = appContext.getString(R.string.pref_key_using_media_codec_auto_rotate);
		return preferences.getBoolean(key, false);
	}

	public boolean isMediaCodecHandleResolutionChange() {
		String key = appContext.getString(R.string.pref_key_media_codec_handle_resolution_change);
		return preferences.getBoolean(key, false);
	}

	public boolean isUsingOpenSlEs() {
		String key = appContext.getString(R.string.pref_key_using_opensl_es);
		return preferences.getBoolean(key, false);
	}

	/**
	 * Returns the stored string as is; an unset preference yields the empty string, which callers
	 * must handle themselves.
	 */
	public String getPixelFormat() {
		String key = appContext.getString(R.string.pref_key_pixel_format);
		return preferences.getString(key, "");
	}

	public boolean isNoViewEnabled() {
		String key = appContext.getString(R.string.pref_key_enable_no_view);
		return preferences.getBoolean(key, false);
	}

	public boolean isSurfaceViewEnabled() {
		String key = appContext.getString(R.string.pref_key_enable_surface_view);
		return preferences.getBoolean(key, false);
	}

	public boolean isTextureViewEnabled() {
		String key = appContext.getString(R.string.pref_key_enable_texture_view);
		return preferences.getBoolean(key, false);
	}

	public boolean isDetachedSurfaceTextureEnabled() {
		String key = appContext.getString(R.string.pref_key_enable_detached_surface_texture);
		return preferences.getBoolean(key, false);
	}

	public boolean isUsingMediaDataSource() {
		String key = appContext.getString(R.string.pref_key_using_mediadatasource);
		return preferences.getBoolean(key, false);
	}
}
