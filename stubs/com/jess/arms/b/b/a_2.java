// Stands in for MVPArms' di.module.AppModule under its obfuscated name (com.jess.arms, not served):
// the app-wide Gson and its configuration callback (a_3 = GsonConfiguration).
package com.jess.arms.b.b;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class a_2 {

    public interface a_3 {
        void configGson(Context context, GsonBuilder builder);
    }

    public static Gson gson(Context context, n module) {
        GsonBuilder builder = new GsonBuilder();
        if (module.gsonConfiguration != null) module.gsonConfiguration.configGson(context, builder);
        return builder.create();
    }
}
