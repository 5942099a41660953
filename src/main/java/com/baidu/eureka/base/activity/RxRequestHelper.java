/*
 * Collects RxJava subscriptions in one CompositeDisposable so that a single dispose() call ends
 * them together. Network calls go through HttpHelper: requestSafely tracks the returned
 * Disposable, while request only hands it back. Click streams from RxBinding are throttled on the
 * main thread and tracked the same way, with errors logged instead of thrown.
 */
package com.baidu.eureka.base.activity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;

import com.baidu.eureka.network.ApiException;
import com.baidu.eureka.network.BaseModel;
import com.baidu.eureka.network.HttpHelper;

import timber.log.Timber;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RxRequestHelper {
    /**
     * Once disposed, a CompositeDisposable disposes anything added later at once, so this helper
     * can't be reused after dispose().
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public void addDisposable(Disposable d){
        disposables.add(d);
    }

    /**
     * The result is not tracked here; the caller must keep it and dispose it.
     */
    protected <T> Disposable request(@NonNull Observable<BaseModel<T>> observable,
                              @NonNull Consumer<T> onNext,
                              @NonNull Consumer<ApiException> onError){
        return HttpHelper.request(observable,onNext,onError);
    }

    public void dispose(){
        disposables.dispose();
    }

    protected <T> void requestSafely(@NonNull Observable<BaseModel<T>> observable,
                                     @NonNull Consumer<T> onNext,
                                     @NonNull Consumer<ApiException> onError){
        // request subscribes first, and the Disposable is then added so that dispose() ends it.
        addDisposable(request(
                observable,
                onNext,
                onError));
    }

    protected <T> void requestForText(@NonNull TextView tv,
                                      @NonNull Function<CharSequence,Observable<BaseModel<T>>> observableFunction,
                                      @NonNull Consumer<T> onNext,
                                      @NonNull Consumer<ApiException> onError){
        HttpHelper.request(tv,observableFunction,onNext,onError);
    }

    public void subscribeClicks(View v, Consumer<Object> consumer){
        // throttleFirst passes the first click and drops the rest for 300 ms: clicks at 0, 100 and
        // 350 ms let through 0 and 350. The error consumer logs the message instead of letting the
        // error reach RxJava's global handler.
        disposables.add(RxView.clicks(v)
                .throttleFirst(300L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer, (Consumer<Throwable>) throwable -> Timber.e("View click catch:"+throwable.getMessage())));
    }

    /**
     * Adds to the container the caller passes rather than this helper's own, so the caller decides
     * when it ends; when none is passed, this helper's own is used.
     */
    protected void subscribeClicksTo(@Nullable CompositeDisposable disposables,View v,Consumer<Object> consumer){
        (disposables != null ? disposables : this.disposables).add(RxView.clicks(v)
                .throttleFirst(300L, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(consumer, (Consumer<Throwable>) throwable -> Timber.e("View click catch:"+throwable.getMessage())));
    }
}
