/*
 * Supplies the app-wide settings the framework reads: base URL, image loader, the ApiInterceptor
 * handler, error listener, and the Gson, Retrofit, OkHttp and RxCache options. It also adds
 * lifecycle hooks for the application, activities and fragments. The fragment hook looks up the
 * RefWatcher that LeakCanaryLifecycle stores under the "Keep=" key, so both places must build the
 * same key.
 */
package com.mh.tv.main.app;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.jess.arms.base.delegate.AppLifecycles;
import com.jess.arms.di.module.GlobalConfigModule;
import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;
import com.jess.arms.integration.ConfigModule;
import com.jess.arms.utils.ArmsUtils;
import com.squareup.leakcanary.RefWatcher;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.progressmanager.ProgressManager;
import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

import retrofit2.converter.gson.GsonConverterFactory;

@Keep
public final class GlobalConfiguration implements ConfigModule {

    @Override
    public void applyOptions(Context context, GlobalConfigModule.Builder builder) {
        // NONE turns off RequestInterceptor's request and response logging.
        builder.printHttpLogLevel(RequestInterceptor.Level.NONE);

        // The Gson set through gsonConfiguration is a separate instance from getGson(). Only
        // getGson() reaches the Retrofit converter, so its null-string rule is the one that
        // applies when parsing API responses.
        builder
                .baseurl("http://203.0.113.10:8888")
                .imageLoaderStrategy(new GlideImageLoaderStrategy())
                .globalHttpHandler(new ApiInterceptor(context))
                .responseErrorListener(new ErrorHandler())

                .gsonConfiguration((ctx, gsonBuilder) -> gsonBuilder
                .serializeNulls()
                .enableComplexMapKeySerialization())
                .retrofitConfiguration((ctx, builder1) -> {
                    //Retrofit配置
                    builder1
                            .addConverterFactory(GsonConverterFactory.create(this.getGson())) // 这里为了方便直接使用了 Gson 还可以替换成自己的 Converter
                    ;
                })
                .okhttpConfiguration((ctx, builder1) -> {
                    //这里可以自己自定义配置 OkHttpClient 的参数
                    builder1
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .connectTimeout(30, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS);
                    //使用该库的监听器
                    ProgressManager.getInstance().with(builder1);
                    //使用该库
                    RetrofitUrlManager.getInstance().with(builder1);
                })
                .rxCacheConfiguration((ctx, config) -> {
                    // With this flag, RxCache returns an expired entry when the wrapped network
                    // Observable fails, instead of passing on the error.
                    config.useExpiredDataIfLoaderNotAvailable(true);
                    return null;
                });
    }

    @Override
    public void injectAppLifecycle(Context context, List<AppLifecycles> lifecycles) {
        // 向 Application 的生命周期中注入一些自定义逻辑
         lifecycles.add(new LeakCanaryLifecycle());
    }

    @Override
    public void injectActivityLifecycle(Context context, List<Application.ActivityLifecycleCallbacks> lifecycles) {
        // 向 Activity 的生命周期中注入一些自定义逻辑
        lifecycles.add(new ActivityLifecycleCallbacksImpl());

    }

    @Override
    public void injectFragmentLifecycle(Context context, List<FragmentManager.FragmentLifecycleCallbacks> lifecycles) {
        // 向 Fragment 的生命周期中注入一些自定义逻辑
        lifecycles.add(new FragmentManager.FragmentLifecycleCallbacks() {

            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState) {
                // 在配置变化的时候将这个 Fragment 保存下来
                f.setRetainInstance(true);
            }

            @Override
            public void onFragmentDestroyed(FragmentManager fm, Fragment f) {
                // The RefWatcher comes from the app component's extras under the key
                // LeakCanaryLifecycle writes. Outside the analyzer process that value is
                // RefWatcher.DISABLED, so the watch below does no leak detection.
                RefWatcher refWatcher = (RefWatcher) ArmsUtils.obtainAppComponentFromContext(f.getActivity()).extras().get("Keep=" + RefWatcher.class.getName());
                refWatcher.watch(f);
            }
        });
    }



    public Gson getGson() {

        // The 'Z' in the pattern is a literal, so dates are parsed in the device's default time
        // zone with no zone conversion.
        return new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                .registerTypeAdapterFactory(new GlobalConfiguration.NullSafeStringAdapterFactory())
                .create();
    }

    /**
     * Applies to String only. Reading maps JSON null to "", while writing keeps null as JSON null,
     * so a null String that is written and read back becomes "".
     */
    public static class NullSafeStringAdapter extends TypeAdapter<String> {
        @Override
        public String read(JsonReader reader) throws IOException {
            return readString(reader);
        }

        public String readString(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }

            // JsonReader.nextString also accepts number tokens, returning 42 as "42". A boolean or
            // object token here throws IllegalStateException.
            return reader.nextString();
        }

        @Override
        public void write(JsonWriter writer, String obj) throws IOException {
            writeString(writer, obj);
        }

        public void writeString(JsonWriter writer, String value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }

    public static class NullSafeStringAdapterFactory<T> implements TypeAdapterFactory {

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

            // Returning null tells Gson this factory does not handle the type, so ints, lists and
            // beans fall back to Gson's other adapters.
            if (type.getRawType() != String.class) {
                return null;
            }

            return (TypeAdapter<T>) new GlobalConfiguration.NullSafeStringAdapter();
        }
    }
}
