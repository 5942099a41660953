package com.baidu.eureka.page.web;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.eureka.R;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.tools.utils.NetworkUtils;

/**
 * <p/>
 * 公用函数
 */
public class WebViewUtils {

    private static String TAG = "WebViewUtils";

    public static final String BAIDU_DOMAIN = "baidu.com";

    public static final int KIND_1 = 1;
    public static final int KIND_2 = 2;
    public static final int KIND_3 = 3;

    /**
     * 调用手机前端的javascript，支持跨域
     *
     * @param jsFunction 要调用的javascript 函数名
     * @param args       参数,javascript里available
     */
    public static void callJavaScript(SystemWebView webView, String jsFunction, String args) {
        if (webView == null) {
            return;
        }

        // 跨域
        String JS_URL = "javascript: window." + jsFunction + "&& window."
                + jsFunction;

        // The call is guarded by window.f &&, so a missing function is a no-op. Example:
        // jsFunction "f" with args "1,2" gives javascript: window.f&& window.f(1,2).
        if (TextUtils.isEmpty(args)) {
            JS_URL = JS_URL + "()";
        } else {
            // Single quotes are removed, not escaped, so an argument 'ok' reaches JavaScript as
            // ok.
            if (args.contains("'")) {
                args = args.replace("'", "");
            }
            JS_URL = JS_URL + "(" + args + ")";
        }

        if (AppConfig.DEBUG) {
            Log.d(TAG, "JS_URL: " + JS_URL);
        }
        webView.loadUrl(JS_URL);
    }

    /**
     * 格式json
     * json: {type:XX}
     */
    public static final String JS_TYPE_FORMAT = "{type:%d}";

    /**
     * 格式json
     * json: {errorCode:XX}
     */
    public static final String JS_ERROR_FORMAT = "{errorCode:%s}";

    /**
     * 打开新的浏览器窗口
     *
     * @param context
     * @param url
     * @param title
     */
    public static void openUrlWithoutNetworkCheck(Context context, String url, String title) {
        // Only this entry point skips the network check; every other overload keeps it.
        openUrl(context, url, title, false, false, "", true);
    }

    /**
     * 打开新的浏览器窗口
     *
     * @param context
     * @param url
     */
    public static void openUrl(Context context, String url) {
        openUrl(context, url, "", false, false);
    }

    /**
     * 打开新的浏览器窗口
     *
     * @param context
     * @param url
     * @param title
     */
    public static void openUrl(Context context, String url, String title) {
        openUrl(context, url, title, false, false);
    }

    /**
     * 打开新的浏览器窗口
     *
     * @param context
     * @param url
     * @param showImmediately 是否立即显示
     */
    public static void openUrl(Context context, String url, boolean showImmediately) {
        openUrl(context, url, "", false, showImmediately);
    }

    /**
     * 打开新的浏览器窗口
     *
     * @param context
     * @param url
     * @param title
     * @param showShareInPage 是否在页面内显示分享
     * @param showImmediately 是否立即显示
     */
    public static void openUrl(Context context, String url, String title, boolean showShareInPage,
            boolean showImmediately) {
        openUrl(context, url, title, showShareInPage, showImmediately, null);
    }

    /**
     * 打开新的浏览器窗口
     *
     * @param context
     * @param url
     * @param title
     * @param showShareInPage 是否在页面内显示分享
     * @param showImmediately 是否立即显示
     * @param schemeUgcUrl
     */
    public static void openUrl(Context context, String url, String title, boolean showShareInPage,
            boolean showImmediately, String schemeUgcUrl) {
        openUrl(context, url, title, showShareInPage, showImmediately, schemeUgcUrl, false);
    }

    /**
     * 打开新的浏览器窗口
     *
     * @param context
     * @param url
     * @param title
     * @param showShareInPage 是否在页面内显示分享
     * @param showImmediately 是否立即显示
     * @param schemeUgcUrl
     * @param ignoreNetCheck  是否忽略对网络可用性的判断
     */
    public static void openUrl(Context context, String url, String title, boolean showShareInPage,
            boolean showImmediately, String schemeUgcUrl, boolean ignoreNetCheck) {
        // Null or empty URLs, and any whose lowercase form does not start with "http", open
        // nothing and give no feedback. Both http and https pass.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (url.toLowerCase().startsWith("http")) {
            // With no network and no override, a toast is shown instead of opening the page.
            if (!NetworkUtils.isNetworkAvailable(AppConfig.context) && !ignoreNetCheck) {
                ToastUtils.showShort(AppConfig.context, R.string.network_unavailable);
            } else {
                context.startActivity(
                        WebActivity.createIntent(context, url, title, showShareInPage,
                                showImmediately,
                                schemeUgcUrl));
            }
        }
    }

    /**
     * url是否为baidu.com域名
     *
     * @param url
     * @return
     */
    public static boolean isBaiduUrl(String url) {
        // Matches the domain itself or any subdomain: "m.baidu.com" passes, while "notbaidu.com"
        // fails because the suffix includes the dot. A URL without a host returns false.
        String hostName = Uri.parse(url).getHost();
        return !TextUtils.isEmpty(hostName)
                && (hostName.equals(BAIDU_DOMAIN) || hostName.endsWith("." + BAIDU_DOMAIN));
    }
}
