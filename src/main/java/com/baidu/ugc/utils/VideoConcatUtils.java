/*
 * Concatenates segments by reading each with a MediaExtractor and writing its samples into one
 * MediaMuxer, shifting timestamps by a running offset. The muxer's tracks come from the first
 * segment's formats, and later segments map onto them by track index. After each segment a
 * listener gets percent progress; a failure ends the loop and is reported through the log builder
 * and a false return.
 */
package com.baidu.ugc.utils;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;

import com.baidu.ugc.record.RecordProgressListener;

import java.nio.ByteBuffer;
import java.util.List;

/**
 * Joins recorded mp4 segments into one file (samples copied, no re-encoding).
 */
public class VideoConcatUtils {
    public static int getDuration(String path) {
        return Mp4Utils.getDuration(path);
    }

    /**
     * Returns false, with the reason appended to log, when a segment can't be read or written.
     */
    public static boolean concat(StringBuilder log, List<String> paths, String outPath, RecordProgressListener listener) {
        MediaMuxer muxer = null;
        try {
            // Creating the muxer opens outPath for writing, so a bad path fails here and the catch
            // below reports it.
            muxer = new MediaMuxer(outPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            int[] tracks = null;
            long offsetUs = 0;
            // One 1 MiB buffer is reused for every sample of every segment.
            ByteBuffer buffer = ByteBuffer.allocate(1024 * 1024);
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            for (int i = 0; i < paths.size(); i++) {
                MediaExtractor extractor = new MediaExtractor();
                extractor.setDataSource(paths.get(i));
                // MediaMuxer needs all tracks added before start, so the layout is fixed by the
                // first segment and start runs once.
                if (tracks == null) {
                    tracks = new int[extractor.getTrackCount()];
                    for (int t = 0; t < tracks.length; t++) {
                        tracks[t] = muxer.addTrack(extractor.getTrackFormat(t));
                    }
                    muxer.start();
                }
                long lastUs = 0;
                // A segment with more tracks than the first copies only as many as the first had;
                // with fewer, the remaining output tracks get no samples from it.
                for (int t = 0; t < extractor.getTrackCount() && t < tracks.length; t++) {
                    extractor.selectTrack(t);
                    // Reading a track runs the shared extractor to its end, so each newly selected
                    // track is rewound to the start.
                    extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                    while (true) {
                        int size = extractor.readSampleData(buffer, 0);
                        if (size < 0) {
                            break;
                        }
                        // Moves the sample into the output timeline: with offsetUs at 2,000,000 a
                        // sample at 40,000 µs is written at 2,040,000.
                        info.set(0, size, offsetUs + extractor.getSampleTime(), extractor.getSampleFlags());
                        // Keeps the largest raw sample time over all tracks of this segment, which
                        // becomes the offset step for the next one.
                        lastUs = Math.max(lastUs, extractor.getSampleTime());
                        muxer.writeSampleData(tracks[t], buffer, info);
                        extractor.advance();
                    }
                    extractor.unselectTrack(t);
                }
                // E.g. a first segment whose latest sample is at 2,000,000 µs shifts all of the
                // second segment by 2 s.
                offsetUs += lastUs;
                extractor.release();
                if (listener != null) {
                    // Integer percent: with 3 segments the listener sees 33, 66 and 100.
                    listener.onProgress((i + 1) * 100 / paths.size());
                }
            }
            // An empty list reaches here too and returns true without adding tracks or starting
            // the muxer.
            return true;
        } catch (Exception e) {
            if (log != null) {
                // A null message appends the text "null".
                log.append(e.getMessage());
            }
            return false;
        } finally {
            if (muxer != null) {
                try {
                    // Stopping finalises the file; any error from stop or release, such as on a
                    // muxer never started, is ignored.
                    muxer.stop();
                    muxer.release();
                } catch (Exception ignore) {
                }
            }
        }
    }
}
