// Stands in for RxCache's internal.RxCache and its Builder (io.rx_cache2, not served). using(Class)
// gives a provider interface whose methods take (Observable loader, DynamicKey, EvictProvider) and
// answer Observable<Reply<T>>: the answer kept in memory under (method, key) while its @LifeCache
// lasts and no eviction is asked, else the loader's, which is then kept. With the Builder's
// useExpiredDataIfLoaderNotAvailable a failing loader yields the answer kept before, if any.
package io.rx_cache2.internal;

import io.reactivex.Observable;
import io.rx_cache2.LifeCache;
import io.rx_cache2.Reply;
import io.rx_cache2.DynamicKey;
import io.rx_cache2.EvictProvider;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class RxCache {
    private final boolean useExpiredDataIfLoaderNotAvailable;
    private final Map<String, Record> records = new ConcurrentHashMap<>();

    private RxCache(Builder builder) {
        this.useExpiredDataIfLoaderNotAvailable = builder.useExpired;
    }

    public <T> T using(Class<T> providers) {
        return providers.cast(Proxy.newProxyInstance(providers.getClassLoader(), new Class<?>[]{providers},
                (proxy, method, args) -> method.getDeclaringClass() == Object.class ? method.invoke(this, args) : answer(method, args)));
    }

    private Observable<Reply<Object>> answer(Method method, Object[] args) {
        Observable<?> loader = null;
        String key = method.getName();
        boolean evict = false;
        for (Object arg : args) {
            if (arg instanceof Observable) loader = (Observable<?>) arg;
            else if (arg instanceof DynamicKey) key += "$" + ((DynamicKey) arg).getDynamicKey();
            else if (arg instanceof EvictProvider) evict = ((EvictProvider) arg).evict();
        }
        LifeCache life = method.getAnnotation(LifeCache.class);
        long lifeMillis = life == null ? Long.MAX_VALUE : life.timeUnit().toMillis(life.duration());
        String recordKey = key;
        boolean evictFirst = evict;
        Observable<?> source = loader;
        return Observable.defer(() -> {
            Record kept = records.get(recordKey);
            if (evictFirst) records.remove(recordKey);
            else if (kept != null && System.currentTimeMillis() - kept.savedAt < lifeMillis) {
                return Observable.just(new Reply<>(kept.data));
            }
            return source.map(data -> {
                records.put(recordKey, new Record(data));
                return new Reply<Object>(data);
            }).onErrorResumeNext((Throwable t) -> useExpiredDataIfLoaderNotAvailable && kept != null
                    ? Observable.just(new Reply<>(kept.data)) : Observable.error(t));
        });
    }

    private static final class Record {
        final Object data;
        final long savedAt = System.currentTimeMillis();

        Record(Object data) {
            this.data = data;
        }
    }

    public static final class Builder {
        private boolean useExpired;

        public Builder useExpiredDataIfLoaderNotAvailable(boolean useExpiredDataIfLoaderNotAvailable) {
            this.useExpired = useExpiredDataIfLoaderNotAvailable;
            return this;
        }

        public RxCache build() {
            return new RxCache(this);
        }
    }
}
