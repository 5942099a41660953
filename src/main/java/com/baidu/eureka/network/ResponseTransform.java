/*
 * Unwraps each BaseModel response into its result for an RxJava chain. apply first passes the
 * server time to BaseModel, then logs the body in debug builds. A non-success error code makes it
 * log out on certain login-related errors and throw ApiException in place of returning.
 */
package com.baidu.eureka.network;

import android.text.TextUtils;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.login.AccountManager;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;

import timber.log.Timber;

import io.reactivex.functions.Function;

import org.json.JSONObject;

/**
 * 接口回调拦截器，将 @BaseModel 拆解并返回 T 对象，统一处理接口返回的错误码
 */
public class ResponseTransform<T> implements Function<BaseModel<T>, T> {

    /**
     * Debug only. The body is serialized with LoganSquare and then re-parsed by JSONObject just to
     * pretty-print it with an indent of 4.
     */
    private void printResponseBody(BaseModel<T> model) {
        if (!AppConfig.debug) {
            return;
        }
        try {
            // The empty anonymous subclass keeps the generic type BaseModel<T> so that LoganSquare
            // can find the mapper for T.
            String output = new JSONObject(LoganSquare.serialize(model, new ParameterizedType<BaseModel<T>>() {
            })).toString(4);
            Timber.tag("Response").d(output);
        } catch (Exception e) {
            Timber.tag("ResponseTransform").e(e, "Error when serialize %s", model.toString());
        }
    }

    @Override
    public T apply(BaseModel<T> model) {
        // The time is recorded before the error check, so responses with errors also update it.
        BaseModel.setLastRequestTimeStamp(model.time);
        BaseModel.setTimeOffset(model.time);
        printResponseBody(model);
        if (model.errorCode != ErrorCode.SUCCESS.getErrorNo()) {
            ErrorCode errorCode = ErrorCode.valueOf(model.errorCode);
            // Logs out only when one of these three codes arrives while an account is signed in.
            // Other codes, or no active login, go straight to the throw.
            if ((errorCode == ErrorCode.USER_NOT_LOGIN || errorCode == ErrorCode.USER_NOT_BIND
                    || errorCode == ErrorCode.USER_NOT_VALIDATE)
                    && AccountManager.getInstance().isLoggedIn()) {
                AccountManager.getInstance().logout();
            }

            // TextUtils.isEmpty treats null and "" alike. In both cases the exception is built
            // from the error code alone, otherwise the server's errorInfo is included.
            if (TextUtils.isEmpty(model.errorInfo)) {
                throw new ApiException(errorCode);
            } else {
                throw new ApiException(errorCode, model.errorInfo);
            }
        }
        // Reached only on success. The result may still be null if the response had none.
        return model.result;
    }

}
