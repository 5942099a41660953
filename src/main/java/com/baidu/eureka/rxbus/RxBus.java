/*
 * subscribers maps each registered object, in registration order, to its @Subscribe methods that
 * take at most one parameter, found once in register. Every post goes through dispatch, which
 * calls deliver directly on the main thread and otherwise posts it to the main-looper Handler.
 * deliver walks a copy of the map taken under the lock, so subscribers may register or unregister
 * while it runs. It calls each method whose eventKey matches and whose parameter accepts the
 * value.
 */
package com.baidu.eureka.rxbus;

import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Event bus: register(Object) finds the object's @Subscribe methods; post(key[, value]) calls the
 * methods with that eventKey, post(Object) the keyless ones whose parameter takes the object.
 * Subscribers run on the main thread (at once when posted from it), since they update the UI.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    private final Map<Object, List<Method>> subscribers = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static RxBus getDefault() {
        return INSTANCE;
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(Object subscriber) {
        // Registering an object that is already present is ignored, so its methods are neither
        // collected nor called twice.
        if (subscriber == null || subscribers.containsKey(subscriber)) {
            return;
        }
        List<Method> methods = new ArrayList<>();
        // The app's classes only: framework superclasses hold no @Subscribe methods.
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android."); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                // Methods with two or more parameters are skipped because a post carries at most
                // one value, and setAccessible lets private subscriber methods be called.
                if (m.isAnnotationPresent(Subscribe.class) && m.getParameterTypes().length <= 1) {
                    m.setAccessible(true);
                    methods.add(m);
                }
            }
        }
        subscribers.put(subscriber, methods);
    }

    public synchronized void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(int eventKey) {
        post(eventKey, null);
    }

    public void post(int eventKey, Object value) {
        dispatch(eventKey, value);
    }

    public void post(Object event) {
        dispatch(Subscribe.NO_KEY, event);
    }

    private void dispatch(int eventKey, Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            deliver(eventKey, value);
        } else {
            // Off the main thread, delivery is queued, so post returns before any subscriber runs,
            // and the map is read only when the message is handled.
            mainHandler.post(() -> deliver(eventKey, value));
        }
    }

    private void deliver(int eventKey, Object value) {
        Map<Object, List<Method>> snapshot;
        synchronized (this) {
            snapshot = new LinkedHashMap<>(subscribers);
        }
        for (Map.Entry<Object, List<Method>> entry : snapshot.entrySet()) {
            for (Method m : entry.getValue()) {
                // A keyed method never receives post(Object); a keyless method taking CharSequence
                // gets post("a") but not post(new Object()).
                if (m.getAnnotation(Subscribe.class).eventKey() != eventKey || !accepts(m, eventKey, value)) {
                    continue;
                }
                // A subscriber unregistered by an earlier one in this round gets nothing more.
                synchronized (this) {
                    if (!subscribers.containsKey(entry.getKey())) {
                        break;
                    }
                }
                invoke(entry.getKey(), m, value);
            }
        }
    }

    private static boolean accepts(Method m, int eventKey, Object value) {
        Class<?>[] params = m.getParameterTypes();
        // A keyed method accepts any value, including null, whatever its parameter type.
        if (eventKey != Subscribe.NO_KEY) {
            return true;
        }
        // Primitive parameter types are boxed first, so a keyless method taking int accepts a
        // posted Integer.
        return params.length == 1 && value != null && box(params[0]).isInstance(value);
    }

    private static void invoke(Object target, Method m, Object value) {
        try {
            if (m.getParameterTypes().length == 0) {
                m.invoke(target);
            } else {
                m.invoke(target, value);
            }
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            Timber.e(cause, "RxBus: %s failed", m.getName());
        } catch (IllegalAccessException | IllegalArgumentException e) {
            Timber.e(e, "RxBus: %s failed", m.getName());
        }
    }

    private static Class<?> box(Class<?> type) {
        if (!type.isPrimitive()) {
            return type;
        }
        if (type == boolean.class) return Boolean.class;
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == float.class) return Float.class;
        if (type == double.class) return Double.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        // char is the only primitive left, since void cannot be a parameter type.
        return Character.class;
    }
}
