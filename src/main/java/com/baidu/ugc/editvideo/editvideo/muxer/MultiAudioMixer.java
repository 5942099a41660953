/*
 * Mixes several raw audio files into one stream by reading them in step, 4096 bytes at a time.
 * Each set of blocks goes through mixBuffers to become one mixed block, and each result is handed
 * to a MixCallback. mixFiles owns the read loop and the streams. The only mixBuffers
 * implementation reads each block as little-endian signed 16-bit samples, scales them by optional
 * per-file weights and averages them. The listener is read on every block, so it must be set
 * before mixFiles runs; without one the mixing still runs but its output is dropped.
 */
package com.baidu.ugc.editvideo.editvideo.muxer;

import com.baidu.ugc.utils.ErrorLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.util.Arrays;

/**
 * 多条音频合成
 */
public abstract class MultiAudioMixer {

    /**
     * Receives each mixed block, the finish signal and the error code; may be null.
     */
    private MixCallback listener;

    /**
     * Returns the averaging implementation, the only concrete mixer defined here.
     */
    public static MultiAudioMixer create() {
        return new AveragingAudioMixer();
    }

    public void setListener(MixCallback listener) {
        this.listener = listener;
    }

    /**
     * Blocks on file reads on the calling thread until every file is exhausted. Files that end
     * early add zero-filled blocks, so the output lasts as long as the longest file. Any
     * exception, such as a missing file, is reported as onMixError(1) instead of onMixFinish.
     */
    public void mixFiles(File[] files, float[] weight) {
        int num = files.length;
        FileInputStream[] inputs = new FileInputStream[num];
        byte[][] buffers = new byte[num][];
        boolean[] endFlags = new boolean[num];
        byte[] tmpBuffer = new byte[1024 * 4];
        boolean end = false;
        try {
            for (int i = 0; i < num; i++) {
                File file = files[i];
                inputs[i] = new FileInputStream(file);
            }
            do {
                for (int i = 0; i < num; i++) {
                    FileInputStream inputStream = inputs[i];
                    // zero the buffer so a short read is padded with silence
                    Arrays.fill(tmpBuffer, (byte) 0);
                    // Once a stream has ended it is not read again, because the end flag
                    // short-circuits the read.
                    if (!endFlags[i] && inputStream.read(tmpBuffer) != -1) {
                        // A copy is needed because tmpBuffer is reused for every file and would be
                        // overwritten by the next read; mixBuffers also writes its output into the
                        // first of these copies.
                        buffers[i] = Arrays.copyOf(tmpBuffer, tmpBuffer.length);
                    } else {
                        endFlags[i] = true;
                        buffers[i] = new byte[tmpBuffer.length];
                    }
                }
                // A null result, as when block lengths differ, is not delivered to the listener.
                byte[] mixBuffer = mixBuffers(buffers, weight);

                if (mixBuffer != null && listener != null) {
                    listener.onMixData(mixBuffer);
                }

                // The loop ends only after every stream has reported end of file.
                end = true;
                for (boolean flag : endFlags) {
                    if (!flag) {
                        end = false;
                        break;
                    }
                }
            } while (!end);
            if (listener != null) {
                listener.onMixFinish();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                listener.onMixError(1);
            }
        } finally {
            try {
                for (FileInputStream is : inputs) {
                    if (is != null) {
                        is.close();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Combines one equal-length block per source into a single block, or returns null when there
     * is nothing to mix.
     */
    abstract byte[] mixBuffers(byte[][] buffers, float[] weight);

    private static class AveragingAudioMixer extends MultiAudioMixer {
        @Override
        byte[] mixBuffers(byte[][] buffers, float[] weight) {
            if (buffers == null || buffers.length == 0)
                return null;
            // The first buffer is reused as the output, so its input bytes are overwritten with
            // the mixed samples.
            byte[] dest = buffers[0];
            // A single source is returned unchanged, without weighting, and the weight array is
            // not read.
            if (buffers.length == 1)
                return dest;

            int size = dest.length;
            for (int i = 0; i < buffers.length; i++) {
                byte[] buf = buffers[i];
                // Equal lengths are required because samples are combined position by position.
                if (buf.length != size) {
                    ErrorLogger.error("MultiAudioMixer", "column of the road of audio + " + i + " is diffrent.");
                    return null;
                }
            }
            int row = buffers.length;
            // Each sample takes two bytes, so a 4096-byte block holds 2048 samples; an odd
            // trailing byte keeps the first buffer's value.
            int column = size / 2;
            short[][] sMatrix = (short[][]) Array.newInstance(short.class, row, column);


            /**
             * 转化为16bit
             */
            for (int m = 0; m < row; m++) {
                for (int n = 0; n < column; n++) {
                    // This is a little-endian decode with the low byte first, so bytes 0x34, 0x12
                    // give 0x1234 = 4660. A high byte of 0x80 or more makes the sample negative.
                    short x1 = (short) (buffers[m][n * 2] & 0xff);
                    short x2 = (short) ((buffers[m][n * 2 + 1] & 0xff) << 8);
                    short sval = (short) (x1 | x2);
                    // Weights are used only when there is one per buffer. The float product is
                    // clipped to the short range before narrowing: 30000 * 2.0 gives 32767.
                    if (weight.length == row) {
                        float wval = sval * weight[m];
                        sval = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, wval));
                    }
                    sMatrix[m][n] = sval;
                }
            }

            // mix : average 
            short[] mixSData = new short[column];
            for (int n = 0; n < column; n++) {
                // Summing in an int keeps the sum from overflowing: 30000 + 30000 gives 60000, and
                // the average of 30000 stays in range. Integer division truncates toward zero, so
                // 1000, 2000 and -301 sum to 2699 and average to 899.
                int sumVal = 0;
                for (int m = 0; m < row; m++) {
                    sumVal += sMatrix[m][n];
                }
                mixSData[n] = (short) (sumVal / row);
            }
            // 16bit -> 8bit
            for (int n = 0; n < column; n++) {
                // Written back low byte first, matching the decode above.
                dest[n * 2] = (byte) (mixSData[n] & 0xff);
                dest[n * 2 + 1] = (byte) ((mixSData[n] & 0xff00) >> 8);
            }
            return dest;
        }
    }

    /**
     * An IOException subtype carrying only a message; nothing in this file throws it.
     */
    public static class AudioMixException extends IOException {

        private static final long serialVersionUID = -1344782236320621800L;

        public AudioMixException(String detailMessage) {
            super(detailMessage);
        }

    }

    /**
     * Callbacks run on the thread that called mixFiles, and onMixData receives the array that
     * mixBuffers returned.
     */
    public interface MixCallback {
        void onMixError(int error_code);

        void onMixData(byte[] buffer);

        void onMixFinish();
    }
}
