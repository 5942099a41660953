package com.baidu.ugc.api;

import android.content.Context;

import java.io.Serializable;

/**
 * Receives the finished video; kept in PublishData, which is serialized.
 */
public interface CaptureCallback extends Serializable {
    void onVideoReady(Context context, String videoPath);
}
