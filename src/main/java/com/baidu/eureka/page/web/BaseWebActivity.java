/*
 * Hosts one WebView created in code inside the activity layout, and ties its lifecycle, back-key
 * navigation, login reload and error/retry view to shared page state. onCreate calls initWebView,
 * which builds the view, so every later method expects webView and the layout fields to be set.
 * loadPage writes cookies before loading. The inner PageWebViewClient and PageChromeClient, when
 * installed, keep currentUrl, urlLoaded and hasLoadError current and drive the progress bar and
 * title. Subclasses customise it through getInitialUrl and the empty onWebGoBack, onBackNavigated
 * and onPageLoadFinished hooks.
 */
package com.baidu.eureka.page.web;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.baidu.eureka.R;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.page.common.base.BaseKsActivity;
import com.baidu.eureka.page.scheme.SchemeErrorCode;
import com.baidu.eureka.page.scheme.SchemeManager;
import com.baidu.eureka.page.scheme.SchemeModel;
import com.baidu.eureka.tools.utils.NetworkUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;
import com.baidu.xray.agent.instrument.XrayWebViewInstrument;

import timber.log.Timber;

@Instrumented
public class BaseWebActivity extends BaseKsActivity {
  protected static final String TAG = "BaseWebActivity";

  /** 登录完成后的刷新页面 **/
  public static final int REFRESH_REQUEST_CODE = 1;
  /** 登录跳转 **/
  protected static final int LOGIN_REQUEST_CODE = 1111;

  /** web页面URL参数key **/
  protected static final String URL_KEY = "url_key";
  /** web页面全屏幕参数key **/
  protected static final String FULL_SCREEN_KEY = "full_screen_key";
  /** 设置web页面的title **/
  protected static final String WEB_TITLE_KEY = "web_title";
  /** 当前页面是否需要下载 **/
  protected static final String NEED_DOWNLOAD_KEY = "need_download_key";

  /** 当前web页面实际进度条 **/
  protected ProgressBar progressBar;
  /** web页面rootView **/
  protected ViewGroup contentLayout;
  /** 当前web页面实例 **/
  protected SystemWebView webView;
  /** webView是否已经开始load url **/
  protected boolean urlLoaded;
  /** 是否是沉浸式状态栏 **/
  protected boolean isFullScreen;

  /** web view目前已经load的url **/
  protected String currentUrl;

  /** web view的加载的最后一个url是否出错 **/
  protected boolean hasLoadError;

  /**
   * Must run before any method that touches webView, contentLayout or progressBar. The
   * SystemWebView is added to the layout in code, so onDestroy can detach it by clearing
   * contentLayout.
   */
  protected void initWebView() {
    setContentView(R.layout.activity_web);
    // 内容容器
    contentLayout = findViewById(R.id.layout_content);
    webView = new SystemWebView(this);
    contentLayout.addView(webView);
    // 进度条
    progressBar = findViewById(R.id.progress_bar);
    // 非release版本允许调试WebView内容
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      // The static switch exists from API 19 on, so older devices skip it; it is on for every
      // build where AppConfig.isRelease is false.
      WebView.setWebContentsDebuggingEnabled(!AppConfig.isRelease);
    }
  }

  /**
   * Rewrites the cookies for the page's current URL before reloading, so the reloaded request
   * carries the login cookie that setupCookie adds only when a login token exists.
   */
  public void reloadOnLogin() {
    if (AccountManager.getInstance().isLoggedIn()) {
      if (webView != null) {
        webView.setupCookie(webView.getUrl());
        webView.reload();
      }
    }
  }


  /**
   * 自定义url进行load
   *
   * @param url
   */
  public void loadPage(String url) {
    // A null or empty URL, or a missing webView, is ignored silently and urlLoaded stays false.
    // Otherwise cookies are written before loadUrl so the first request already carries them, and
    // urlLoaded tells the back key and retry logic that history may exist.
    if (!TextUtils.isEmpty(url) && webView != null) {
      showContentView();
      currentUrl = url;
      webView.setupCookie(url);
      urlLoaded = true;
      webView.loadUrl(url);
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only the request code is checked; a cancelled result with this code still calls
    // reloadOnLogin.
    if (requestCode == REFRESH_REQUEST_CODE) {
      reloadOnLogin();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
    super.onCreate(savedInstanceState);
    // Runs right after the base activity's onCreate, so the WebView exists before any later
    // lifecycle callback.
    initWebView();
    XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
  }

  @Override
  protected void onDestroy() {
    XrayTraceInstrument.enterActivityLifecycleMethod(this, "onDestroy");
    super.onDestroy();
    // The view is detached from the layout first; SystemWebView.destroy then clears its client,
    // blanks the page and frees it.
    contentLayout.removeAllViews();
    webView.destroy();
    XrayTraceInstrument.exitActivityLifecycleMethod(this, "onDestroy");
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    XrayTraceInstrument.enterOnKeyDown(this, keyCode, event);
    // Back is consumed only when a URL was loaded and the WebView has history; otherwise the key
    // goes to the superclass, which normally closes the screen.
    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
      if (urlLoaded && webView.canGoBack()) {
        webView.goBack();
        // The hooks run after goBack, in this order: onWebGoBack, then onBackNavigated.
        onWebGoBack();
        onBackNavigated();
        // The trace exit call is made on both return paths so enter and exit stay paired.
        XrayTraceInstrument.exitOnKeyDown();
        return true;
      }
    }
    boolean handled = super.onKeyDown(keyCode, event);
    XrayTraceInstrument.exitOnKeyDown();
    return handled;
  }

  @Override
  protected void onPause() {
    XrayTraceInstrument.enterActivityLifecycleMethod(this, "onPause");
    super.onPause();
    // Pauses and resumes the WebView's own processing along with the activity; the null check
    // covers calls made before initWebView has run.
    if (webView != null) {
      webView.onPause();
    }
    XrayTraceInstrument.exitActivityLifecycleMethod(this, "onPause");
  }

  @Override
  protected void onResume() {
    XrayTraceInstrument.enterActivityLifecycleMethod(this, "onResume");
    super.onResume();
    if (webView != null) {
      webView.onResume();
    }
    XrayTraceInstrument.exitActivityLifecycleMethod(this, "onResume");
  }

  @Override
  protected void onErrorViewClick() {
    // When offline, nothing happens and the error view stays. When online, a page that was already
    // loaded is reloaded; otherwise getInitialUrl is loaded, which returns null here, so loadPage
    // ignores it unless a subclass overrides it.
    if (NetworkUtils.isNetworkAvailable(this)) {
      showContentView();
      // 如果没有加载过任何页面则重新load
      if (urlLoaded) {
        webView.reload();
      } else {
        loadPage(getInitialUrl());
      }
    }

  }

  /**
   * A null model is ignored. On success, the page's onSuccess function is called with an empty
   * argument. On failure, onFailure is called with the error code's string only when both the
   * function name and the error code are present; in every other case no script runs.
   */
  void handleSchemeResult(SchemeModel model) {
    if (model == null) {
      return;
    }
    if (model.isHandleScheme && !TextUtils.isEmpty(model.onSuccess)) {
      WebViewUtils.callJavaScript(webView, model.onSuccess, "");
    } else if (!model.isHandleScheme && !TextUtils.isEmpty(model.onFailure)) {
      SchemeErrorCode errorCode = model.errorCode;
      if (errorCode != null) {
        WebViewUtils.callJavaScript(webView, model.onFailure, errorCode.toString());
      }
    }

  }

  /**
   * The null default makes a retry before any page has loaded do nothing.
   */
  protected String getInitialUrl() {
    return null;
  }


  protected void onWebGoBack() {
  }

  protected void onBackNavigated() {
  }


  public void onPageLoadFinished() {
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
    super.onWindowFocusChanged(hasFocus);
    XrayTraceInstrument.exitOnWindowFocusChanged(this);
  }

  /**
   * Remembers the URL from the last onPageStarted so onReceivedError can tell a failed main page
   * from a failed sub-resource.
   */
  protected class PageWebViewClient extends WebViewClient {
    final BaseWebActivity activity = BaseWebActivity.this;
    /**
     * 记录onPageStarted的url，对于不存在的二级页面，onReceivedError与onPageStarted回调的url是一致的
     */
    String startedUrl;

    @Override
    public void onPageFinished(WebView view, String url) {
      Timber.tag(TAG).d("onPageFinished: %s", url);
      // The finished URL can differ from the started one after a redirect, so currentUrl is
      // refreshed here too.
      currentUrl = url;
      super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      Timber.tag(TAG).d("onPageStarted: %s", url);
      // Hides an error view left by an earlier failed load before the new page starts.
      showContentView();
      startedUrl = url;
      currentUrl = url;
      // onPageStarted时先reset error状态
      hasLoadError = false;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
      super.onReceivedError(view, errorCode, description, failingUrl);
      Timber.tag(TAG).d("onReceivedError: %s:",
          "errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
      // 主页面加载出错
      if (failingUrl.equals(startedUrl)) {
        view.stopLoading();
        showErrorView();
        hasLoadError = true;
      }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
      //拦截跳转uri
      Timber.tag(TAG).d("shouldOverrideUrlLoading: %s", url);
      // The allowed-domain check uses the host of currentUrl, the page making the request, not the
      // host of the target. The app scheme from an allowed page goes to SchemeManager and is
      // consumed. http and https fall to the default handling so the WebView loads them. Anything
      // else, including the app scheme from any other host, returns true and is dropped.
      Uri uri = Uri.parse(url);
      String host = Uri.parse(currentUrl).getHost();
      if (AppConfig.scheme.equals(uri.getScheme()) && !TextUtils.isEmpty(host) && host.endsWith(".baidu.com")) {
        SchemeManager.getInstance().handleScheme(BaseWebActivity.this, url, new SchemeLoadListener(this));
        return true;
      } else if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
        return super.shouldOverrideUrlLoading(view, url);
      }
      return true;
    }
  }

  /**
   * Handles new-window requests, load progress and page titles for the WebView it is installed on.
   */
  @Instrumented
  protected class PageChromeClient extends WebChromeClient {
    final BaseWebActivity activity = BaseWebActivity.this;
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog,
                                  boolean isUserGesture, Message resultMsg) {
      // Answers window.open and target-blank requests, which SystemWebView turns on by enabling
      // multiple windows. It hands back a new plain WebView through the transport, and
      // sendToTarget must be called for the request to go ahead. The new view is never added to
      // the layout; its navigation goes to a WebViewUrlClient.
      WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;

      WebView newWebView = new WebView(view.getContext());
      XrayWebViewInstrument.setWebViewClient(newWebView, new WebViewUrlClient(this));
      transport.setWebView(newWebView);
      resultMsg.sendToTarget();

      return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);

      // Progress of 81 to 100 counts as loaded: onPageLoadFinished runs, possibly several times
      // per page, and the bar is hidden. For example, 50 shows the bar at 50 unless the screen is
      // full-screen, and 90 hides it.
      if (newProgress > 80) {
        onPageLoadFinished();
        progressBar.setVisibility(View.GONE);
      } else {
        if (!isFullScreen && progressBar.getVisibility() == View.GONE) {
          progressBar.setVisibility(View.VISIBLE);
        }
        progressBar.setProgress(newProgress);
      }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
      onPageLoadFinished();
      if (!TextUtils.isEmpty(title) && !title.toLowerCase().startsWith("http")
          && !view.getUrl().contains(".jpg") && !TextUtils.isEmpty(view.getUrl()) && !view.getUrl()
          .startsWith("file")) {
        setTitle(title);
      }
    }
  }
}
