package com.baidu.eureka.network;

import android.app.Application;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.net.HttpBuilder;
import com.baidu.eureka.network.cookie.CookiesManager;
import com.baidu.eureka.network.ua.UserAgentUtils;
import com.baidu.eureka.prefs.SharedPrefsHelper;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import timber.log.Timber;

/**
 * The app's HTTP client: builds OkHttp + Retrofit (HttpBuilder) against the server host, with the
 * app's cookies (CookiesManager), user agent, request id and sign (ParamsBuilder), and runs calls
 * through ResponseTransform so callers get the data or an ApiException.
 */
public class HttpHelper {
    private static final String TAG = "HttpHelper";
    private static final HttpHelper INSTANCE = new HttpHelper();

    private static boolean sDebug;

    private final IParamsBuilder paramsBuilder = new ParamsBuilder();
    private String baseUrl;
    private ApiService apiService;
    private KvxService kvxService;

    /** Called once at start (AppInitializer); the services are built on first use. */
    public static void init(Application app, boolean isRelease, Runnable onAppResumed, boolean isDebug) {
        sDebug = isDebug;
        synchronized (INSTANCE) {
            INSTANCE.baseUrl = null;
        }
    }

    public static HttpHelper getInstance() {
        return INSTANCE;
    }

    public static ApiService api() {
        return INSTANCE.build().apiService;
    }

    public KvxService kvxService() {
        return build().kvxService;
    }

    /**
     * The debug host (AppPreference.DEBUG_HOST) when AppConfig.DEBUG and set, else AppConfig.SERVER_HOST.
     */
    public static String getHost() {
        String debugHost = SharedPrefsHelper.getInstance().getString(AppPreference.DEBUG_HOST);
        if (AppConfig.DEBUG && !TextUtils.isEmpty(debugHost)) {
            return debugHost;
        }
        return AppConfig.SERVER_HOST;
    }

    /** Builds the services again whenever the host changed (debug config). */
    private synchronized HttpHelper build() {
        String host = getHost();
        String url = host.endsWith("/") ? host : host + "/";
        if (!url.equals(baseUrl)) {
            OkHttpClient client = HttpBuilder.createOkClient(sDebug, builder -> builder
                    .cookieJar(new CookiesManager())
                    .addInterceptor(this::intercept), false);
            Retrofit retrofit = HttpBuilder.createRetrofit(url, client);
            apiService = retrofit.create(ApiService.class);
            kvxService = retrofit.create(KvxService.class);
            baseUrl = url;
        }
        return this;
    }

    /** Adds the user agent, a request id and the anti-spam sign of the query to each request. */
    private okhttp3.Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String sign = paramsBuilder.getSign(url.encodedPath(), url.encodedQuery());
        HttpUrl signed = url.newBuilder()
                .addQueryParameter("reqid", ParamsBuilder.getRequestId())
                .addQueryParameter("sign", sign == null ? "" : sign)
                .build();
        String agent = System.getProperty("http.agent", "");
        return chain.proceed(request.newBuilder()
                .url(signed)
                .header("User-Agent", agent + UserAgentUtils.getApiUserAgentString())
                .build());
    }

    /**
     * Runs the call on an io thread; on the main thread ResponseTransform unwraps the answer (and
     * logs out on the logout codes) and the data or the ApiException reaches the callbacks, either
     * of which may be null.
     */
    public static <T> Disposable request(Observable<BaseModel<T>> observable, Consumer<T> onNext,
                                         Consumer<ApiException> onError) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new ResponseTransform<T>())
                .subscribe(t -> {
                    if (onNext != null) {
                        onNext.accept(t);
                    }
                }, throwable -> {
                    Timber.tag(TAG).w(throwable, "request failed");
                    if (onError != null) {
                        onError.accept(toApiException(throwable));
                    }
                });
    }

    /**
     * Requests again each time the text view's text settles (300 ms), with the call the text gives.
     * A failed request reaches onError alone; the watcher stays and the next text requests again.
     */
    public static <T> Disposable request(TextView tv, Function<CharSequence, Observable<BaseModel<T>>> observableFunction,
                                         Consumer<T> onNext, Consumer<ApiException> onError) {
        return Observable.<CharSequence>create(emitter -> {
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    emitter.onNext(s.toString());
                }
            };
            tv.addTextChangedListener(watcher);
            emitter.setCancellable(() -> tv.removeTextChangedListener(watcher));
        }).debounce(300, TimeUnit.MILLISECONDS)
                .switchMap(text -> observableFunction.apply(text).subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new ResponseTransform<T>())
                        .doOnError(throwable -> onError.accept(toApiException(throwable)))
                        .onErrorResumeNext(Observable.<T>empty()))
                .subscribe(onNext, throwable -> onError.accept(toApiException(throwable)));
    }

    private static ApiException toApiException(Throwable throwable) {
        if (throwable instanceof ApiException) {
            return (ApiException) throwable;
        }
        if (throwable instanceof IOException) {
            return new ApiException(ErrorCode.NETWORK_ERROR);
        }
        return new ApiException(ErrorCode.COMMON_ERR, String.valueOf(throwable.getMessage()));
    }
}
