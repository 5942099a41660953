/*
 * Outcome callback: success, or failure carrying the exception.
 */
package com.baidu.ugc.capture.callback;

public interface EffectStateCallback {
    void onSuccess();

    void onFailure(Exception e);
}
