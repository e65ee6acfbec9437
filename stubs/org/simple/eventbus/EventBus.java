// Stand-in for AndroidEventBus's EventBus (org.simple.eventbus), not served by any registry:
// tagged events delivered on the main thread to the @Subscriber methods of registered objects.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class EventBus {

    private static final EventBus DEFAULT = new EventBus();

    // Subscribers are held weakly and stay until they unregister or are collected.
    private final List<WeakReference<Object>> subscribers = new ArrayList<>();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Object o : liveSubscribers()) {
            if (o == subscriber) {
                return;
            }
        }
        subscribers.add(new WeakReference<>(subscriber));
    }

    public synchronized void unregister(Object subscriber) {
        for (Iterator<WeakReference<Object>> it = subscribers.iterator(); it.hasNext(); ) {
            if (it.next().get() == subscriber) {
                it.remove();
            }
        }
    }

    // Delivery is queued on the main thread, also when posting from it, so the poster finishes
    // first (SettingFragment posts switch 2 before it saves it).
    public void post(final Object event, final String tag) {
        // Every subscriber runs on the main thread here, since no thread mode is read, where the
        // library can also run one on the posting thread or a background thread.
        new Handler(Looper.getMainLooper()).post(() -> deliver(event, tag));
    }

    private synchronized List<Object> liveSubscribers() {
        List<Object> live = new ArrayList<>();
        for (Iterator<WeakReference<Object>> it = subscribers.iterator(); it.hasNext(); ) {
            Object o = it.next().get();
            if (o == null) {
                it.remove();
            } else {
                live.add(o);
            }
        }
        return live;
    }

    private void deliver(Object event, String tag) {
        if (event == null) {
            return;
        }
        for (Object subscriber : liveSubscribers()) {
            Set<String> seen = new HashSet<>();
            for (Class<?> c = subscriber.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    Subscriber s = m.getAnnotation(Subscriber.class);
                    if (s == null || !s.tag().equals(tag) || m.getParameterTypes().length != 1
                            || !box(m.getParameterTypes()[0]).isInstance(event)) {
                        continue;
                    }
                    // An overriding method stands for the one it overrides.
                    if (!Modifier.isPrivate(m.getModifiers())
                            && !seen.add(m.getName() + m.getParameterTypes()[0].getName())) {
                        continue;
                    }
                    invoke(subscriber, m, event);
                }
            }
        }
    }

    private static void invoke(Object subscriber, Method m, Object event) {
        try {
            m.setAccessible(true);
            m.invoke(subscriber, event);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new RuntimeException(cause);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        return Character.class;
    }
}
