// Stands in for MVPArms' di.module.AppModule (com.jess.arms, not served): the app-wide Gson and its
// configuration callback.
package com.jess.arms.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

public final class AppModule {

    public interface GsonConfiguration {
        void configGson(Context context, GsonBuilder builder);
    }

    public static Gson gson(Context context, GlobalConfigModule module) {
        GsonBuilder builder = new GsonBuilder();
        if (module.gsonConfiguration != null) module.gsonConfiguration.configGson(context, builder);
        return builder.create();
    }
}
