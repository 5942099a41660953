/*
 * Callbacks reporting a recording timestamp, its start and integer progress.
 */
package com.baidu.ugc.record;

public interface RecordProgressListener {

    void onTimestamp(long timestamp);

    void onStarted();

    void onProgress(int i);

}
