// Stand-in for org.vinuxproject.sonic.Sonic (audio speed change, not served): hands the samples
// through unchanged, whatever the speed.
package org.vinuxproject.sonic;

import java.io.ByteArrayOutputStream;

public class Sonic {
    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();
    private float speed = 1f;

    public Sonic(int sampleRate, int channels) {
    }

    /** Sets the speed. */
    public void setSpeed(float speed) {
        this.speed = speed;
    }

    /** Writes samples in. */
    public void putBytes(byte[] data, int length) {
        pending.write(data, 0, length);
    }

    /** Bytes ready to read. */
    public int availableBytes() {
        return pending.size();
    }

    /** Reads up to length bytes out; returns the count read. */
    public int receiveBytes(byte[] out, int length) {
        byte[] all = pending.toByteArray();
        int n = Math.min(length, all.length);
        System.arraycopy(all, 0, out, 0, n);
        pending.reset();
        pending.write(all, n, all.length - n);
        return n;
    }
}
