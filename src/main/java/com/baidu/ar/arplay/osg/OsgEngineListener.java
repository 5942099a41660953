/*
 * Callbacks from ArPlayRenderer for engine creation, finished asset loading and face-frame
 * disposal.
 */
package com.baidu.ar.arplay.osg;

import java.util.List;

/**
 *
 * Osg 引擎回调
 * 
 */
public interface OsgEngineListener {
    void onOSGEngineCreated();

    void onAssetLoadingFinished(List<String> triggers);

    void onFaceFrameHandleDestory(long faceFrameHandle);
}
