package com.baidu.eureka.base.activity;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import b.e.a.a.B;

import com.baidu.eureka.network.ApiException;
import com.baidu.eureka.network.BaseModel;
import com.baidu.eureka.network.HttpHelper;

import e.a.c_2;

import io.reactivex.A;
import io.reactivex.c.g;
import io.reactivex.c.o;
import io.reactivex.disposables.a_2;
import io.reactivex.disposables.b_2;

import java.util.concurrent.TimeUnit;

/**
 * Holds subscriptions passed to addDisposable and those made by subscribeClicks, so one dispose()
 * call ends them all; request() returns its subscription without adding it here.
 */
public class RxRequestHelper {
    private a_2 disposables = new a_2();

    public void addDisposable(b_2 d){
        disposables.b(d);
    }

    protected <T> b_2 request(@NonNull A<BaseModel<T>> observable,
                              @NonNull g<T> onNext,
                              @NonNull g<ApiException> onError){
        return HttpHelper.request(observable,onNext,onError);
    }

    public void dispose(){
        disposables.dispose();
    }

    protected <T> void requestSafely(@NonNull A<BaseModel<T>> observable,
                                     @NonNull g<T> onNext,
                                     @NonNull g<ApiException> onError){
        request(
                observable,
                onNext,
                onError);
    }

    protected <T> void requestForText(@NonNull TextView tv,
                                      @NonNull o<CharSequence,A<BaseModel<T>>> observableFunction,
                                      @NonNull g<T> onNext,
                                      @NonNull g<ApiException> onError){
        HttpHelper.request(tv,observableFunction,onNext,onError);
    }

    public void subscribeClicks(View v, g<Object> consumer){
        // The subscription goes into this helper's disposables, so dispose() ends it; the 300 is
        // in milliseconds, per the TimeUnit argument.
        disposables.b(B.e(v)
                .l(300L, TimeUnit.MILLISECONDS, io.reactivex.a.b.b_2.a())
                .b(consumer, (g<Throwable>) throwable -> c_2.e("View click catch:"+throwable.getMessage())));
    }

    /**
     * Adds to the container the caller passes rather than this helper's own, so the caller decides
     * when it ends.
     */
    protected void subscribeClicksTo(@Nullable a_2 disposables,View v,g<Object> consumer){
        disposables.b(B.e(v)
                .l(300L, TimeUnit.MILLISECONDS, io.reactivex.a.b.b_2.a())
                .b(consumer, (g<Throwable>) throwable -> c_2.e("View click catch:"+throwable.getMessage())));
    }
}
