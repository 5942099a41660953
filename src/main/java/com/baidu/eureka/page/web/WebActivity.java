/*
 * A web screen configured entirely by its Intent: createIntent and createPdfIntent pack the URL,
 * title and flags, and initWebView reads them, installs the clients and the "Xsw" JavaScript
 * bridge, then loads the page or shows the error view when offline. A PDF opens by appending its
 * URL to the bundled viewer page and granting that page file-URL access. Back handling walks the
 * web history before finishing and shows or hides the second left button. Page callbacks stored
 * with putJsCallback under keys 1, 2 and 3 are called by sendJsResult, sendErrorCode and
 * setTitleRes.
 */
package com.baidu.eureka.page.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.FrameLayout;

import com.baidu.android.common.util.CommonParam;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.tools.utils.DisplayUtils;
import com.baidu.eureka.tools.utils.KeyboardUtils;
import com.baidu.eureka.tools.utils.NetworkUtils;
import com.baidu.eureka.tools.utils.NotchUtils;
import com.baidu.sofire.ac.FH;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

@Instrumented
public class WebActivity extends BaseWebActivity {
    private static final String VIDEO_PLAYER_URL_TEMPLATE = "file:///android_asset/web_player_page?src={videoUrl}&title={title}";
    /**
     * The document URL is appended as-is after "file=", with no encoding.
     */
    public static final String PDF_VIEWER_URL = "file:///android_asset/pdfjs-2.2.228-dist/web/viewer.html?file=";
    private static final String GUOYUAN_CHANNEL = "guoyuan";
    private static final String HONGBAO_CHANNEL = "hongbao";
    protected static final String VIEW_PDF_KEY = "view_pdf";
    private boolean viewPdf;
    private String loadUrl;
    //记录一下原始URL
    String originUrl;
    /**
     * Returned by getInitialUrl, so a retry with no loaded page starts again from the Intent URL.
     */
    private String baseUrl;
    private PageInfo pageInfo;
    private boolean needDownload;

    /**
     * The refer id is added only when non-empty; the URL, title and both flags are always added.
     */
    public static Intent createIntent(Context context, String url, String title,
                                      boolean needDownload, boolean isFullScreen, String referId) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(WEB_TITLE_KEY, title);
        intent.putExtra(FULL_SCREEN_KEY, isFullScreen);
        intent.putExtra(NEED_DOWNLOAD_KEY, needDownload);
        if (!TextUtils.isEmpty(referId)) {
            intent.putExtra(REFER_KEY, referId);
        }
        return intent;
    }

    /**
     * Leaves the full-screen and download flags unset, so initWebView reads them as false.
     */
    public static Intent createPdfIntent(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(URL_KEY, url);
        intent.putExtra(WEB_TITLE_KEY, title);
        intent.putExtra(VIEW_PDF_KEY, true);
        return intent;
    }

    @Override
    public void onBackClick(View view) {
        handleBack();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    private int lastVisibleHeight;
    private View contentView;

    /**
     * Height of the window's visible frame, plus 25dp on API 19 and up. For example, top 63 and
     * bottom 1920 give 1857 plus 25dp. onLayoutChanged only compares two values, so the fixed
     * offset cancels out.
     */
    private int getVisibleHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        int height = r.bottom - r.top;
        return height + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? DisplayUtils.dpToPx(this, 25.0F) : 0);
    }

    private void hideKeyboard() {
        if (webView != null) {
            KeyboardUtils.hideSoftInput(webView, this);
        }
    }

    /**
     * contentView is the first child of the content frame and must be set before getVisibleHeight
     * runs; the global layout listener is built with this activity.
     */
    private void addKeyboardListener() {
        contentView = ((FrameLayout) findViewById(android.R.id.content)).getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new WebActivityLayoutListener(this));
    }

    /**
     * Only for the PDF viewer: it lets the local viewer page's scripts read file URLs and
     * cross-origin content. It runs after loadPage in initWebView.
     */
    private void configureFileAccess() {
        if (viewPdf && webView != null) {
            webView.getSettings().setAllowFileAccessFromFileURLs(true);
            webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        }
    }

    /**
     * A shrink of more than 100dp is taken as the keyboard opening, and a growth of more than
     * 100dp as it closing; both reapply the status bar flags. Smaller changes only record the new
     * height. On the first call lastVisibleHeight is 0, so any height above 100dp counts as a
     * growth.
     */
    final void onLayoutChanged() {
        int height = getVisibleHeight();
        if (height != lastVisibleHeight) {
            if (lastVisibleHeight - height > DisplayUtils.dpToPx(this, 100.0F)) {
                // 键盘打开
                updateStatusBar();
            } else if (height - lastVisibleHeight > DisplayUtils.dpToPx(this, 100.0F)) {
                // 键盘关闭
                updateStatusBar();
            }
            lastVisibleHeight = height;
        }
    }

    /**
     * Does nothing unless the screen is full-screen and a root view exists; notch flags are
     * applied only on devices reported to have a notch.
     */
    private void updateStatusBar() {
        if (!isFullScreen || getRootView() == null || getRootView().getRootView() == null) {
            return;
        }
        if (NotchUtils.hasNotch(this)) {
            NotchUtils.applyNotchFlags(this);
        }
    }

    private Map<Integer, String> jsCallbacks = new HashMap<>();
    private void sendJsResult() {
        String callback = jsCallbacks.get(1);
        if (!TextUtils.isEmpty(callback)) {
            JSONObject dataJson = new JSONObject();
            WebViewUtils.callJavaScript(webView, callback, dataJson.toString());
            sendErrorCode(true);
        }
    }

    /**
     * A later callback for the same type replaces the earlier one.
     */
    public void putJsCallback(int type, String callback) {
        jsCallbacks.put(type, callback);
    }
    @Override
    public String getInitialUrl() {
        return baseUrl;
    }

    boolean goBackHandled = false;

    @Override
    protected void onWebGoBack() {
        // Hides the second left button once goBack leaves no further history.
        if (!webView.canGoBack()) {
            setSecondLeftButtonVisible(false);
        }
    }

    @Override
    protected void initWebView() {
        // The clients and the bridge are installed before loadPage below, so the first page
        // already has them.
        super.initWebView();
        addKeyboardListener();
        webView.setWebChromeClient(new TitleWebChromeClient(this));
        webView.setWebViewClient(new MainWebViewClient(this));
        // Exposes the bridge to page scripts as "Xsw"; from API 17, only methods annotated with
        // JavascriptInterface, here just wgz, can be called from the page.
        webView.addJavascriptInterface(new JsBridge(), "Xsw");
        // 尝试load网址
        Intent intent = getIntent();
        if (intent != null) {
            // In PDF mode the Intent URL becomes the viewer's file parameter, so loadUrl points at
            // the bundled viewer page.
            viewPdf = intent.getBooleanExtra(VIEW_PDF_KEY, false);
            if (viewPdf) {
                loadUrl = PDF_VIEWER_URL + intent.getStringExtra(URL_KEY);
            } else {
                loadUrl = intent.getStringExtra(URL_KEY);
            }
            // baseUrl and originUrl keep the starting URL, while currentUrl follows later
            // navigation.
            baseUrl = loadUrl;
            pageTitle = intent.getStringExtra(WEB_TITLE_KEY);
            isFullScreen = intent.getBooleanExtra(FULL_SCREEN_KEY, false);
            needDownload = intent.getBooleanExtra(NEED_DOWNLOAD_KEY, false);
            originUrl = loadUrl;
            // 没网络又不是本地页面
            if (!NetworkUtils.isNetworkAvailable(this) && (TextUtils.isEmpty(loadUrl) || !loadUrl.startsWith("file://"))) {
                showErrorView();
            } else {
                loadPage(loadUrl);
            }
        }

        if (!TextUtils.isEmpty(pageTitle)) {
            setTitle(pageTitle);
        }
        // Full-screen hides the title bar and applies the notch flags at once.
        if (isFullScreen) {
            setTitleBarVisibility(View.GONE);
            updateStatusBar();
        } else {
            setTitleBarVisibility(View.VISIBLE);
        }

        setTitleDividerVisible(false);

        configureFileAccess();
    }

    @Override
    protected void onBackNavigated() {
        goBackHandled = true;
    }

    @Override
    public void onPageLoadFinished() {
        // Shows the second left button, which closes the screen, as soon as the page has back
        // history.
        if (webView.canGoBack()) {
            setSecondLeftButtonVisible(true);
        }
    }

    /**
     * getCuid and getToken lack the JavascriptInterface annotation, so on API 17 and later only
     * Java code such as wgz can call them.
     */
    public class JsBridge {
        public String getCuid() {
            return CommonParam.getCUID(WebActivity.this);
        }

        public String getToken() {
            return AccountManager.getInstance().getUid();
        }

        @JavascriptInterface
        public String wgz(String js) {
            if (!TextUtils.isEmpty(currentUrl)) {
                String host = Uri.parse(currentUrl).getHost();
                if (!TextUtils.isEmpty(host) && host.endsWith(".baidu.com")) {
                    try {
                        JSONObject map = new JSONObject();
                        map.put("js", js);
                        map.put("videoUrl", originUrl);
                        map.put("c", "" + getCuid());
                        map.put("a", "" + getToken());
                        return FH.xgz(WebActivity.this, map.toString());
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
            return "";
        }
    }

    @Override
    protected HashMap<String, String> getPageParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("url", loadUrl);
        return params;
    }


    public void showKeyboard() {
        if (webView != null) {
            KeyboardUtils.showSoftInput(webView, this);
        }
    }

    public void onScriptEvent(String jsonStr, String what) {
    }

    /**
     * Mirrors the back key: web history is used first, otherwise the screen finishes with
     * RESULT_OK.
     */
    public void handleBack() {
        hideKeyboard();
        if (urlLoaded && webView.canGoBack()) {
            webView.goBack();
            onWebGoBack();
            onBackNavigated();
        } else {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onSecondLeftButtonClick(View view) {
        hideKeyboard();
        setResult(RESULT_OK);
        finish();
    }

    private String pageTitle = "";
    private String shareUrl = "";

    public void setTitleRes(int titleRes) {
        // Passes titleRes, formatted with JS_TYPE_FORMAT, to the type-3 page callback; nothing
        // runs if none is stored.
        String callback = jsCallbacks.get(3);
        if (!TextUtils.isEmpty(callback)) {
            String result = String.format(WebViewUtils.JS_TYPE_FORMAT, titleRes);
            WebViewUtils.callJavaScript(webView, callback, result);
        }
    }

    /**
     * Empty input is ignored. Invalid JSON is printed and leaves pageInfo as it was. Missing keys
     * become empty strings through optString.
     */
    public void parsePageInfo(String from) {
        if (!TextUtils.isEmpty(from)) {
            try {
                JSONObject jsonObject = new JSONObject(from);
                pageInfo = new PageInfo();
                pageInfo.from = jsonObject.optString("from");
                pageInfo.inviteCode = jsonObject.optString("inviteCode");
                pageInfo.page = jsonObject.optString("page");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends "1" for logged in or "0" otherwise, formatted with JS_ERROR_FORMAT, to the type-2 page
     * callback.
     */
    public void sendErrorCode(boolean isLogin) {
        String callback = jsCallbacks.get(2);
        if (!TextUtils.isEmpty(callback)) {
            String result = String.format(WebViewUtils.JS_ERROR_FORMAT, isLogin ? "1" : "0");
            WebViewUtils.callJavaScript(webView, callback, result);
        }
    }

    private boolean needRefreshOnResume = false;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs after the superclass has handled REFRESH_REQUEST_CODE. A login result reloads with
        // fresh cookies only if the user is now logged in.
        if (requestCode == LOGIN_REQUEST_CODE) {
            if (AccountManager.getInstance().isLoggedIn()) {
                webView.setupCookie(webView.getUrl());
                webView.reload();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onLoginFailed() {
        // Login failure and success are both reported to the page through the type-2 callback.
        sendErrorCode(false);
    }

    @Override
    protected String getPageName() {
        return "web";
    }

    @Override
    protected void onLoginSuccess() {
        sendErrorCode(true);
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void onDestroy() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onDestroy");
        // The keyboard is hidden while webView still exists, before super.onDestroy destroys it;
        // input method references are cleared afterwards.
        hideKeyboard();
        super.onDestroy();
        KeyboardUtils.clearInputMethodViewRefs(this);
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onDestroy");
    }

    @Override
    protected void onPause() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onPause");
        super.onPause();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onPause");
    }

    @Override
    protected void onResume() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onResume");
        // The keyboard is hidden and the notch flags are reapplied on every resume.
        hideKeyboard();
        super.onResume();
        if (needRefreshOnResume) {
            sendErrorCode(true);
            needRefreshOnResume = false;
        }
        updateStatusBar();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onResume");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }

    private void handleJsAction(String action) {
    }

    @Override
    protected void onRightButtonClick(View view) {
        if (!TextUtils.isEmpty(shareUrl)) {
            WebViewUtils.openUrl(this, shareUrl);
        }
    }
}
