/*
 * Declares static native entry points for image decoding, a context check, salt generation, URL
 * encryption and decryption, and request signing. Any first use of the class runs the static
 * block, so the library must load before these calls work.
 */
package com.mh.movie.cipher;

import android.content.Context;

public class CryptoUtils {

    // The native methods below are implemented in this bundled library.
    static {
        System.loadLibrary("ffmpeg");
    }

    public static native long decodeImage(byte[] bytes);

    public static native void check(Context context);

    public static native String generationSalt();

    public static native String decryptUrl(Context context, String url, String key);

    public static native String cipherUrl(Context context, String url, String key);

    public static native String reqSign(Context context, String url, String params, String salt);
}
