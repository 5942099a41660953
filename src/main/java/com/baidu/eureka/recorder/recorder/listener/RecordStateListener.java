/*
 * Told of each RecordHelper.RecordState change, and of errors as text.
 */
package com.baidu.eureka.recorder.recorder.listener;

import com.baidu.eureka.recorder.recorder.RecordHelper;

public interface RecordStateListener {
    void onStateChange(RecordHelper.RecordState state);

    void onError(String error);
}
