/*
 * Base fragment that owns an RxRequestHelper and reports page stay time through StayTimeStat.
 * onCreate marks the fragment created and builds the helper from createPresenter or a default one,
 * and onDestroy disposes it, so addDisposable and subscribeClicks belong between those two calls.
 * Visibility hints received after onCreate call firstLoad on the first visible hint and then start
 * and stop the stay-time timer through pageStartTime. onActivityCreated also calls firstLoad when
 * the fragment is already visible.
 */
package com.baidu.eureka.base.activity.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.baidu.eureka.base.activity.BaseTitleActivity;
import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.base.app.BaseApplication;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.statistics.StayTimeStat;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

@Instrumented
public abstract class BaseFragment extends Fragment{

    /**
     * Start of the current stat visit in ms; 0 means no visit is open, so a pause with no earlier
     * resume reports nothing.
     */
    private long pageStartTime;
    /**
     * Set by firstLoad; an override that skips super leaves it false, and each later visible hint
     * then calls firstLoad again.
     */
    protected boolean firstLoaded;
    /**
     * While this is false, visibility hints are ignored.
     */
    protected boolean created;

    /**
     * Null until onCreate runs initPresenter.
     */
    protected RxRequestHelper presenter;

    /**
     * 创建 RxRequestHelper
     * @return presenter
     */
    protected RxRequestHelper createPresenter(){
        return null;
    }

    /**
     * Falls back to a plain RxRequestHelper so that presenter is non-null once onCreate has run.
     */
    private void initPresenter() {
        presenter = createPresenter();
        if (presenter == null) {
            presenter = new RxRequestHelper();
        }
    }

    /**
     * Needs onCreate to have run; before that presenter is null and this call throws
     * NullPointerException.
     */
    protected final void addDisposable(Disposable d) {
        presenter.addDisposable(d);
    }

    protected String getPage(){
        return "BaseFragment";
    }

    protected String getOpenType(){
        return null;
    }

    protected String getRefer(){
        return null;
    }

    protected HashMap<String,String> getStatParams(){
        return null;
    }

    protected boolean supportStatPage(){
        return false;
    }

    protected String getFragmentTitle(){
        return "";
    }

    public interface FragmentCallback{
    }

    public void onStatResume(){
        if(supportStatPage()){
            pageStartTime = System.currentTimeMillis();
            StayTimeStat.onPageResume(getActivity(),getPage(),getOpenType(),getRefer(),getStatParams());
        }
    }

    public void onStatPause(){
        // Reports the time since onStatResume: resume at 10,000 ms and pause at 13,500 ms report
        // 3,500 ms. The start is then cleared, so a repeated pause is skipped.
        if(supportStatPage() && pageStartTime != 0){
            StayTimeStat.onPagePause(getActivity(),getPage(),System.currentTimeMillis() - pageStartTime,getOpenType(),getRefer(),getStatParams());
            pageStartTime = 0;
        }
    }

    @Override
    public void onResume() {
        // The stat timer is not started here; onFragmentResume, called from setUserVisibleHint,
        // does that.
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onResume");
        super.onResume();

        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onResume");
    }

    protected void onFragmentResume(){
        onStatResume();
    }

    protected void onFragmentPause(){
        onStatPause();
    }

    public void onPause() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onPause");
        super.onPause();

        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onPause");
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A hint sent before onCreate is ignored, so a fragment that is already visible gets its
        // first load here.
        if(getUserVisibleHint()){
            firstLoad();
        }
    }

    protected void firstLoad(){
        firstLoaded = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Example: hidden then shown calls firstLoad and then onFragmentResume; shown again later
        // only resumes; hidden calls onFragmentPause.
        if(created){
            if(isVisibleToUser){
                if(!firstLoaded){
                    firstLoad();
                }
                onFragmentResume();
            }else{
                onFragmentPause();
            }
        }
    }

    protected void cancelToast(){
        ToastUtils.cancel();
    }

    public void hideTitleBar(){
        // Acts only when the host is a BaseTitleActivity, where it opens that activity's default
        // loading dialog; otherwise nothing happens.
        if(getActivity() instanceof BaseTitleActivity){
            ((BaseTitleActivity) getActivity()).showDefaultLoadingDialog();
        }
    }

    protected void showTitleBar(){
        // With a BaseTitleActivity host this calls its readIntentExtras; other hosts are left
        // alone.
        if(getActivity() instanceof BaseTitleActivity){
            ((BaseTitleActivity) getActivity()).readIntentExtras();
        }
    }

    /**
     * These resource helpers use the activity as context, so the fragment must be attached.
     */
    protected Drawable getDrawableFrom(@DrawableRes int resId){
        return ContextCompat.getDrawable(getActivity(),resId);
    }

    protected View inflateFrom(@LayoutRes int resId){
        return View.inflate(getActivity(),resId,null);
    }

    protected int getColorFrom(@ColorRes int resId){
        return ContextCompat.getColor(getActivity(),resId);
    }

    protected void showShortToast(String msg){
        // Toasts use the application context rather than the activity, so they don't depend on the
        // fragment being attached.
        ToastUtils.showShort(AppConfig.appContext,msg);
    }

    protected void showLongToast(String msg){
        ToastUtils.showLong(AppConfig.appContext,msg);
    }

    protected void showShortToast(@StringRes int resId){
        ToastUtils.showShort(AppConfig.appContext,resId);
    }

    protected void showLongToast(@StringRes int resId){
        ToastUtils.showLong(AppConfig.appContext,resId);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        // created is set before the helper is built, so hints that arrive from here on are acted
        // on.
        created = true;
        initPresenter();

        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onCreate");
    }

    protected void subscribeClicks(View v,Consumer<Object> consumer){
        // Before onCreate the subscription is skipped without notice.
        if(presenter != null){
            presenter.subscribeClicks(v,consumer);
        }
    }

    @Override
    public void onDestroy() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onDestroy");
        super.onDestroy();
        // Ends every tracked request and click subscription, then tells the application that this
        // fragment is gone.
        presenter.dispose();
        ((BaseApplication) AppConfig.appContext).onActivityDisposed(this);

        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onDestroy");
    }

}
