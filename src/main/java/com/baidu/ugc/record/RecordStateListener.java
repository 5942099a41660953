/*
 * Callbacks for an integer recording-state change and for recording start.
 */
package com.baidu.ugc.record;

public interface RecordStateListener {

    void onRecordStateChanged(int state);

    void onRecordStarted();
}
