/*
 * Turns an AR engine error message into a fatal EncodeError with code 24 and module
 * "ar_controller", appending the environment info to the message. Code, module and message go to
 * the app reporter when one is registered; without a reporter the error is dropped.
 */
package com.baidu.ugc.beauty.render;

import com.baidu.aradapter.core.ArAssetsManager;
import com.baidu.aradapter.core.ArEngine;
import com.baidu.aradapter.core.ArEnvironment;
import com.baidu.ugc.AppHolder;
import com.baidu.ugc.report.EncodeError;

class ArErrorListener implements ArEngine.ErrorListener {
    final ArProcessor owner;

    ArErrorListener(ArProcessor owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String errorMessage) {
        EncodeError encodeError = new EncodeError();
        encodeError.code = 24;
        encodeError.module = "ar_controller";
        encodeError.fatal = true;
        ArAssetsManager.getInstance();
        encodeError.message = errorMessage + ", " + ArEnvironment.getInfo();

        if (AppHolder.getInstance().getReporter() != null) {
            AppHolder.getInstance().getReporter().doReport(encodeError.code,
                    null, null, null, null, null,
                    encodeError.module, null, encodeError.message, null, null);

        }
    }
}
