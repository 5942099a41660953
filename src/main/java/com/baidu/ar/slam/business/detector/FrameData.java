/*
 * Holds one camera frame's raw bytes and its timestamp as they pass from the detector to the
 * tracking thread.
 */
package com.baidu.ar.slam.business.detector;

public class FrameData {

    private byte[] data;
    private long timestamp;

    public FrameData(byte[] data, long timestamp) {
        this.data = data;
        this.timestamp = timestamp;
    }

    public byte[] getData() {
        return data;
    }

    public long getTimestamp() {
        return timestamp;
    }

}
