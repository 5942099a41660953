/*
 * Unwraps a response envelope into its result, or turns a non-success error code into an
 * ApiException after side effects. Every call first stores the envelope's timestamp and, in debug
 * mode, logs the whole body as indented JSON. A not-logged-in code clears the account and may open
 * login; an anti-spam code resets AntiSpam.
 */
package com.baidu.eureka.common.net;

import android.app.Activity;

import b.a.f.h;

import com.baidu.eureka.common.account.AccountManager;
import com.baidu.eureka.common.antispam.AntiSpam;
import com.baidu.eureka.common.app.AppInfo;
import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;

import d.a.b_2;

import org.json.JSONObject;

/**
 * description: {@link BaseModel} 转换为 T 的过滤器.
 *  转换时会统一处理错误码, 以{@link ApiException}类型的异常抛出.
 */

public class ResponseTransform<T> implements h<BaseModel<T>, T> {

    @Override
    public T apply(BaseModel<T> baseModel) {
        BaseModel.setLastRequestTimeStamp(baseModel.timeStamp);

        printResponseBody(baseModel);

        if (baseModel.errorCode == ErrorCode.SUCCESS.getErrorNo()) {

            return baseModel.result;
        } else {
            // do error handler
            ErrorCode errorCode = ErrorCode.valueOf(baseModel.errorCode);

            if (errorCode == ErrorCode.USER_NOT_LOGIN) {
                // 清空数据
                AccountManager.getInstance().clearAccount();

                Activity currentActivity = AppInfo.getCurrentActivity();
                // Login opens when there is no current activity or its simple class name is
                // neither IndexActivity nor MyMessageActivity; on those two screens the account is
                // only cleared.
                if (currentActivity == null
                        || (!"IndexActivity".equals(currentActivity.getClass().getSimpleName())
                        && !"MyMessageActivity".equals(currentActivity.getClass().getSimpleName()))) {
                    // 跳转到登录页面
                    AccountManager.getInstance().showLogin();
                }
            } else if (errorCode == ErrorCode.ANTISPAM_ERROR) {
                // 处理反垃圾错误
                try {
                    // A failing reset is printed and ignored so that the ApiException below is
                    // still thrown.
                    AntiSpam.reset();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only ERROR_WITH_MESSAGE carries the server's errorInfo text; other codes throw with
            // the code alone.
            if (errorCode == ErrorCode.ERROR_WITH_MESSAGE) {
                throw new ApiException(errorCode, baseModel.errorInfo);
            } else {
                throw new ApiException(errorCode);
            }
        }
    }

    /**
     * Debug 模式下输出整个返回body信息
     */
    private void printResponseBody(BaseModel<T> baseModel) {

        if (AppInfo.debugMode) {
            String out = "";

            try {

                String serialize = LoganSquare.serialize(baseModel, new ParameterizedType<BaseModel<T>>() {
                });
                // Parsing again with JSONObject lets toString(4) indent by four spaces; a failure
                // to serialize or parse is logged and not rethrown.
                out = new JSONObject(serialize).toString(4);

                b_2.a("Response").c(out);
            } catch (Exception e) {
                b_2.a("ResponseTransform").d(e, "Error when serialize %s", baseModel.toString());
            }

        }
    }
}
