/*
 * Shows an in-app web page in the inherited web view with a bottom bar under it, and turns
 * messages from page scripts into bottom-bar state. The starting intent carries the URL and an
 * optional title; initViews installs the script bridge and clients, reads both extras and opens
 * the loading dialog for the URL. Scripts call loadUrl on the AndroidJSInterface object, and the
 * message is moved to the main thread, where handleJsMessage fills in share data or the guide list
 * by message type. Per-page favorite flags and guide positions are keyed by the current URL's
 * hashCode and dropped on each history change.
 */
package com.baidu.eureka.activity.web;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.RelativeLayout;

import com.baidu.eureka.common.account.AccountManager;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.util.Scheduler;
import com.baidu.eureka.common.util.StringUtils;
import com.baidu.eureka.common.message.JsMessageModel;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.share.ShareEvent;
import com.baidu.eureka.common.web.WebBottomBar;
import com.baidu.eureka.common.web.WebGuideModel;
import com.baidu.eureka.common.widget.dialog.LoadingDialog;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WebInternalActivity extends JsBaseWebActivity implements ResultListener {

	/**
	 * Built during construction, before any lifecycle callback, so createDelegate returns a
	 * non-null delegate.
	 */
	private WebActivityDelegate delegate = new WebActivityDelegate(this);

	WebBottomBar bottomBar;

	boolean pendingReset = false;

	private boolean loginPending = false;

	private String lemmaTitle;

	private boolean favorited = false;

	private SparseBooleanArray favoriteMap = new SparseBooleanArray();

	/**
	 * Saved guide selection per page, keyed by URL hashCode; handleJsMessage reads it with -1
	 * standing for a page that has none.
	 */
	SparseIntArray guideSelectPos = new SparseIntArray();

	private static final String LEMMA_TITLE_KEY = "lemma_title";

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1111 coming back with result 1001 while the account reports a login
		// re-sends cookies for the current URL and reloads, so the page sees the session; any
		// other result for that request clears loginPending.
		if (requestCode == 1111) {
			if (resultCode == 1001 && AccountManager.getInstance().isLogin()) {
				webView.setupCookie(webView.getUrl());
				webView.reload();
			} else {
				loginPending = false;
			}
		}
	}

	public static Intent createIntent(Context context, String url) {
		Intent intent = new Intent(context, WebInternalActivity.class);
		intent.putExtra("url_key", url);
		return intent;
	}

	public static Intent createIntent(Context context, String url, String lemmaTitle) {
		Intent intent = new Intent(context, WebInternalActivity.class);
		intent.putExtra("url_key", url);
		intent.putExtra(LEMMA_TITLE_KEY, lemmaTitle);
		return intent;
	}

	@Override
	protected void initViews() {
		super.initViews();
		// AndroidJSInterface is the global object name page scripts see, so renaming it breaks
		// every page that calls AndroidJSInterface.loadUrl.
		webView.addJavascriptInterface(new JsInterface(), "AndroidJSInterface");
		webView.setWebChromeClient(new BaseWebChromeClient());
		webView.setWebViewClient(new InternalWebViewClient(this));
		Intent intent = getIntent();
		if (intent != null) {
			String url = intent.getStringExtra("url_key");
			lemmaTitle = intent.getStringExtra(LEMMA_TITLE_KEY);
			createLoadingDialog(url);
		}
	}

	@Override
	protected View createExtraView() {
		bottomBar = new WebBottomBar(this);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -2);
		bottomBar.setLayoutParams(params);
		bottomBar.setParentLayout(contentLayout);
		return bottomBar;
	}

	@Override
	protected void initListeners() {
		super.initListeners();
		webView.setOnScrollChangedCallback(new ScrollListener(this));
		bottomBar.setActionCallback(new BottomBarCallback(this));
	}

	@Override
	protected void onBackNavigated() {
		// Once backward navigation reaches the first history entry the close button is hidden;
		// onPageReady shows it again after the next forward navigation.
		if (!webView.canGoBack()) {
			bottomBar.hideCloseButton();
		}
	}

	@Override
	public void onPageReady() {
		if (!bottomBar.isCloseButtonShown()) {
			if (webView.canGoBack()) {
				bottomBar.showCloseButton();
			}
		}
	}

	@Override
	protected void onHistoryChanged() {
		// Drops the cached favorite flag and saved guide position for the current URL, so a later
		// guide message for this URL starts again at position -1.
		pendingReset = true;
		favorited =false;
		favoriteMap.delete(currentUrl.hashCode());
		guideSelectPos.delete(currentUrl.hashCode());
	}

	private void setFavorite(boolean isFavorited) {
		if (bottomBar != null) {
			favorited = isFavorited;
			bottomBar.setFavoriteState(favorited);
		}
	}

	public void onPageStarted2() {

	}

	public void onPageFinished2() {

	}

	public void evaluateJavascript(String script) {
		// Before API 19 there is no evaluateJavascript, so the script runs as a javascript: URL
		// and no result comes back.
		if (Build.VERSION.SDK_INT >= 19) {
			try {
				webView.evaluateJavascript(script, new JsEvaluateCallback(this));
			} catch (Exception e) {
				e.printStackTrace();
				d.a.b_2.a("BaseWebActivity").e(e, "evaluateJavascript exception");
			}
		} else {
			webView.loadUrl("javascript:" + script);
		}
	}

	/**
	 * 处理 js 传来的消息
	 */

	private void handleJsMessage(String jsString) {
		// Empty strings and messages the parser rejects are dropped; types other than 3002 and
		// 3001 fall through the switch and are ignored.
		if (TextUtils.isEmpty(jsString)) return;
		JsMessageModel model = JsMessageManager.getInstance().parse(jsString);
		if (model == null) return;
		switch (model.type) {
			case 3002:
				ShareEvent shareEvent = new ShareEvent();
				shareEvent.title = model.title;
				// On the first page a non-empty intent title wins over the page title: opened with
				// title "Moon" and no back history, desc is "Moon", but after following a link
				// desc is the page's own title.
				if (webView.canGoBack()) {
					shareEvent.desc = model.title;
				} else {
					shareEvent.desc = StringUtils.isEmpty(lemmaTitle) ? model.title : lemmaTitle;
				}
				shareEvent.imageUrl = model.url;
				shareEvent.url = currentUrl;
				if (bottomBar != null) {
					bottomBar.setShareEvent(shareEvent);
				}
				break;
			case 3001:
				if (!TextUtils.isEmpty(model.customData)) {
					try {
						// customData is a bare JSON array; it is wrapped as {"list": [...]} to
						// give the object shape passed to LoganSquare.
						JSONObject object = new JSONObject();
						JSONArray jsonArray = new JSONArray(model.customData);
						object.put("list", jsonArray);
						WebGuideModel webGuideModel = LoganSquare.parse(object.toString(), WebGuideModel.class);
						// Reached only after parsing succeeds, so a malformed array leaves the
						// bar's visibility as it was and only prints the stack trace.
						setBottomBarVisibility(View.VISIBLE);
						if (bottomBar != null) {
							int pos = guideSelectPos.get(currentUrl.hashCode(), -1);
							bottomBar.setGuideData(webGuideModel);
							bottomBar.setGuideSelectPos(pos);
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else {
					setBottomBarVisibility(View.GONE);
				}

				break;
		}
	}


	/**
	 * 给 js 调用的
	 * @param js js 消息
	 */
	class JsInterface {
		/**
		 * Runs on the WebView's JavaScript bridge thread, not the main thread, so the message is
		 * handed to the main thread, where the web view and the bottom bar may be used.
		 */
		@JavascriptInterface
		public void loadUrl(String js) {
			runOnUiThread(() -> handleJsMessage(js));
		}
	}

	public void setBottomBarVisibility(int visibility) {
		if (bottomBar != null) {
			// Goes through runOnUiThread so any thread can call it; on the main thread the task
			// runs at once.
			runOnUiThread(new ShowBottomBarTask(this, visibility));
		}
	}

	public void setFavoriteBtnVisibility(int visibility) {
		if (bottomBar != null) {
			bottomBar.setFavoriteBtnVisibility(visibility);
		}
	}


	private void updateFavoriteState(String url) {
		if (bottomBar != null && !TextUtils.isEmpty(url)) {
			favorited = favoriteMap.get(url.hashCode());
			bottomBar.setFavoriteState(favorited);
		}
	}

	private void showLoading(int textRes) {
		LoadingDialog loadingDialog = new LoadingDialog.Builder().setContext(WebInternalActivity.this).setMessage(textRes).setDimAmount(0.1f);
		if (!isFinishing()) {
			loadingDialog.show();
			Scheduler.postDelayed(1 * 1000, new DismissLoadingTask(this, loadingDialog));
		}
	}



	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public void onResult(Boolean success, ErrorCode errorCode, String msg) {

	}

	@Override
	public void onResult(ErrorCode errorCode, String webActionType) {

	}

	@Override
	public void onResult2(ErrorCode errorCode, String jsString) {

	}

	@Override
	protected BasePresenter createDelegate() {
		return delegate;
	}

}
