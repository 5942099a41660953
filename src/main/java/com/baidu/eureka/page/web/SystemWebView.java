/*
 * A WebView that applies a fixed group of settings in each of its three constructors and writes
 * app and session cookies into CookieManager for hosts under one hard-coded domain suffix. Callers
 * must run setupCookie for a URL before loading it so the request carries those cookies. Cookies
 * come from the persistent store plus values built from AppConfig and the account, each scoped to
 * the base domain with path "/". destroy blanks and detaches the view before freeing it.
 */
package com.baidu.eureka.page.web;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.network.cookie.PersistentCookieStore;
import com.baidu.eureka.network.ua.UserAgentUtils;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.tools.utils.NetworkUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;
import okhttp3.Cookie;

public class SystemWebView extends WebView {
    private static final String TAG = "BaseWebView";

    private static final String APPCACHE_DIR = "appcache";
    private static final String GEOLOCATION_DIR = "geolocation";
    private static final String DATABASES_DIR = "databases";

    /**
     * Obtained with the application context; setupCookie reads it once per call.
     */
    private final PersistentCookieStore cookieStore = PersistentCookieStore.getInstance(AppConfig.appContext);
    private final List<String> urlList = new ArrayList<>();

    /**
     * Kept for the network check and the storage directory paths in initSettings.
     */
    private Context context;

    public SystemWebView(Context context) {
        super(context);
        this.context = context;
        initSettings();
    }

    public SystemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSettings();
    }

    public SystemWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initSettings();
    }


    /**
     * Runs only below API 21. If the system accessibility service is enabled, it calls the
     * manager's non-public setState(0) by reflection; any failure, including a missing method, is
     * logged and ignored.
     */
    private void disableAccessibilityForOldVersions() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            try {
                final Context context = getContext();
                if (context == null) {
                    return;
                }
                final AccessibilityManager am = (AccessibilityManager) context
                        .getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (!am.isEnabled()) {
                    return;
                }
                final Class<?> amClass = am.getClass();
                final Method setStateMethod = amClass.getDeclaredMethod("setState", int.class);
                setStateMethod.setAccessible(true);
                setStateMethod.invoke(am, 0);
            } catch (final Exception e) {
                Timber.e(e.getMessage());
            }
        }
    }

    /**
     * Runs once per instance during construction. The cache mode and the user agent are fixed at
     * that moment and are not set again later.
     */
    private void initSettings() {
        if (getSettings() != null) {
            disableAccessibilityForOldVersions();
            // setting background transparent
            setBackgroundColor(Color.TRANSPARENT);
            // hide zoom buttons
            getSettings().setBuiltInZoomControls(false);

            getSettings().setJavaScriptEnabled(true);
            // enable dom storage
            getSettings().setDomStorageEnabled(true);

            getSettings().setUseWideViewPort(true);
            getSettings().setLoadWithOverviewMode(true);

            // 开启file域访问
            getSettings().setAllowFileAccess(true);
            // 支持多窗口
            getSettings().setSupportMultipleWindows(true);
            //设置编码
            getSettings().setDefaultTextEncodingName("utf-8");
            //设置缩放级别
            getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
            //设置渲染优先级
            getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            //设置支持插件
            getSettings().setPluginState(WebSettings.PluginState.ON);
            // Appends the app's suffix to the default user agent; since this runs once per
            // instance, the suffix is added only once.
            getSettings().setUserAgentString(getSettings().getUserAgentString() + UserAgentUtils.getWebUserAgentString(getContext()));
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Mixed-content mode exists only from API 21 on.
                getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }
            // cache and navigation
            if (NetworkUtils.isNetworkAvailable(context)) {
                getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }
            // 开启Database storage API功能
            getSettings().setDatabaseEnabled(true);
            // 开启DOM storage API 功能
            getSettings().setDomStorageEnabled(true);
            // 开启application Cache功能
            getSettings().setAppCacheEnabled(true);

            if (context != null) {
                // getDir with mode 0 (private) creates each directory if it does not exist and
                // returns it.
                final String dbPath = context.getDir(DATABASES_DIR, 0).getPath();
                final String geoPath = context.getDir(GEOLOCATION_DIR, 0).getPath();
                final String appCachePath = context.getDir(APPCACHE_DIR, 0).getPath();
                // 设置定位
                getSettings().setGeolocationDatabasePath(geoPath);
                // 设置数据库缓存路径
                getSettings().setDatabasePath(dbPath);
                // 设置应用缓存路径
                getSettings().setAppCachePath(appCachePath);
                // 1024 × 1024 × 5 = 5,242,880 bytes, the 5 MB limit for the application cache.
                getSettings().setAppCacheMaxSize(1024 * 1024 * 5);
            }

        }
        // 允许硬件加速
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        // hide scrollbar of webview
        setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        requestFocusFromTouch();
    }

    /**
     * Order matters: the client is cleared so no callbacks fire during teardown, the page is
     * blanked and stopped, history is cleared, and the view is detached from any parent before
     * super.destroy, after which the WebView cannot be used. When called from BaseWebActivity the
     * view has already been removed, so the parent is null there.
     */
    @Override
    public void destroy() {
        setWebViewClient(null);
        setWebViewClient(null);
        loadUrl("about:blank");
        stopLoading();
        clearHistory();
        ViewParent parent = getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(this);
        }
        removeAllViews();
        super.destroy();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    /**
     * 为baidu.com域名的url写入cookie
     *
     * @param url
     */
    public void setupCookie(String url) {
        // Cookies are written only for hosts that end with the dot-prefixed domain suffix. An
        // empty URL, a URL without a host, or the bare domain with no subdomain writes nothing.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String host = uri.getHost();
        if (TextUtils.isEmpty(host) || !host.endsWith(".baidu.com")) {
            return;
        }
        // 初始化cookie
        CookieManager cookieMgr = CookieManager.getInstance();
        cookieMgr.setAcceptCookie(true);
        // 预取一次CookieStore，注意，下面都不要再用cookieStore.get
        List<Cookie> cookieList = cookieStore.get(host);

        // 终端类型
        cookieList.add(buildCookie("_T", AppConfig.terminalType, false));
        // version code
        cookieList.add(buildCookie("_VC", String.valueOf(AppConfig.versionCode), false));
        // version name
        cookieList.add(buildCookie("_V", AppConfig.versionName, false));
        // channel
        cookieList.add(buildCookie("_C", AppConfig.channel, false));
        // channel id
        cookieList.add(buildCookie("_CH", AppConfig.channelId, false));
        // session id
        cookieList.add(buildCookie("_S", AppConfig.sessionId, false));

        // The preview cookie is added only in debug builds with the debug preference turned on.
        if (AppConfig.isDebug) {
            if (SharedPrefsHelper.getInstance().getBoolean(AppPreference.DEBUG_ORP_PREVIEW)) {
                // orp_preview
                cookieList.add(buildCookie("orp_preview", "1", false));
            }
        }

        // bduss
        if (!TextUtils.isEmpty(AccountManager.getInstance().getBduss())) {
            // The login token cookie is added only when a token exists, and buildCookie marks it
            // both httpOnly and secure.
            cookieList.add(buildCookie("BDUSS", AccountManager.getInstance().getBduss(), true));
        }

        // Each cookie is set under the host key using OkHttp's header form, which includes the
        // domain and path attributes, so it applies to every subdomain.
        for (Cookie cookie : cookieList) {
            cookieMgr.setCookie(host, cookie.toString());
        }
    }

    private Cookie buildCookie(String name, String value, boolean isHttpOnly) {
        // No expiry is set, so OkHttp builds session cookies scoped to the base domain and root
        // path.
        Cookie.Builder builder = new Cookie.Builder().domain("baidu.com").path("/").name(name).value(value);
        // The flag controls both attributes: a cookie is either httpOnly and secure, or neither.
        if (isHttpOnly) {
            builder.httpOnly();
            builder.secure();
        }
        return builder.build();
    }
}
