/*
 * Base activity that owns a BasePresenter for collecting subscriptions, chosen through
 * createDelegate in onCreate and disposed in onDestroy. Two event channels are offered: post and
 * subscribe go through a PlayerListener created lazily per activity and shared with its fragments,
 * while postEvent and subscribeEvent use the static EventBus. StatService is notified on resume
 * and pause, and back-key blocking can be switched on.
 */
package com.baidu.eureka.common.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.eureka.common.app.AppInfo;
import com.baidu.eureka.common.net.ApiException;
import com.baidu.eureka.common.toast.ToastUtil;
import com.baidu.eureka.common.util.EventBusUtil;
import com.baidu.eureka.core.bus.EventBus;
import com.baidu.eureka.core.bus.PlayerListener;
import com.baidu.mobstat.StatService;

import b.a.c.c_2;
import b.a.f.g;
import b.a.f.r;

public abstract class BaseActivity extends AppCompatActivity {

	private PlayerListener requestManager;

	private BasePresenter rxDelegate;

	public boolean blockBack;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// rxDelegate is null until this runs, so subclasses must call super.onCreate before
		// addDisposable, bindClick or any subscribe method.
		initDelegate();
	}

	private void initDelegate() {
		rxDelegate = createDelegate();
		// A null from createDelegate falls back to a plain BasePresenter, so rxDelegate is never
		// null after onCreate.
		if (rxDelegate == null) {
			rxDelegate = new BasePresenter();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		StatService.onResume(this);

	}

	@Override
	protected void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBusUtil.unregister(this);
		EventBusUtil.release(this);
		if (rxDelegate != null) {
			rxDelegate.dispose();
		}
		// The request manager is passed on only if getRequestManager ever created it.
		if (requestManager != null) {
			AppInfo.application.releaseActivity(requestManager);
		}
	}

	public void setBackBlocked(boolean blocked) {
		blockBack = blocked;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only back key presses are swallowed while blocked; returning true marks the event
		// handled so super never sees it.
		if (keyCode == KeyEvent.KEYCODE_BACK && blockBack) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	protected BasePresenter createDelegate() {
		return null;
	}

	public void showToast(@StringRes int resId) {
		ToastUtil.showToast(resId);
	}

	public void showToast(String msg) {
		ToastUtil.showToast(msg);
	}

	public void showLongToast(@StringRes int resId) {
		ToastUtil.showLongToast(resId);
	}

	public void showLongToast(String msg) {
		ToastUtil.showLongToast(msg);
	}

	protected void handleError(Throwable t) {
		// Only ApiException produces a toast, using its local error code's message; any other
		// throwable is ignored.
		if (t instanceof ApiException) {
			ApiException exception = (ApiException) t;
			showToast(exception.getLocalErrorCode().getErrorInfo());
		}
	}


	public final PlayerListener getRequestManager() {
		// Created on first use and kept for the activity's lifetime; BaseFragment reaches this
		// same instance, so activity and fragments share one channel.
		if(requestManager == null){
			requestManager = new PlayerListener();
		}

		return requestManager;
	}

	protected void bindClick(View view, g<Object> listener){
		rxDelegate.bindClick(view, listener);
	}

	public <T> void post(T data, int eventCode){
		getRequestManager().post(data, eventCode);
	}

	public <T> void postEvent(T event, int eventCode) {
		EventBus.post(event, eventCode);
	}

	protected void addDisposable(c_2 disposable) {
		rxDelegate.add(disposable);
	}


	protected <T> void subscribe(@Nullable r<PlayerListener.Result<T>> predicate, @NonNull g<PlayerListener.Result<T>> listener) {
		c_2 disposable = getRequestManager().subscribe(predicate, listener);
		rxDelegate.add(disposable);
	}


	protected <T> void subscribe(@NonNull g<PlayerListener.Result<T>> listener, int... eventCode) {
		c_2 disposable = getRequestManager().subscribe(listener, eventCode);
		rxDelegate.add(disposable);
	}

	/**
	 * Unlike subscribe, the handle is not added to rxDelegate, so onDestroy does not dispose it;
	 * the caller owns it.
	 */
	protected <T> c_2 observe(@NonNull g<PlayerListener.Result<T>> listener, int... eventCode) {
		return getRequestManager().subscribe(listener, eventCode);
	}

	protected <T> void subscribeEvent(@NonNull g<PlayerListener.Result<T>> listener, int... eventCode) {
		c_2 disposable = EventBus.observe(listener, eventCode);
		rxDelegate.add(disposable);
	}


	protected <T> void subscribeEvent(@Nullable r<PlayerListener.Result<T>> predicate, @NonNull g<PlayerListener.Result<T>> listener) {
		c_2 disposable = EventBus.subscribe(predicate, listener);
		rxDelegate.add(disposable);
	}

	/**
	 * Same ownership as observe: the returned handle is the caller's to dispose.
	 */
	protected <T> c_2 observeEvent(@NonNull g<PlayerListener.Result<T>> listener, int... eventCode) {
		return EventBus.observe(listener, eventCode);
	}
}
