// Stands in for MVPArms' di.module.ClientModule (com.jess.arms, not served): builds the OkHttpClient,
// Retrofit and RxCache from the GlobalConfigModule, with their configuration callbacks.
package com.jess.arms.di.module;

import android.content.Context;

import com.google.gson.Gson;
import com.jess.arms.http.log.RequestInterceptor;

import java.util.concurrent.TimeUnit;

import io.rx_cache2.internal.RxCache;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ClientModule {

    public interface RetrofitConfiguration {
        void configRetrofit(Context context, Retrofit.Builder builder);
    }

    public interface OkhttpConfiguration {
        void configOkhttp(Context context, OkHttpClient.Builder builder);
    }

    public interface RxCacheConfiguration {
        /** Returns the cache to use, or null to build one from the builder. */
        RxCache configRxCache(Context context, RxCache.Builder builder);
    }

    public static Retrofit retrofit(Context context, GlobalConfigModule module, Gson gson) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(new RequestInterceptor(module.globalHttpHandler, module.printHttpLogLevel));
        if (module.okhttpConfiguration != null) module.okhttpConfiguration.configOkhttp(context, client);
        Retrofit.Builder builder = new Retrofit.Builder().baseUrl(module.baseUrl).client(client.build());
        if (module.retrofitConfiguration != null) module.retrofitConfiguration.configRetrofit(context, builder);
        return builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();
    }

    public static RxCache rxCache(Context context, GlobalConfigModule module) {
        RxCache.Builder builder = new RxCache.Builder();
        RxCache cache = module.rxCacheConfiguration == null ? null : module.rxCacheConfiguration.configRxCache(context, builder);
        // When no configuration returns a cache, this builds one from the builder with nothing
        // set. MVPArms instead builds its default through builder.persistence, with a cache
        // directory and a Gson-based Jolyglot.
        return cache != null ? cache : builder.build();
    }
}
