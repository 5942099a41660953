/*
 * Builds the OkHttp client and the Retrofit instance used for network calls. createOkClient sets a
 * 15-second connect timeout and 30-second read and write timeouts, then lets an optional
 * BuildAction change the builder, and can switch name resolution to HttpDns. createRetrofit wraps
 * a given client with RxJava2 call adapters and CommonConverterFactory to handle request and
 * response bodies.
 */
package com.baidu.eureka.net;

import com.baidu.eureka.net.converter.CommonConverterFactory;
import com.baidu.eureka.net.httpdns.HttpDns;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpBuilder {

    private static final int DEFAULT_TIMEOUT = 15;
    private static final int DEFAULT_READ_WRITE_TIMEOUT = 30;

    public interface BuildAction {
        void call(OkHttpClient.Builder client);
    }

    public static OkHttpClient createOkClient(boolean debug, BuildAction action, boolean isUesHttpDns) {

        OkHttpClient.Builder builder = new OkHttpClient.Builder();

        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        builder.readTimeout(DEFAULT_READ_WRITE_TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(DEFAULT_READ_WRITE_TIMEOUT, TimeUnit.SECONDS);
        // The action runs after the default timeouts, so it can override them. A null action
        // leaves the defaults in place.
        if (action != null) {
            action.call(builder);
        }

        // This is set after the action runs, so HttpDns replaces any DNS the action configured.
        if (isUesHttpDns) {
            builder.dns(new HttpDns());
        }

        return builder.build();
    }

    public static Retrofit createRetrofit(String baseUrl, OkHttpClient mClient) {

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(mClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(CommonConverterFactory.create());

        return retrofitBuilder.build();
    }
}
