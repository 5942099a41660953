/*
 * Callback through which an activity receives a loaded lemma list response together with its
 * ErrorCode.
 */
package com.baidu.eureka.videoclip.publish;

import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.LemmaListV1;

public interface LemmaListCallback extends ActivityCallback {
    void onLemmaListLoaded(LemmaListV1 response, ErrorCode code);
}
