// Stand-in for the capture SDK's camera recorder interface (device side).
package com.baidu.ugc.record;

import com.baidu.ugc.reverse.EffectSurface;

public interface RecordCamera {
    boolean isCaptureStopped();

    void attachEffect(EffectSurface surface, String followType);
}
