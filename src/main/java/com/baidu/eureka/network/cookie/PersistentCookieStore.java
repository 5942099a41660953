/*
 * Keeps OkHttp cookies per host in a two-level map (host, then cookie name) and mirrors each one
 * into a private SharedPreferences file under the key "host|name". Each stored value is a Base64
 * string of a serialized SerializableOkHttpCookies. The single instance loads every stored entry
 * when it is first built. add then writes through to both copies, and get reads only memory,
 * skipping expired cookies.
 */
package com.baidu.eureka.network.cookie;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies the server set, by host, kept in memory and in shared preferences (each cookie written
 * through SerializableOkHttpCookies).
 */
public class PersistentCookieStore {
    private static final String PREFS = "CookiePrefsFile";
    /**
     * Volatile so the double-checked lock in getInstance hands other threads a fully built store.
     */
    private static volatile PersistentCookieStore sInstance;

    private final SharedPreferences prefs;
    private final Map<String, Map<String, Cookie>> cookies = new ConcurrentHashMap<>();

    /**
     * The context is used only by the first call; later calls return the same store whatever
     * context they pass.
     */
    public static PersistentCookieStore getInstance(Context context) {
        if (sInstance == null) {
            synchronized (PersistentCookieStore.class) {
                if (sInstance == null) {
                    sInstance = new PersistentCookieStore(context);
                }
            }
        }
        return sInstance;
    }

    private PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            if (cookie != null) {
                // The host is the key up to its first '|', so "example.com|sid" gives
                // "example.com"; entries that fail to decode are skipped.
                hostCookies(entry.getKey().substring(0, entry.getKey().indexOf('|'))).put(cookie.name(), cookie);
            }
        }
    }

    /**
     * Creates the inner map the first time a host is seen, so callers never get null.
     */
    private Map<String, Cookie> hostCookies(String host) {
        Map<String, Cookie> map = cookies.get(host);
        if (map == null) {
            map = new ConcurrentHashMap<>();
            cookies.put(host, map);
        }
        return map;
    }

    public void add(HttpUrl url, Cookie cookie) {
        String host = url.host();
        String key = host + "|" + cookie.name();
        // An already expired cookie deletes any stored cookie of that name for the host instead of
        // being kept. A cookie whose name the host already has replaces it, so each host keeps one
        // cookie per name. apply() writes the preferences asynchronously.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            hostCookies(host).remove(cookie.name());
            prefs.edit().remove(key).apply();
        } else {
            hostCookies(host).put(cookie.name(), cookie);
            prefs.edit().putString(key, encode(cookie)).apply();
        }
    }

    public List<Cookie> get(HttpUrl url) {
        return get(url.host());
    }

    /** A fresh list the caller may add to; expired cookies are left out. */
    public List<Cookie> get(String host) {
        List<Cookie> list = new ArrayList<>();
        Map<String, Cookie> map = cookies.get(host);
        if (map != null) {
            for (Cookie cookie : map.values()) {
                // Expired cookies stay in the map and in preferences; they are only filtered out
                // here, at read time.
                if (cookie.expiresAt() >= System.currentTimeMillis()) {
                    list.add(cookie);
                }
            }
        }
        return list;
    }

    private static String encode(Cookie cookie) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new SerializableOkHttpCookies(cookie));
            out.close();
            return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    private static Cookie decode(String text) {
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.NO_WRAP)));
            return ((SerializableOkHttpCookies) in.readObject()).getCookies();
        } catch (Exception e) {
            return null;
        }
    }
}
