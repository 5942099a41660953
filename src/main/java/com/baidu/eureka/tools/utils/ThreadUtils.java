package com.baidu.eureka.tools.utils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

/**
 * Runs work later or off the main thread. The delayed forms call back on the main thread; the
 * background forms on an io thread. Each returns a Disposable that cancels the work.
 */
public class ThreadUtils {

    /** Calls back once on the main thread after delayMillis. */
    public static Disposable delay(long delayMillis, Consumer<Long> consumer) {
        return Observable.timer(delayMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Timber::e);
    }

    public static Disposable postDelayed(long delayMillis, Consumer<Long> consumer) {
        return delay(delayMillis, consumer);
    }

    public static Disposable runDelayed(long delayMillis, Consumer<Long> consumer) {
        return delay(delayMillis, consumer);
    }

    /** Calls back on the main thread every periodMillis, the first time after one period. */
    public static Disposable interval(long periodMillis, Consumer<Long> consumer) {
        return Observable.interval(periodMillis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, Timber::e);
    }

    /** Calls back once on a background thread. */
    public static Disposable runAsync(Consumer<Long> consumer) {
        return Observable.just(0L)
                .observeOn(Schedulers.io())
                .subscribe(consumer, Timber::e);
    }

    public static Disposable runInBackground(Consumer<Long> consumer) {
        return runAsync(consumer);
    }

    public static Disposable execute(Consumer<Long> consumer) {
        return runAsync(consumer);
    }
}
