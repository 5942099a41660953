/*
 * Receives recorded audio bytes and their volume in decibels and percent.
 */
package com.baidu.eureka.recorder.recorder.listener;

public interface RecordDataListener {
    void onVolumeDB(int db);

    void onVolumePercent(int volume);

    void onData(byte[] data);
}
