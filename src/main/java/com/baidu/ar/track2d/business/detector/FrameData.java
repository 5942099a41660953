/*
 * Pairs one frame's pixel bytes with its capture timestamp for the trip from the detector to the
 * tracking thread.
 */
package com.baidu.ar.track2d.business.detector;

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
