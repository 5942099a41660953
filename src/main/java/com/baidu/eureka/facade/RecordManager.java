/*
 * Records microphone audio as 16-bit mono PCM WAV segments and joins them into one file. start and
 * resume open a new segment file and start a thread running record, which loops while the shared
 * volatile state stays RECORDING. pause and stop move that state away and wait for the thread, so
 * it can finish writing its header. stop then merges every listed segment into a new record_ file.
 * State, data and error callbacks are posted to the main thread; the result callback runs on the
 * thread that calls stop.
 */
package com.baidu.eureka.facade;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import com.baidu.eureka.facade.util.RecordStorage;
import com.baidu.eureka.recorder.recorder.RecordConfig;
import com.baidu.eureka.recorder.recorder.RecordHelper;
import com.baidu.eureka.recorder.recorder.listener.RecordDataListener;
import com.baidu.eureka.recorder.recorder.listener.RecordResultListener;
import com.baidu.eureka.recorder.recorder.listener.RecordStateListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

/**
 * Records WAV segments with the platform AudioRecord: each start/resume opens a segment, each
 * pause/stop closes it; stop merges the segments into one file and hands it to the result listener.
 */
public class RecordManager {

    private static final RecordManager INSTANCE = new RecordManager();
    /**
     * Size of the canonical WAV header; segments and the merged file reserve it with zeros and
     * fill it in once the data length is known.
     */
    private static final int HEADER_SIZE = 44;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<File> recordFiles = new ArrayList<>();
    /**
     * Volatile because the recording thread polls it while the caller's thread changes it.
     */
    private volatile RecordHelper.RecordState state = RecordHelper.RecordState.IDLE;
    private String outputDir;
    private RecordStateListener stateListener;
    private RecordDataListener dataListener;
    private RecordResultListener resultListener;
    private Thread thread;

    public static RecordManager getInstance() {
        return INSTANCE;
    }

    public void init(String dir, boolean debug) {
        outputDir = RecordStorage.getDirectory(dir);
    }

    public void setRecordFormat(RecordConfig.RecordFormat format) {
    }

    public void setOutputDir(String dir) {
        outputDir = dir;
    }

    public RecordHelper.RecordState getState() {
        return state;
    }

    public void setOnStateListener(RecordStateListener listener) {
        stateListener = listener;
    }

    public void setOnRecordListener(RecordDataListener listener) {
        dataListener = listener;
    }

    public void setOnResultListener(RecordResultListener listener) {
        resultListener = listener;
    }

    /**
     * Returns the live list, not a copy, so removing from it changes what stop merges.
     */
    public List<File> getRecordFiles() {
        return recordFiles;
    }

    public void start() {
        startSegment();
    }

    public void resume() {
        startSegment();
    }

    public void pause() {
        endSegment(RecordHelper.RecordState.PAUSE);
    }

    public void stop() {
        endSegment(RecordHelper.RecordState.STOP);
        // endSegment has joined the recording thread, so the last segment's header is written
        // before merging. With no segments, the result is a bare 44-byte header with data size 0.
        File result = new File(outputDir, "record_" + System.currentTimeMillis() + ".wav");
        mergeFiles(result, recordFiles);
        if (resultListener != null) {
            resultListener.onResult(result);
        }
    }

    /** Removes the last segment (rollback). */
    public void deleteRecords() {
        if (!recordFiles.isEmpty()) {
            recordFiles.remove(recordFiles.size() - 1).delete();
        }
    }

    public void deleteTempFiles() {
        for (File file : recordFiles) {
            file.delete();
        }
        recordFiles.clear();
    }

    public void removeFile(File file) {
        recordFiles.remove(file);
    }

    /** Writes the PCM data of all segments, in order, into one WAV file. */
    public void mergeFiles(File target, List<File> files) {
        try (RandomAccessFile out = new RandomAccessFile(target, "rw")) {
            out.setLength(0);
            out.write(new byte[HEADER_SIZE]);
            byte[] buffer = new byte[4096];
            // Copies over a snapshot of the list in order, skipping each segment's own header so
            // that only PCM data is joined.
            for (File file : new ArrayList<>(files)) {
                try (FileInputStream in = new FileInputStream(file)) {
                    in.skip(HEADER_SIZE);
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                    }
                }
            }
            writeHeader(out);
        } catch (IOException e) {
            notifyError(e.getMessage());
        }
    }

    private void startSegment() {
        // A second start while recording is ignored and opens no further segment.
        if (state == RecordHelper.RecordState.RECORDING) {
            return;
        }
        // The list index keeps names apart when two segments start in the same millisecond.
        final File file = new File(outputDir, "segment_" + System.currentTimeMillis() + "_" + recordFiles.size() + ".wav");
        recordFiles.add(file);
        // The state becomes RECORDING before the thread starts; otherwise the loop could see the
        // old state and exit at once.
        setState(RecordHelper.RecordState.RECORDING);
        thread = new Thread(() -> record(file));
        thread.start();
    }

    private void endSegment(RecordHelper.RecordState newState) {
        Thread running = thread;
        thread = null;
        // The state must leave RECORDING before join, because that ends the record loop; joining
        // first would wait forever.
        if (state == RecordHelper.RecordState.RECORDING) {
            state = newState;
        }
        if (running != null) {
            try {
                running.join();
            } catch (InterruptedException ignored) {
                Thread.currentThread().interrupt();
            }
        }
        setState(newState);
    }

    private void record(File file) {
        int size = AudioRecord.getMinBufferSize(RecordConfig.SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        AudioRecord audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, RecordConfig.SAMPLE_RATE,
                AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, size);
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.write(new byte[HEADER_SIZE]);
            audioRecord.startRecording();
            byte[] buffer = new byte[size];
            while (state == RecordHelper.RecordState.RECORDING) {
                int n = audioRecord.read(buffer, 0, buffer.length);
                if (n > 0) {
                    out.write(buffer, 0, n);
                    notifyData(buffer, n);
                }
            }
            writeHeader(out);
        } catch (IOException | IllegalStateException e) {
            notifyError(e.getMessage());
        } finally {
            audioRecord.release();
        }
    }

    private void writeHeader(RandomAccessFile out) throws IOException {
        long dataSize = out.length() - HEADER_SIZE;
        int rate = RecordConfig.SAMPLE_RATE;
        out.seek(0);
        out.writeBytes("RIFF");
        // RandomAccessFile writes big-endian but WAV is little-endian, hence reverseBytes. The
        // RIFF size counts the 36 header bytes after this field plus the data.
        out.writeInt(Integer.reverseBytes((int) (dataSize + 36)));
        out.writeBytes("WAVEfmt ");
        out.writeInt(Integer.reverseBytes(16));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeShort(Short.reverseBytes((short) 1));
        out.writeInt(Integer.reverseBytes(rate));
        // Byte rate is the sample rate times 2 bytes per mono 16-bit frame, and block align is 2.
        // At 16000 Hz, one second is 32000 data bytes and a RIFF size of 32036.
        out.writeInt(Integer.reverseBytes(rate * 2));
        out.writeShort(Short.reverseBytes((short) 2));
        out.writeShort(Short.reverseBytes((short) 16));
        out.writeBytes("data");
        out.writeInt(Integer.reverseBytes((int) dataSize));
    }

    private void notifyData(byte[] buffer, int length) {
        long sum = 0;
        for (int i = 0; i + 1 < length; i += 2) {
            // The low byte is masked and the high byte stays signed: bytes 0x00 0xC0 give -16384.
            // Samples 16384 and -16384 sum to 32768 over 2 samples, so percent is 16384 * 100 /
            // 32767 = 50.
            sum += Math.abs((short) ((buffer[i] & 0xff) | (buffer[i + 1] << 8)));
        }
        final int percent = length < 2 ? 0 : (int) (sum * 100 / (length / 2) / Short.MAX_VALUE);
        // Copied because the record loop reuses buffer for its next read before the posted task
        // runs.
        final byte[] data = new byte[length];
        System.arraycopy(buffer, 0, data, 0, length);
        mainHandler.post(() -> {
            // The listener is read when the task runs, so one cleared in the meantime gets
            // nothing.
            if (dataListener != null) {
                dataListener.onVolumePercent(percent);
                dataListener.onData(data);
            }
        });
    }

    private void setState(final RecordHelper.RecordState newState) {
        state = newState;
        mainHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onStateChange(newState);
            }
        });
    }

    private void notifyError(final String message) {
        mainHandler.post(() -> {
            if (stateListener != null) {
                stateListener.onError(message);
            }
        });
    }
}
