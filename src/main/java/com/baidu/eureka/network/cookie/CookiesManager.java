/*
 * Acts as the OkHttp CookieJar: cookies from each response go into PersistentCookieStore. For each
 * request, the cookies stored for that URL are sent together with app-identity cookies built from
 * AppConfig and scoped to baidu.com.
 */
package com.baidu.eureka.network.cookie;

import android.text.TextUtils;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.prefs.SharedPrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookiesManager implements CookieJar {
    private final PersistentCookieStore cookieStore = PersistentCookieStore.getInstance(AppConfig.context);

    /**
     * Domain-matched (not host-only), so the cookie applies to baidu.com and its subdomains;
     * OkHttp's builder rejects a null name or value, so each AppConfig value passed here must be
     * non-null.
     */
    private Cookie getBaiduCookie(String key, String value) {
        return new Cookie.Builder()
                .domain("baidu.com")
                .path("/")
                .name(key)
                .value(value)
                .build();
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        // The store may return null for a URL with nothing saved, so a fresh list is used.
        List<Cookie> cookies = cookieStore.get(url);
        if (cookies == null) {
            cookies = new ArrayList<>();
        }
        cookies.add(getBaiduCookie("_T", AppConfig.cookieT));
        cookies.add(getBaiduCookie("_VC", String.valueOf(AppConfig.versionCode)));
        cookies.add(getBaiduCookie("_V", AppConfig.versionName));
        cookies.add(getBaiduCookie("_C", AppConfig.cuid));
        cookies.add(getBaiduCookie("_CH", AppConfig.channel));
        cookies.add(getBaiduCookie("_S", AppConfig.cookieS));
        cookies.add(getBaiduCookie("_A", AppConfig.cookieA));
        // BDUSS is added only when non-empty.
        if (!TextUtils.isEmpty(AppConfig.bduss)) {
            cookies.add(getBaiduCookie("BDUSS", AppConfig.bduss));
        }
        // The preview cookie is sent only in debug builds with the preference switched on.
        if (AppConfig.isDebug && SharedPrefsHelper.getInstance().getBoolean(AppPreference.DEBUG_ORP_PREVIEW)) {
            cookies.add(getBaiduCookie("orp_preview", "1"));
        }
        if (cookies != null && cookies.size() != 0) {
            return cookies;
        }
        return Collections.emptyList();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        // A null or empty list is ignored; each cookie is stored under the response URL.
        if (cookies != null && cookies.size() > 0) {
            for (Cookie item : cookies) {
                cookieStore.add(url, item);
            }
        }
    }
}
