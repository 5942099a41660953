/*
 * Copies each track of sourcePath into a new MP4 at outputPath without re-encoding, keeping
 * samples from the sync frame at or before startMs up to endMs. Set the source, output and
 * callback before calling clip, which runs on the calling thread and reports success or the
 * exception message once, at the end.
 */
package com.baidu.ugc.utils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaMuxer;

import java.nio.ByteBuffer;

/**
 * Writes the part of a video between two times (ms) into another file (samples copied).
 */
public class ClipWriter {
    public interface ProcessCallback {
        void onProcessFinished(boolean isSuccess, String errorMsg);
    }

    private String sourcePath;
    private String outputPath;
    private ProcessCallback callback;

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    public void setProcessCallback(ProcessCallback callback) {
        this.callback = callback;
    }

    public void clip(int startMs, int endMs) {
        boolean success = false;
        String error = null;
        MediaExtractor extractor = new MediaExtractor();
        MediaMuxer muxer = null;
        try {
            extractor.setDataSource(sourcePath);
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int count = extractor.getTrackCount();
            int[] tracks = new int[count];
            for (int t = 0; t < count; t++) {
                // Every source track is added in order, so tracks[t] is the muxer track for
                // extractor track t.
                tracks[t] = muxer.addTrack(extractor.getTrackFormat(t));
            }
            muxer.start();
            // A single 1 MiB buffer is reused for every sample and overwritten on each read.
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (int t = 0; t < count; t++) {
                extractor.selectTrack(t);
                // Times are in microseconds; seeking to the previous sync frame starts the copy on
                // a decodable frame, e.g. startMs 2000 with key frames at 0 and 1800 ms starts at
                // 1800.
                extractor.seekTo(startMs * 1000L, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
                int size;
                // The loop stops at the end of the stream (negative size) or at the first sample
                // past endMs; sample times are written as they are in the source.
                while ((size = extractor.readSampleData(buffer, 0)) >= 0
                        && extractor.getSampleTime() <= endMs * 1000L) {
                    info.set(0, size, extractor.getSampleTime(), extractor.getSampleFlags());
                    muxer.writeSampleData(tracks[t], buffer, info);
                    extractor.advance();
                }
                // Unselecting the track before moving on means each pass reads only one track.
                extractor.unselectTrack(t);
            }
            success = true;
        } catch (Exception e) {
            error = e.getMessage();
        } finally {
            // Both objects are released whether or not the copy failed.
            extractor.release();
            if (muxer != null) {
                try {
                    muxer.stop();
                    muxer.release();
                } catch (Exception e) {
                    // A stop or release error only turns a success into a failure, so an earlier
                    // error message is kept.
                    if (success) {
                        success = false;
                        error = e.getMessage();
                    }
                }
            }
        }
        // The callback runs on the thread that called clip, after every resource has been
        // released.
        if (callback != null) {
            callback.onProcessFinished(success, error);
        }
    }
}
