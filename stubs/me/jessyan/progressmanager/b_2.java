// Stands in for ProgressManager (me.jessyan, not served) under its obfuscated name: a() =
// getInstance(), a(builder) = with(builder). The app registers no progress listener, so the client
// is left as it is.
package me.jessyan.progressmanager;

import okhttp3.OkHttpClient;

public final class b_2 {
    private static final b_2 INSTANCE = new b_2();

    public static b_2 a() {
        return INSTANCE;
    }

    public OkHttpClient.Builder a(OkHttpClient.Builder builder) {
        return builder;
    }
}
