/*
 * Extracts the audio between a cut point and a cut duration of a video file and hands it to a
 * ClipWriter as track 1, running on its own thread through run(). When useCutRange is not 1, the
 * compressed samples of the first audio track are copied unchanged, with times rebased to the cut
 * point. When it is 1, the segment is decoded, passed through Sonic at the integer speed and
 * re-encoded to AAC before writing. A caught exception from either path goes to the writer's
 * onError, and afterwards run releases the extractor field and calls finish on the writer.
 * Progress is reported only from the transcoding path.
 */
package com.baidu.ugc.audioclip;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import com.baidu.ugc.bean.VideoInfo;
import com.baidu.ugc.capture.render.ArConfig;
import com.baidu.ugc.utils.ClipWriter;
import com.baidu.ugc.utils.CodecUtils;
import com.baidu.ugc.utils.ErrorLogger;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.vinuxproject.sonic.Sonic;

public class AudioClipRunnable implements Runnable {
    /**
     * Only the copy path stores an extractor here, and releaseExtractor frees it at the end of
     * run; transcodeSegment uses a local one of its own.
     */
    private MediaExtractor extractor;
    private ClipWriter sink;
    private VideoInfo videoInfo;
    /**
     * Stays -1 until run finds an audio track, and is only read after trackFormat has been set.
     */
    private int trackIndex = -1;
    /**
     * Capacity in bytes of the direct buffer each copied sample is read into. It is replaced by
     * the track's KEY_MAX_INPUT_SIZE when that key is present and positive.
     */
    private int maxInputSize = 512 * 1000;
    private MediaFormat trackFormat;
    /**
     * May be null; decodeEncodeLoop checks for null before each progress call.
     */
    private ProgressListener progressListener;
    /**
     * Sonic speed factor and the divisor applied to encoder input timestamps; at 1 the timing is
     * unchanged.
     */
    private int speed = 1;
    /**
     * Only the value 1 selects transcodeSegment in run; any other value selects the plain sample
     * copy.
     */
    private int useCutRange = 0;

    public AudioClipRunnable(ClipWriter sink, VideoInfo videoInfo) {
        this.sink = sink;
        this.videoInfo = videoInfo;
    }

    /**
     * Copies compressed samples for the window [clipBase + ptsStart, clipBase + ptsStart +
     * ptsEnd), so ptsEnd is a duration relative to the start, not an absolute time. It stops early
     * when the writer reports cancellation.
     */
    private void copyAudioSamples(
            MediaExtractor extractor,
            long clipBase,
            long ptsStart,
            long ptsEnd) {

        sink.setFormat(trackFormat, 1);
        MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
        // Example: clipBase 0, ptsStart 2000000 and ptsEnd 3000000 give extractFrom 2000000, so
        // samples from 2 s up to, but not including, 5 s are written.
        long extractFrom = clipBase + ptsStart;
        // The seek can land on a sync sample before extractFrom; those earlier samples get a
        // negative pts and are skipped below.
        extractor.seekTo(extractFrom, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        ByteBuffer buffer = ByteBuffer.allocateDirect(maxInputSize);

        boolean ended = false;
        while (!ended && !sink.isCancelled()) {
            int sampleSize = extractor.readSampleData(buffer, 0);
            long pts = extractor.getSampleTime() - extractFrom;
            // At end of stream readSampleData returns a negative size, which ends the loop
            // whatever pts works out to.
            if (pts >= ptsEnd || sampleSize <= 0) {
                ended = true;
            } else {
                if (pts < 0) {
                    extractor.advance();
                    continue;
                }
                // Written times are rebased so that the first kept sample is near 0; for example,
                // a sample at 2.5 s with extractFrom 2 s is written at 500000.
                bufferInfo.presentationTimeUs = extractor.getSampleTime() - extractFrom;
                bufferInfo.size = sampleSize;
                bufferInfo.offset = 0;
                bufferInfo.flags = extractor.getSampleFlags();
                // Advancing before writeSample is fine because the buffer still holds the sample
                // just read; the buffer is reused for the next read.
                extractor.advance();
                sink.writeSample(1, buffer, bufferInfo);
            }
        }
    }

    /**
     * Returns a new extractor on the same file that the caller owns and must release;
     * transcodeSegment releases it in its finally block.
     */
    private MediaExtractor createExtractor() throws IOException {
        MediaExtractor extractor =  new MediaExtractor();
        extractor.setDataSource(this.videoInfo.path);
        return extractor;
    }

    /**
     * Exceptions are printed and swallowed so that run still reaches sink.finish.
     */
    private void releaseExtractor() {
        try {
            if (null != extractor) {
                extractor.release();
            }
        } catch (Exception e ) {
            e.printStackTrace();
        }
    }

    @Override
    public void run() {
        try {
            if (this.useCutRange != 1) {
                extractor = new MediaExtractor();
                extractor.setDataSource(this.videoInfo.path);
                // Takes the first track whose MIME type starts with "audio/" and ignores any later
                // audio tracks.
                for (int i = 0; i < extractor.getTrackCount(); ++i) {
                    MediaFormat format = extractor.getTrackFormat(i);
                    String mime = format.getString(MediaFormat.KEY_MIME);
                    if (mime.startsWith("audio/")) {
                        trackIndex = i;
                        trackFormat = format;
                        // The size limit is adopted only when positive; otherwise the 512000-byte
                        // default stays.
                        if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                            int maxInput = format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE);
                            if (maxInput > 0) {
                                this.maxInputSize = maxInput;
                            }
                        }
                        break;
                    }
                }

                if (trackFormat != null) {
                    extractor.selectTrack(trackIndex);
                    // After selectTrack this is the time of the first audio sample, so cutPoint is
                    // measured from the start of the audio track rather than from zero.
                    long clipBase = extractor.getSampleTime();

                    // cutDuration is passed as ptsEnd because copyAudioSamples treats that
                    // argument as a length after the start.
                    copyAudioSamples(extractor, clipBase, this.videoInfo.cutPoint, this.videoInfo.cutDuration);
                } else {
                    // With no audio track the writer still receives setFormat for track 1, with a
                    // null format, and no samples follow.
                    sink.setFormat(trackFormat, 1);
                }
            } else {
                // Unlike the copy path, transcodeSegment takes an absolute end time, so the end is
                // cutPoint plus cutDuration.
                transcodeSegment(this.videoInfo.cutPoint, this.videoInfo.cutPoint + this.videoInfo.cutDuration);
            }
        } catch (Exception e) {
            // The message carries the audio track format, which is null if no track was found,
            // together with the exception message.
            String info = "音频裁剪失败：maxSize"
                    + ", aF:" + trackFormat + ", " + e.getMessage();
            sink.onError(info);
            ErrorLogger.log("CliperAudioRunnable", info);
        }
        // Runs after both paths and after a caught exception, so the writer is always finished
        // once an Exception has been handled.
        releaseExtractor();
        sink.finish();
    }

    /**
     * Returns without writing anything when no AAC encoder is found. Exceptions from setup and the
     * loop are printed and rethrown after releasing. Only the first failure reaches the caller.
     */
    private void transcodeSegment(long ptsStart, long ptsEnd) throws Exception {
        MediaCodecInfo aInfo;
        // With no AAC encoder the method returns normally, and run then finishes the writer
        // without having written samples.
        if ((aInfo = CodecUtils.findEncoder("audio/mp4a-latm")) == null) {
            return;
        }

        MediaExtractor ex = null;
        MediaCodec aDecoder = null;
        MediaCodec aEncoder = null;
        Exception savedEx = null;
        try {
            ex = createExtractor();
            aDecoder = null;
            // CodecUtils.selectTrack picks the audio track, and its format becomes the decoder
            // configuration and the source for the encoder settings.
            MediaFormat inputFormat =
                    ex.getTrackFormat(CodecUtils.selectTrack(ex, "audio/"));
            MediaFormat outputFormat = new MediaFormat();

            // The encoder output is AAC Low Complexity; sample rate, channel count, bit rate and
            // maximum input size go through copyFormatKey, each with the value given after the
            // key.
            outputFormat.setString(MediaFormat.KEY_MIME, "audio/mp4a-latm");
            outputFormat.setInteger(MediaFormat.KEY_AAC_PROFILE,
                    MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            CodecUtils.copyFormatKey(inputFormat, outputFormat,
                    MediaFormat.KEY_SAMPLE_RATE, ArConfig.AUDIO_SAMPLE_RATE_DEFAULT);
            CodecUtils.copyFormatKey(inputFormat, outputFormat,
                    MediaFormat.KEY_CHANNEL_COUNT, 1);
            CodecUtils.copyFormatKey(inputFormat, outputFormat,
                    MediaFormat.KEY_BIT_RATE, ArConfig.AUDIO_BITRATE);
            CodecUtils.copyFormatKey(inputFormat, outputFormat,
                    MediaFormat.KEY_MAX_INPUT_SIZE, 16384);
            aEncoder = CodecUtils.createEncoder(aInfo, outputFormat);
            aDecoder = CodecUtils.createDecoder(inputFormat);
            // The stream is already positioned by this extractor when the loop starts; the loop
            // seeks it to ptsStart itself.
            decodeEncodeLoop(ex, aDecoder, aEncoder, ptsStart, ptsEnd);
        } catch (Exception e) {
            e.printStackTrace();
            savedEx = e;
        } finally {
            // Release everything, remembering the first failure to rethrow afterwards
            try {
                if (ex != null) {
                    ex.release();
                }
            } catch (Exception e) {
                if (savedEx == null) {
                    savedEx = e;
                }
            }
            // Each codec is stopped and released in its own try block so that a failure in one
            // release does not skip the others.
            try {
                if (aDecoder != null) {
                    aDecoder.stop();
                    aDecoder.release();
                }
            } catch (Exception e) {
                if (savedEx == null) {
                    savedEx = e;
                }
            }
            try {
                if (aEncoder != null) {
                    aEncoder.stop();
                    aEncoder.release();
                }
            } catch (Exception e) {
                if (savedEx == null) {
                    savedEx = e;
                }
            }
        }

        // Rethrowing here lets run report the failure through onError after every resource has
        // been released.
        if (savedEx != null) {
            throw savedEx;
        }
    }

    /**
     * Runs four stages on each pass: extractor to decoder input, decoder output to one pending
     * buffer, pending buffer through Sonic to encoder input, and encoder output to the writer. It
     * ends when the encoder emits end of stream or the thread is interrupted.
     */
    private void decodeEncodeLoop(
            MediaExtractor extractor,
            MediaCodec decoder,
            MediaCodec encoder,
            long ptsStart,
            long ptsEnd)
    {
        ByteBuffer[] decoderInputBuffers = decoder.getInputBuffers();
        ByteBuffer[] decoderOutputBuffers = decoder.getOutputBuffers();
        ByteBuffer[] encoderInputBuffers = encoder.getInputBuffers();
        ByteBuffer[] encoderOutputBuffers = encoder.getOutputBuffers();
        MediaCodec.BufferInfo decoderOutputInfo =
                new MediaCodec.BufferInfo();
        MediaCodec.BufferInfo encoderOutputInfo =
                new MediaCodec.BufferInfo();
        // Sonic is built with the default sample rate and the decoder's reported channel count.
        Sonic sonic = new Sonic(ArConfig.AUDIO_SAMPLE_RATE_DEFAULT,
                decoder.getOutputFormat().getInteger(MediaFormat.KEY_CHANNEL_COUNT));
        sonic.setSpeed(speed);
        // Holds Sonic's output for one encoder input buffer; its capacity is ten times the default
        // sample rate, in bytes.
        ByteBuffer sonicData = ByteBuffer.allocateDirect(
                ArConfig.AUDIO_SAMPLE_RATE_DEFAULT * 10);
        // ptsStart is an absolute time here; decoding starts at the sync sample at or before it,
        // and earlier output is filtered out below.
        extractor.seekTo(ptsStart, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);

        // Timestamp of the last sample written to the writer; 0 means nothing has been written
        // yet.
        long presentationTime = 0;
        MediaFormat encoderOutputFormat = null;
        boolean decoderInputDone = false;
        // Index of a decoded buffer that is waiting for an encoder input buffer, or -1 when none
        // is waiting.
        int pendingDecoderOutputBufferIndex = -1;
        boolean done = false;
        boolean decoderOutputDone = false;

        while (!done && isActive()) {
            // Input, decoder drain and encoder drain run only while the encoder format is still
            // unknown or sink.needsFormat() returns true.
            if (!decoderInputDone
                    && (encoderOutputFormat == null || sink.needsFormat())
                    && isActive()) {
                // ArConfig.AUDIO_BUFFER_SIZE is used as the dequeue timeout in microseconds; a
                // timeout only logs and the pass moves on.
                int inputBufferIndex = decoder.dequeueInputBuffer(
                        ArConfig.AUDIO_BUFFER_SIZE);
                if (inputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    ErrorLogger.log("CliperAudioRunnable", "no audio decoder input buffer");
                } else {
                    ErrorLogger.log("CliperAudioRunnable",
                            "audio decoder: returned input buffer: " + inputBufferIndex);
                    ByteBuffer inputBuffer = decoderInputBuffers[inputBufferIndex];
                    int sampleSize = extractor.readSampleData(inputBuffer, 0);
                    long pts = extractor.getSampleTime();
                    ErrorLogger.log("CliperAudioRunnable",
                            "audio extractor: returned buffer of size " + sampleSize);
                    ErrorLogger.log("CliperAudioRunnable",
                            "audio extractor: returned buffer for time " + pts);
                    // A negative size means no sample remains, so only end of stream is queued
                    // for this index.
                    if (sampleSize >= 0) {
                        // Samples are queued with their absolute extractor time; rebasing happens
                        // only when the encoder is fed.
                        decoder.queueInputBuffer(inputBufferIndex, 0, sampleSize,
                                pts, extractor.getSampleFlags());
                        extractor.advance();
                    }

                    decoderInputDone = sampleSize < 0;
                    if (decoderInputDone) {
                        ErrorLogger.log("CliperAudioRunnable", "audio extractor: EOS");
                        decoder.queueInputBuffer(inputBufferIndex, 0, 0,
                                0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    }
                }
            }

            // No new decoder output is taken while one is pending, so decoderOutputInfo keeps
            // describing the pending buffer until it has been handed on.
            if (!decoderOutputDone
                    && pendingDecoderOutputBufferIndex == -1
                    && (encoderOutputFormat == null || sink.needsFormat())
                    && isActive()) {
                int decoderOutputBufferIndex = decoder.dequeueOutputBuffer(
                        decoderOutputInfo, ArConfig.AUDIO_BUFFER_SIZE);
                if (decoderOutputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    ErrorLogger.log("CliperAudioRunnable", "no audio decoder output buffer");
                } else if (decoderOutputBufferIndex
                        == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    ErrorLogger.log("CliperAudioRunnable", "audio decoder: output buffers changed");
                    decoderOutputBuffers = decoder.getOutputBuffers();
                } else if (decoderOutputBufferIndex
                        == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // A decoder format change is only logged; Sonic keeps the channel count read
                    // at the start.
                    ErrorLogger.log("CliperAudioRunnable",
                            "audio decoder: output format changed: "
                                    + decoder.getOutputFormat());
                } else {
                    ErrorLogger.log("CliperAudioRunnable",
                            "audio decoder: returned output buffer: "
                                    + decoderOutputBufferIndex);
                    ErrorLogger.log("CliperAudioRunnable",
                            "audio decoder: returned buffer of size "
                                    + decoderOutputInfo.size);
                    ByteBuffer decoderOutputBuffer =
                            decoderOutputBuffers[decoderOutputBufferIndex];
                    if ((decoderOutputInfo.flags
                            & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        ErrorLogger.log("CliperAudioRunnable", "audio decoder: codec config buffer");
                        // Codec config buffers are returned at once and never reach Sonic or the
                        // encoder.
                        decoder.releaseOutputBuffer(decoderOutputBufferIndex, false);
                    } else {
                        ErrorLogger.log("CliperAudioRunnable",
                                "audio decoder: returned buffer for time "
                                        + decoderOutputInfo.presentationTimeUs);
                        ErrorLogger.log("CliperAudioRunnable",
                                "audio decoder: output buffer is now pending: "
                                        + pendingDecoderOutputBufferIndex);
                        pendingDecoderOutputBufferIndex = decoderOutputBufferIndex;
                    }
                }
            }

            // The pending buffer waits across passes until the encoder offers an input buffer.
            if (pendingDecoderOutputBufferIndex != -1 && isActive()) {
                ErrorLogger.log("CliperAudioRunnable",
                        "audio decoder: attempting to process pending buffer: "
                                + pendingDecoderOutputBufferIndex);
                int encoderInputBufferIndex = encoder.dequeueInputBuffer(
                        ArConfig.AUDIO_BUFFER_SIZE);
                if (encoderInputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    ErrorLogger.log("CliperAudioRunnable", "no audio encoder input buffer");
                } else {
                    ErrorLogger.log("CliperAudioRunnable",
                            "audio encoder: returned input buffer: " + encoderInputBufferIndex);
                    ByteBuffer encoderInputBuffer =
                            encoderInputBuffers[encoderInputBufferIndex];
                    int size = decoderOutputInfo.size;
                    long presentationTimeUs = decoderOutputInfo.presentationTimeUs;

                    ErrorLogger.log("CliperAudioRunnable",
                            "audio decoder: processing pending buffer: "
                                    + pendingDecoderOutputBufferIndex);
                    ErrorLogger.log("CliperAudioRunnable", "audio decoder: pending buffer of size " + size);
                    ErrorLogger.log("CliperAudioRunnable",
                            "audio decoder: pending buffer for time " + presentationTimeUs);
                    // Output is kept from ptsStart through ptsEnd plus 100000 µs. Example: with
                    // ptsStart 2000000 and ptsEnd 5000000, times from 2000000 up to 5100000 pass
                    // through, later ones end the stream, and earlier ones are dropped.
                    if (presentationTimeUs >= ptsStart && presentationTimeUs <= ptsEnd + 100000L) {
                        // Run the decoded PCM through Sonic before handing it to the encoder
                        ByteBuffer decoderOutputBuffer =
                                decoderOutputBuffers[pendingDecoderOutputBufferIndex];
                        byte[] data = new byte[decoderOutputInfo.size];
                        // The decoded PCM is copied out of the codec buffer so that the buffer can
                        // be released below.
                        decoderOutputBuffer.get(data, decoderOutputInfo.offset, size);
                        sonic.putBytes(data, decoderOutputInfo.size);
                        // Sonic can return more or fewer bytes than it was given, so the encoder
                        // is queued with Sonic's output count, not the decoded size.
                        int available = sonic.availableBytes();
                        ErrorLogger.log("CliperAudioRunnable", "audio available = " + available);
                        if (available >= 0) {
                            byte[] buf = new byte[available];
                            sonic.receiveBytes(buf, available);
                            sonicData.clear();
                            sonicData.put(buf);
                            sonicData.position(available);
                            sonicData.flip();

                            if (size >= 0) {
                                encoderInputBuffer.clear();
                                encoderInputBuffer.position(0);
                                encoderInputBuffer.put(sonicData);
                                // The timestamp is rebased and divided by speed. Example: ptsStart
                                // 2000000, a buffer at 2500000 and speed 2 give 250000. The
                                // decoder's flags are passed on, which carries its end of stream
                                // through to the encoder.
                                encoder.queueInputBuffer(encoderInputBufferIndex, 0, available,
                                        (presentationTimeUs - ptsStart) / speed, decoderOutputInfo.flags);
                            }
                        }
                    } else if (presentationTimeUs > ptsEnd + 100000L) {
                        // The first buffer past the window sends end of stream to the encoder.
                        encoderInputBuffer.clear();
                        encoderInputBuffer.position(0);
                        encoder.queueInputBuffer(encoderInputBufferIndex, 0, 0,
                                0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    } else {
                        // Before the window an empty buffer is queued, so the encoder input buffer
                        // is returned rather than held.
                        encoder.queueInputBuffer(encoderInputBufferIndex, 0, 0, 0, 0);
                    }
                    decoder.releaseOutputBuffer(pendingDecoderOutputBufferIndex, false);
                    // Forcing the end-of-stream flag here also stops decoder draining once the
                    // window has been passed.
                    if (presentationTimeUs > ptsEnd + 100000L) {
                        decoderOutputInfo.flags = MediaCodec.BUFFER_FLAG_END_OF_STREAM;
                    }
                    if ((decoderOutputInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                        ErrorLogger.log("CliperAudioRunnable", "audio decoder: EOS");
                        decoderOutputDone = true;
                    }
                    pendingDecoderOutputBufferIndex = -1;
                    if (presentationTimeUs > ptsStart && progressListener != null) {
                        // Example: ptsStart 2000000, ptsEnd 5000000 and a buffer at 3500000 give
                        // 50. When ptsEnd equals ptsStart the float division gives infinity, which
                        // casts to the largest int and is clamped to 100.
                        int percent = (int) (((presentationTimeUs - ptsStart) * 1.0f / (ptsEnd - ptsStart)) * 100);
                        if (percent < 0) {
                            percent = 0;
                        }
                        if (percent > 100) {
                            percent = 100;
                        }
                        progressListener.onProgress(percent);
                    }
                }
            }

            // Encoder output is drained on the same pass that fed it, with the same timeout.
            if (!done
                    && (encoderOutputFormat == null || sink.needsFormat())
                    && isActive()) {
                int encoderOutputBufferIndex = encoder.dequeueOutputBuffer(
                        encoderOutputInfo, ArConfig.AUDIO_BUFFER_SIZE);
                if (encoderOutputBufferIndex == MediaCodec.INFO_TRY_AGAIN_LATER) {
                    ErrorLogger.log("CliperAudioRunnable", "no audio encoder output buffer");
                } else if (encoderOutputBufferIndex
                        == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    ErrorLogger.log("CliperAudioRunnable", "audio encoder: output buffers changed");
                    encoderOutputBuffers = encoder.getOutputBuffers();
                } else if (encoderOutputBufferIndex
                        == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    ErrorLogger.log("CliperAudioRunnable", "audio encoder: output format changed");
                    // The writer receives the encoder's real output format for track 1 before any
                    // encoded sample is written.
                    encoderOutputFormat = encoder.getOutputFormat();
                    sink.setFormat(encoderOutputFormat, 1);
                } else {
                    ErrorLogger.log("CliperAudioRunnable",
                            "audio encoder: returned output buffer: "
                                    + encoderOutputBufferIndex);
                    ErrorLogger.log("CliperAudioRunnable",
                            "audio encoder: returned buffer of size "
                                    + encoderOutputInfo.size);
                    ByteBuffer encoderOutputBuffer =
                            encoderOutputBuffers[encoderOutputBufferIndex];
                    if ((encoderOutputInfo.flags
                            & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
                        ErrorLogger.log("CliperAudioRunnable", "audio encoder: codec config buffer");
                        encoder.releaseOutputBuffer(encoderOutputBufferIndex, false);
                    } else {
                        ErrorLogger.log("CliperAudioRunnable",
                                "audio encoder: returned buffer for time "
                                        + encoderOutputInfo.presentationTimeUs);
                        // Keep written timestamps strictly increasing
                        if (presentationTime != 0 && presentationTime > encoderOutputInfo.presentationTimeUs) {
                            // Example: last written 1000000 and a new buffer at 980000 give
                            // 1020000, which is then written.
                            encoderOutputInfo.presentationTimeUs = presentationTime + 20000L;
                        }
                        // Empty buffers are skipped, as are buffers at time 0 and any not later
                        // than the last written time, such as one equal to it.
                        if (encoderOutputInfo.size != 0
                                && encoderOutputInfo.presentationTimeUs > presentationTime) {
                            ErrorLogger.log("CliperAudioRunnable",
                                    "audio encoder: clip buffer time: "
                                            + encoderOutputInfo.presentationTimeUs);
                            sink.writeSample(1,
                                    encoderOutputBuffer, encoderOutputInfo);
                            presentationTime = encoderOutputInfo.presentationTimeUs;
                        }
                        if ((encoderOutputInfo.flags
                                & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                            ErrorLogger.log("CliperAudioRunnable", "audio encoder: EOS");
                            // Only the encoder's end of stream ends the loop; decoder end of
                            // stream alone does not.
                            done = true;
                        }
                        // The buffer is released only after writeSample has returned, so the
                        // writer reads it while it is still valid.
                        encoder.releaseOutputBuffer(encoderOutputBufferIndex, false);
                    }
                }
            }
        }
    }

    /**
     * Checks the flag with isInterrupted, which does not clear it, so the interrupt is still set
     * for the caller once the loop exits.
     */
    public boolean isActive() {
        if (Thread.currentThread().isInterrupted()) {
            return false;
        }
        return true;
    }

    /**
     * Receives whole percentages from 0 to 100 while the transcoding path encodes samples past the
     * cut point.
     */
    public interface ProgressListener {
        void onProgress(int progress);
    }
}
