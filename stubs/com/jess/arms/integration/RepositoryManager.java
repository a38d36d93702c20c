// Stands in for MVPArms' integration.RepositoryManager (com.jess.arms, not served): one Retrofit
// service and one RxCache provider per interface, built on first use.
package com.jess.arms.integration;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobalConfigModule;

import java.util.HashMap;
import java.util.Map;

import io.rx_cache2.internal.RxCache;
import retrofit2.Retrofit;

public class RepositoryManager implements IRepositoryManager {
    private final Application application;
    private final GlobalConfigModule module;
    private final Gson gson;
    private Retrofit retrofit;
    private RxCache rxCache;
    /**
     * Keeps each service for the manager's life, unlike MVPArms, whose service caches are
     * size-bounded LRU caches that can drop and rebuild one.
     */
    private final Map<Class<?>, Object> services = new HashMap<>();
    private final Map<Class<?>, Object> caches = new HashMap<>();

    public RepositoryManager(Application application, GlobalConfigModule module, Gson gson) {
        this.application = application;
        this.module = module;
        this.gson = gson;
    }

    @Override
    public synchronized <T> T obtainRetrofitService(Class<T> service) {
        if (retrofit == null) retrofit = ClientModule.retrofit(application, module, gson);
        Object s = services.get(service);
        if (s == null) services.put(service, s = retrofit.create(service));
        return service.cast(s);
    }

    @Override
    public synchronized <T> T obtainCacheService(Class<T> cache) {
        if (rxCache == null) rxCache = ClientModule.rxCache(application, module);
        Object s = caches.get(cache);
        if (s == null) caches.put(cache, s = rxCache.using(cache));
        return cache.cast(s);
    }
}
