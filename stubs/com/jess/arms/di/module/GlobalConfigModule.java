// Stands in for MVPArms' di.module.GlobalConfigModule and its Builder (com.jess.arms, not served):
// the base url, log level, image loader strategy, global HTTP handler, error listener and the Gson,
// Retrofit, OkHttp and RxCache configurations a ConfigModule sets.
package com.jess.arms.di.module;

import com.jess.arms.http.GlobalHttpHandler;
import com.jess.arms.http.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.http.log.RequestInterceptor;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class GlobalConfigModule {
    public final String baseUrl;
    public final RequestInterceptor.Level printHttpLogLevel;
    public final GlideImageLoaderStrategy imageLoaderStrategy;
    public final GlobalHttpHandler globalHttpHandler;
    public final ResponseErrorListener responseErrorListener;
    public final AppModule.GsonConfiguration gsonConfiguration;
    public final ClientModule.RetrofitConfiguration retrofitConfiguration;
    public final ClientModule.OkhttpConfiguration okhttpConfiguration;
    public final ClientModule.RxCacheConfiguration rxCacheConfiguration;

    private GlobalConfigModule(Builder b) {
        baseUrl = b.baseUrl;
        printHttpLogLevel = b.level == null ? RequestInterceptor.Level.ALL : b.level;
        imageLoaderStrategy = b.strategy == null ? new GlideImageLoaderStrategy() : b.strategy;
        globalHttpHandler = b.handler;
        responseErrorListener = b.errorListener;
        gsonConfiguration = b.gson;
        retrofitConfiguration = b.retrofit;
        okhttpConfiguration = b.okhttp;
        rxCacheConfiguration = b.rxCache;
    }

    public static final class Builder {
        private String baseUrl;
        private RequestInterceptor.Level level;
        private GlideImageLoaderStrategy strategy;
        private GlobalHttpHandler handler;
        private ResponseErrorListener errorListener;
        private AppModule.GsonConfiguration gson;
        private ClientModule.RetrofitConfiguration retrofit;
        private ClientModule.OkhttpConfiguration okhttp;
        private ClientModule.RxCacheConfiguration rxCache;

        /**
         * Stores any string, null or empty included, unlike MVPArms, whose baseurl throws
         * NullPointerException on an empty url. Here a bad or missing url fails only when
         * ClientModule.retrofit hands it to Retrofit.Builder.baseUrl.
         */
        public Builder baseurl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder printHttpLogLevel(RequestInterceptor.Level level) {
            this.level = level;
            return this;
        }

        public Builder imageLoaderStrategy(GlideImageLoaderStrategy strategy) {
            this.strategy = strategy;
            return this;
        }

        public Builder globalHttpHandler(GlobalHttpHandler handler) {
            this.handler = handler;
            return this;
        }

        public Builder responseErrorListener(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public Builder gsonConfiguration(AppModule.GsonConfiguration gson) {
            this.gson = gson;
            return this;
        }

        public Builder retrofitConfiguration(ClientModule.RetrofitConfiguration retrofit) {
            this.retrofit = retrofit;
            return this;
        }

        public Builder okhttpConfiguration(ClientModule.OkhttpConfiguration okhttp) {
            this.okhttp = okhttp;
            return this;
        }

        public Builder rxCacheConfiguration(ClientModule.RxCacheConfiguration rxCache) {
            this.rxCache = rxCache;
            return this;
        }

        public GlobalConfigModule build() {
            return new GlobalConfigModule(this);
        }
    }
}
