/*
 * Immutable pair of flags saying whether audio and video are enabled.
 */
package com.baidu.ugc.record;

public class RecordFlags {

    public final boolean audioEnabled;
    public final boolean videoEnabled;

    public RecordFlags(boolean audioEnabled, boolean videoEnabled) {
        this.audioEnabled = audioEnabled;
        this.videoEnabled = videoEnabled;
    }
}
