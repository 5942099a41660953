/*
 * Fragment counterpart of BaseActivity: it keeps its own BasePresenter for subscriptions, set up
 * in the b override and disposed in L, but posts and subscribes through the host BaseActivity's
 * shared PlayerListener. Toast, resource and inflate helpers go through r(), and loading-dialog
 * calls reach the host only when it is a BaseTitleActivity.
 */
package com.baidu.eureka.common.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.View;

import com.baidu.eureka.common.app.AppInfo;
import com.baidu.eureka.common.net.ApiException;
import com.baidu.eureka.common.toast.ToastUtil;
import com.baidu.eureka.core.bus.EventBus;
import com.baidu.eureka.core.bus.PlayerListener;

import b.a.c.c_2;
import b.a.f.g;
import b.a.f.r;

public abstract class BaseFragment extends Fragment {

    /**
     * Null until the b override runs; then set once from createDelegate or a default
     * BasePresenter.
     */
    protected BasePresenter rxDelegate;

    public interface Marker {

    }


    @Override
    public void b(@Nullable Bundle savedInstanceState) {
        super.b(savedInstanceState);
        // Must follow super.b; addDisposable and the subscribe methods use rxDelegate without a
        // check, so calling them earlier throws NullPointerException, while bindClick alone
        // returns quietly.
        initDelegate();
    }

    private void initDelegate() {
        rxDelegate = createDelegate();
        if (rxDelegate == null) {
            rxDelegate = new BasePresenter();
        }
    }

    @Override
    public void L() {
        // Disposes every subscription this fragment added, then passes the fragment itself, not a
        // request manager as BaseActivity does, to releaseActivity.
        super.L();
        rxDelegate.dispose();
        AppInfo.application.releaseActivity(this);
    }

    protected final void addDisposable(c_2 disposable) {
        rxDelegate.add(disposable);
    }

    public final PlayerListener getRequestManager() {
        // Casts r() to BaseActivity, so any other type throws ClassCastException; fragments and
        // their activity post and subscribe on one instance.
        return ((BaseActivity) r()).getRequestManager();
    }

    protected void handleError(Throwable t) {
        if (t instanceof ApiException) {
            ApiException exception = (ApiException) t;
            showToast(exception.getLocalErrorCode().getErrorInfo());
        }
    }

    public void showToast(String msg) {
        ToastUtil.showToast(msg);
    }

    protected void showToast(@StringRes int resId) {
        ToastUtil.showToast(resId);
    }

    protected void showLongToast(String msg) {
        ToastUtil.showLongToast(msg);
    }

    protected void showLongToast(@StringRes int resId) {
        ToastUtil.showLongToast(resId);
    }

    protected void showTitleBack(){
        // With any other host these two calls do nothing.
        if(r() instanceof BaseTitleActivity){
            ((BaseTitleActivity) r()).showDefaultLoadingDialog();
        }
    }
    protected void hideTitleBack(){
        if(r() instanceof BaseTitleActivity){
            ((BaseTitleActivity) r()).hideDefaultLoadingDialog();
        }
    }

    protected Drawable getDrawableCompat(@DrawableRes int res) {
        // Uses the single-argument Resources lookups, which resolve without a theme.
        return r().getResources().getDrawable(res);
    }

    protected int getColorCompat(@ColorRes int res) {
        return r().getResources().getColor(res);
    }

    protected View inflateView(@LayoutRes int resId) {
        // A null root means the inflated view's own layout params are not applied; the caller sets
        // params when attaching it.
        return View.inflate(r(), resId, null);
    }
    protected void bindClick(View view, g<Object> listener) {
        if(rxDelegate == null) {
            return;
        }
        rxDelegate.bindClick(view, listener);
    }

    public <T> void post(T data, int eventCode) {
        getRequestManager().post(data, eventCode);
    }

    protected <T> void postEvent(T data, int eventCode) {
        EventBus.post(data, eventCode);
    }

    protected <T> void subscribe(@Nullable r<PlayerListener.Result<T>> predicate, @NonNull g<PlayerListener.Result<T>> listener) {
        // Collected in rxDelegate, so the L override disposes it.
        c_2 disposable = getRequestManager().subscribe(predicate, listener);
        rxDelegate.add(disposable);
    }


    protected <T> void subscribe(@NonNull g<PlayerListener.Result<T>> listener, int... eventCode) {
        c_2 disposable = getRequestManager().subscribe(listener, eventCode);
        rxDelegate.add(disposable);
    }

    protected <T> void subscribeEvent(@NonNull g<PlayerListener.Result<T>> listener, int... eventCode) {
        c_2 disposable = EventBus.observe(listener, eventCode);
        rxDelegate.add(disposable);
    }


    protected <T> void subscribeEvent(@Nullable r<PlayerListener.Result<T>> predicate, @NonNull g<PlayerListener.Result<T>> listener) {
        c_2 disposable = EventBus.subscribe(predicate, listener);
        rxDelegate.add(disposable);
    }

    protected BasePresenter createDelegate() {
        return null;
    }

}
