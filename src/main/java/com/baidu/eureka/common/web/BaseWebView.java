/*
 * A WebView that configures itself in every constructor: JavaScript and DOM storage on, wide
 * viewport, a cache mode picked from connectivity, and an app identity suffix appended to the user
 * agent. Below API 21, construction first tries to change the accessibility manager's state
 * through reflection. setupCookie seeds the shared CookieManager for hosts under .portal.example
 * using getCookie. getCookie builds a per-instance list of device and app cookies once, and
 * returns fresh session cookies on each call. Scroll changes are reported as deltas to an optional
 * callback.
 */
package com.baidu.eureka.common.web;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.baidu.eureka.common.account.AccountManager;
import com.baidu.eureka.common.app.AppInfo;
import com.baidu.eureka.common.net.ParamsBuilder;
import com.baidu.eureka.common.timer.NetworkUtils;
import com.baidu.eureka.common.timer.StringUtils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWebView extends WebView {

    private static final String TAG = "BaseWebView";

    /**
     * Filled on the first getCookie call and reused afterwards, so its width and height values
     * reflect the display at that first call.
     */
    private final List<String> cookies = new ArrayList<>();

    /**
     * Package-private and may be null; onScrollChanged checks it before each call.
     */
    OnScrollChangedCallback scrollCallback;
    private Context context;

    public BaseWebView(Context context) {
        super(context);
        this.context = context;
        initSettings();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initSettings();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initSettings();
    }

    /**
     * Runs from all three constructors after super. setUserAgentString appends to the current
     * agent, so calling this again on the same view would append the suffix twice.
     */
    private void initSettings() {
        WebSettings webSettings = getSettings();
        if (webSettings != null) {
            resetAccessibilityState();
            webSettings.setBuiltInZoomControls(false);
            webSettings.setJavaScriptEnabled(true);
            webSettings.setDomStorageEnabled(true);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webSettings.setAllowFileAccess(true);
            webSettings.setDefaultTextEncodingName("utf-8");
            webSettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            webSettings.setPluginState(WebSettings.PluginState.ON);
            // Checked only once, at construction, so a view built while offline keeps
            // LOAD_CACHE_ELSE_NETWORK even after the network returns.
            if (NetworkUtils.isConnected()) {
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
            } else {
                webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            }

            webSettings.setUserAgentString(
                    webSettings.getUserAgentString() + BaseWebView.getUserAgentString());

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            // Images load automatically only on KitKat and later; earlier versions start with
            // automatic image loading off.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                webSettings.setLoadsImagesAutomatically(true);
            } else {
                webSettings.setLoadsImagesAutomatically(false);
            }
        }

        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        setScrollBarStyle(SCROLLBARS_OUTSIDE_OVERLAY);
        requestFocusFromTouch();
    }

    /**
     * Builds " PortalApp/<appVersion>/paramers=" followed by a JSON object with scheme, version,
     * os, cuid, channel_id, os_version and os_model. For appVersion "2.1" the text starts "
     * PortalApp/2.1/paramers={". The leading space separates the suffix from the existing agent,
     * and it is also kept inside the JSON scheme value. putOpt skips a null value, so a null cuid
     * or channelId just drops that key.
     */
    public static String getUserAgentString() {
        String SCHEME = " PortalApp";

        String APP_VERSION_OBJECT = "version";
        String appVersion = AppInfo.appVersion;
        String cuid = AppInfo.cuid;
        String channelId = AppInfo.channelId;

        StringBuilder userAgent = new StringBuilder();
        userAgent.append(SCHEME).append("/").append(appVersion).append("/")
                .append("paramers=");
        JSONObject detailsObj = new JSONObject();
        try {
            detailsObj.putOpt("scheme", SCHEME);
            detailsObj.putOpt(APP_VERSION_OBJECT, appVersion);
            detailsObj.putOpt("os", "android");
            detailsObj.putOpt("cuid", cuid);
            detailsObj.putOpt("channel_id", channelId);
            detailsObj.putOpt("os_version", android.os.Build.VERSION.RELEASE);
            detailsObj.putOpt("os_model", android.os.Build.MODEL);
        } catch (JSONException e) {
            // A failure here is only printed; the suffix is still built from whatever keys were
            // already put.
            e.printStackTrace();
        }
        userAgent.append(detailsObj.toString());
        return userAgent.toString();
    }

    @SuppressWarnings("deprecation")
    private void resetAccessibilityState() {
        // Runs only on API levels below 21. Any exception, including a missing setState method or
        // a null service, is caught so construction continues.
        if (android.os.Build.VERSION.SDK_INT < 21) {
            try {
                Context context = getContext();
                if (context != null) {
                    // Force the accessibility manager's state off via reflection
                    AccessibilityManager accessibilityManager
                            = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                    // setState is invoked with 0 only when the manager reports itself enabled.
                    if (accessibilityManager.isEnabled()) {
                        Method setStateMethod = accessibilityManager.getClass()
                                .getDeclaredMethod("setState", int.class);
                        setStateMethod.setAccessible(true);
                        setStateMethod.invoke(accessibilityManager, 0);
                    }
                }
            } catch (Exception e) {
                d.a.b_2.d(e.getMessage());
            }
        }
    }

    /**
     * Does nothing for an empty url or for a host that does not end with ".portal.example". For
     * example, "m.portal.example" passes, while the bare "portal.example" fails because of the
     * leading dot. removeAllCookie clears cookies for every domain, not only this one, before the
     * new ones are set.
     */
    public void setupCookie(String url) {
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        String domain = uri.getHost();
        if (StringUtils.isEmpty(domain) || !domain.endsWith(".portal.example")) {
            return;
        }

        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.removeAllCookie();
        cookieManager.setAcceptCookie(true);
        // getCookie must run before the loop over cookies, because its first call is what fills
        // that list; on a fresh view the second loop would otherwise set nothing.
        for (String cookie : getCookie()) {
            cookieManager.setCookie(domain, cookie);
        }

        for (String cookie : cookies) {
            cookieManager.setCookie(domain, cookie);
        }
    }

    /**
     * Fills the instance list once, then returns a new list with an empty sessionId, BDUSS marked
     * HttpOnly, the current time and a request id. Only the returned list carries these per-call
     * values; the stored list keeps the device and app values.
     */
    public List<String> getCookie() {
        if (cookies.isEmpty()) {
            try {
                cookies.add("TERMINAL=android_" + URLEncoder
                        .encode(AppInfo.cuid, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                // If encoding fails, only the TERMINAL cookie is skipped and the rest are still
                // added.
                d.a.b_2.a(TAG).e(e, "Encode appId error");
            }

            // Height is the screen height minus 43dp and 25dp, each truncated to int. At density 3
            // on a 1920px-high screen, 129px and 75px are subtracted, leaving 1716.
            DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
            int headHeight = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 43, displayMetrics);
            int recommendHeight = (int) TypedValue
                    .applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, displayMetrics);
            int width = displayMetrics.widthPixels;
            int height = displayMetrics.heightPixels - headHeight - recommendHeight;
            cookies.add("width=" + width);
            cookies.add("titleHeight=" + headHeight);
            cookies.add("height=" + height);
            cookies.add("APP_VERSION=android_" + AppInfo.appVersion);
            cookies.add("CHANNEL=" + AppInfo.channelId);

            cookies.add("NATIVE=android");
            cookies.add("path=/");
            cookies.add("domain=.portal.example");
        }

        List<String> tempList = new ArrayList<>();

        tempList.add("sessionId=");
        tempList.add("BDUSS=" + AccountManager.getInstance().getBduss() + "; HttpOnly");
        tempList.add("APP_TIME=" + System.currentTimeMillis());
        tempList.add("REQUEST_ID=" + ParamsBuilder.getRequestId());
        return tempList;
    }

    /**
     * Reports the change since the last position: scrolling t from 100 to 140 gives dy 40, and
     * scrolling back up gives a negative dy.
     */
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollCallback != null) {
            scrollCallback.onScrolled(l - oldl, t - oldt);
        }
    }

    public void setOnScrollChangedCallback(final OnScrollChangedCallback scrollChangedCallback) {
        this.scrollCallback = scrollChangedCallback;
    }

    public interface OnScrollChangedCallback {
        void onScrolled(int dx, int dy);
    }


}
