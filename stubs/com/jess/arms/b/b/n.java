// Stands in for MVPArms' di.module.GlobalConfigModule and its Builder (n.a_2) under their obfuscated
// names (com.jess.arms, not served). The a(...) overloads are the Builder's setters: baseurl,
// printHttpLogLevel, imageLoaderStrategy, globalHttpHandler, responseErrorListener and the Gson,
// Retrofit, OkHttp and RxCache configurations.
package com.jess.arms.b.b;

import com.jess.arms.http.imageloader.glide.d;
import com.jess.arms.http.log.RequestInterceptor;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErrorListener;

public final class n {
    public final String baseUrl;
    public final RequestInterceptor.Level printHttpLogLevel;
    public final d imageLoaderStrategy;
    public final com.jess.arms.http.b_2 globalHttpHandler;
    public final ResponseErrorListener responseErrorListener;
    public final com.jess.arms.b.b.a_2.a_3 gsonConfiguration;
    public final f.c retrofitConfiguration;
    public final f.b_2 okhttpConfiguration;
    public final f.d rxCacheConfiguration;

    private n(a_2 b) {
        baseUrl = b.baseUrl;
        printHttpLogLevel = b.level == null ? RequestInterceptor.Level.ALL : b.level;
        imageLoaderStrategy = b.strategy == null ? new d() : b.strategy;
        globalHttpHandler = b.handler;
        responseErrorListener = b.errorListener;
        gsonConfiguration = b.gson;
        retrofitConfiguration = b.retrofit;
        okhttpConfiguration = b.okhttp;
        rxCacheConfiguration = b.rxCache;
    }

    public static final class a_2 {
        private String baseUrl;
        private RequestInterceptor.Level level;
        private d strategy;
        private com.jess.arms.http.b_2 handler;
        private ResponseErrorListener errorListener;
        private com.jess.arms.b.b.a_2.a_3 gson;
        private f.c retrofit;
        private f.b_2 okhttp;
        private f.d rxCache;

        public a_2 a(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public a_2 a(RequestInterceptor.Level level) {
            this.level = level;
            return this;
        }

        public a_2 a(d strategy) {
            this.strategy = strategy;
            return this;
        }

        public a_2 a(com.jess.arms.http.b_2 handler) {
            this.handler = handler;
            return this;
        }

        public a_2 a(ResponseErrorListener listener) {
            this.errorListener = listener;
            return this;
        }

        public a_2 a(com.jess.arms.b.b.a_2.a_3 gson) {
            this.gson = gson;
            return this;
        }

        public a_2 a(f.c retrofit) {
            this.retrofit = retrofit;
            return this;
        }

        public a_2 a(f.b_2 okhttp) {
            this.okhttp = okhttp;
            return this;
        }

        public a_2 a(f.d rxCache) {
            this.rxCache = rxCache;
            return this;
        }

        public n build() {
            return new n(this);
        }
    }
}
