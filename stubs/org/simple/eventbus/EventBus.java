// Stands in for AndroidEventBus's EventBus (org.simple.eventbus, not served): delivers a posted event
// to the @Subscriber methods of registered objects by tag and parameter type.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Covers only getDefault, register, unregister and post, unlike AndroidEventBus, which also offers
 * sticky events through postSticky and registerSticky, and an ASYNC thread mode that this stub's
 * ThreadMode lacks.
 */
public final class EventBus {
    static final String DEFAULT_TAG = "default_tag";
    private static final EventBus DEFAULT = new EventBus();
    private final List<Target> targets = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        unregister(subscriber);
        Set<String> seen = new HashSet<>();
        for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber s = m.getAnnotation(Subscriber.class);
                if (s != null && m.getParameterTypes().length == 1 && !m.isBridge()
                        && seen.add(m.getName() + m.getParameterTypes()[0].getName())) {
                    m.setAccessible(true);
                    targets.add(new Target(subscriber, m, s));
                }
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        targets.removeIf(t -> t.subscriber == subscriber);
    }

    public void post(Object event) {
        post(event, DEFAULT_TAG);
    }

    public void post(Object event, String tag) {
        List<Target> matching = new ArrayList<>();
        synchronized (this) {
            for (Target t : targets) if (t.accepts(event, tag)) matching.add(t);
        }
        for (Target t : matching) {
            if (t.mode == ThreadMode.POST || Looper.myLooper() == Looper.getMainLooper()) t.deliver(event);
            else mainHandler.post(() -> t.deliver(event));
        }
    }

    private static final class Target {
        final Object subscriber;
        final Method method;
        final String tag;
        final ThreadMode mode;
        final Class<?> type;

        Target(Object subscriber, Method method, Subscriber s) {
            this.subscriber = subscriber;
            this.method = method;
            this.tag = s.tag();
            this.mode = s.mode();
            this.type = MethodType.methodType(method.getParameterTypes()[0]).wrap().returnType();
        }

        boolean accepts(Object event, String postedTag) {
            return tag.equals(postedTag) && type.isInstance(event);
        }

        void deliver(Object event) {
            try {
                method.invoke(subscriber, event);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                if (cause instanceof RuntimeException) throw (RuntimeException) cause;
                if (cause instanceof Error) throw (Error) cause;
                throw new IllegalStateException(cause);
            }
        }
    }
}
