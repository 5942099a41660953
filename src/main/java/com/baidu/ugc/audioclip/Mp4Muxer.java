package com.baidu.ugc.audioclip;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.support.annotation.RequiresApi;

import com.baidu.ugc.utils.FileUtils2;
import com.baidu.ugc.utils.Mp4Utils;

import java.nio.ByteBuffer;

@RequiresApi(api = 18)
public class Mp4Muxer {
    private static final boolean DEBUG = false;
    private static final String TAG = "mOperator";
    private MediaMuxer muxer;

    /**
     * Any construction failure, including the checked IOException, propagates unchanged without
     * being declared.
     */
    public Mp4Muxer(String filePath) {
        try {
            muxer = new MediaMuxer(filePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * Sets the orientation hint for output video playback.
     * <p>
     * This method should be called before {@link #start}. Calling this
     * method will not rotate the video frame when muxer is generating the file,
     * but add a composition matrix containing the rotation angle in the output
     * video if the output format is
     * {@link MediaMuxer.OutputFormat#MUXER_OUTPUT_MPEG_4} so that a video player
     * can properly rotate the video for display. This method is effective only
     * when all the video tracks have the same orientation, i.e. not supporting
     * multiple tracks with different orientations.
     *
     * @param degrees the angle to be rotated clockwise in degrees.
     *                The supported angles (in degrees) are 0, 90, 180, and 270.
     */
    public void setOrientation(int degrees) {
        muxer.setOrientationHint(degrees);
    }

    /**
     * Starts the muxer; {@link #writeSample} may be called afterwards.
     */
    public void start() {
        muxer.start();
    }

    // -------------------------------------------------------------------------
    // Public methods
    // -------------------------------------------------------------------------

    /**
     * Adds a track with the specified format.
     * <p>
     * This method will return a track index for writing Sample Date(via
     * {@link #writeSample}).
     *
     * @param mediaFormat a MediaFormat for the track.
     * @return the track index for the format.
     */
    public int addTrack(MediaFormat mediaFormat) {
        return muxer.addTrack(mediaFormat);
    }

    /**
     * Writes an encoded sample for a track.
     * <p>
     * This method must be called after the {@link #start}.
     *
     * @param trackIndex  the track index for this sample.
     * @param mediaBuffer the encoded data.
     * @param bufferInfo  the meta data of the sample.
     */
    public void writeSample(int trackIndex, ByteBuffer mediaBuffer,
                            MediaCodec.BufferInfo bufferInfo) {
        muxer.writeSampleData(trackIndex, mediaBuffer, bufferInfo);
    }

    /**
     * Stops and releases the muxer.
     */
    public void stop() {
        // After release, this instance cannot be started or written to again.
        muxer.stop();
        muxer.release();
    }

    /**
     * Merge video file and audio file into result mp4 audio file.
     *
     * @param fileWithoutPath input video file
     * @param inputWithPath   input audio file with its path.
     * @param outWithPath     the path for output file.
     * @param offsetMs        the start time(ms) of input file to clip.
     * @param durationMs      the duration time(ms) to clip.
     * @return merge successfully or not
     */
    public static boolean muxFiles(StringBuilder message, String fileWithoutPath,
                                   String inputWithPath, String outWithPath,
                                   long offsetMs, long durationMs) {
        // Copies every video sample first. Then it writes audio from offsetMs, looping it with a
        // 10ms gap until the last video timestamp. Failures are caught, appended to message when
        // it is non-null, and reported as false.
        Exception toThrow = null;
        // Errors are reported as video errors until the audio muxing starts.
        boolean videoFailed = true;
        boolean isOK = true;
        // Sets the start time(us) from which to consider the track.
        offsetMs = offsetMs < 0 ? 0 : offsetMs;
        // For example, offsetMs 1500 becomes 1,500,000us. A negative offset starts at 0.
        final long startTimeUs = offsetMs * 1000;
        // Sets the duration(us) of the track to use.
        durationMs = durationMs > 0 ? durationMs * 1000 : durationMs;
        // A positive duration is converted to microseconds. Zero or a negative value stays as it
        // is and disables the length limit.
        final long durationUs = durationMs;
        long videoEndPts = 0;


        MediaCodec.BufferInfo bufferInfo;
        TrackExtractor videoExtractor = null;
        TrackExtractor audioExtractor = null;
        Mp4Muxer muxer = null;

        try {
            muxer = new Mp4Muxer(outWithPath);

            videoExtractor = new TrackExtractor();
            videoExtractor.open(fileWithoutPath, "video/");
            MediaFormat videoFormat = videoExtractor.getTrackFormat();
            int videoDst = -1;
            if (videoFormat != null) {
                videoDst = muxer.addTrack(videoFormat);
                videoExtractor.setDstTrack(videoDst);
                int extractor_orientation = 0;
                try {
                    // When a track has no KEY_ROTATION this throws, which leaves the angle at 0.
                    extractor_orientation = videoFormat.getInteger(MediaFormat.KEY_ROTATION);
                } catch (Exception e) {
                }
                // This must precede muxer.start(), as must both addTrack calls.
                muxer.setOrientation(extractor_orientation); // 沿用源视频的旋转角度
            } else {
                // With no video track, nothing is copied and videoEndPts stays 0.
                videoExtractor = null;
            }
            audioExtractor = new TrackExtractor();
            audioExtractor.open(inputWithPath, "audio/");

            MediaFormat audioFormat = audioExtractor.getTrackFormat();
            int audioDst = -1;
            if (audioFormat != null) {
                audioDst = muxer.addTrack(audioFormat);
                audioExtractor.setDstTrack(audioDst);
            } else {
                audioExtractor = null;
            }

            // No tracks can be added after this.
            muxer.start();

            // Processes frames of video data from MediaExtractor.
            // do video muxing stuff
            if (videoExtractor != null) {
                while ((bufferInfo = videoExtractor.readSampleInfo()) != null) {
                    muxer.writeSample(videoDst, videoExtractor.getSampleBuffer(), bufferInfo);
                    videoExtractor.advance();
                }
                // Audio is cut or looped so that it ends at this timestamp.
                videoEndPts = videoExtractor.getLastSampleInfo().presentationTimeUs;
            }
            // end video muxing

            if (audioExtractor != null) {
                // Opening the audio file happens before this point, so a failure there still
                // counts as a video error.
                videoFailed = false;
                long audioOffsetUs = 0;
                // When the span covers the whole audio track, the length check is dropped and each
                // pass runs to the end of the track.
                if (durationUs >= audioExtractor.getDuration()) {
                    durationMs = -1;
                }
                // A sync seek can land before startTimeUs. Only deltas from the sample it lands on
                // are used, so that sample becomes output time zero.
                audioExtractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                // 按采样在输出文件中的时间重新计算 pts 后写入
                long audioStartSampleTimeUs = audioExtractor.getSampleTime();
                while (true) {
                    bufferInfo = audioExtractor.readSampleInfo();
                    // A pass ends at the end of the track, or when the source sample time reaches
                    // startTimeUs plus durationUs.
                    if (bufferInfo == null
                            || (durationMs > 0 && audioExtractor.getSampleTime() >= startTimeUs + durationUs)) {
                        // If end of track then loop it until the video end is reached.
                        if (audioOffsetUs >= videoEndPts) {
                            // Stop once the output timeline has reached the end of the video.
                            break;
                        }
                        audioOffsetUs += 10000; // add a gap before looping.
                        audioExtractor.seekTo(startTimeUs, MediaExtractor.SEEK_TO_CLOSEST_SYNC);
                        // Reset so that the first sample after the seek adds no delta, leaving
                        // only the 10ms gap.
                        audioStartSampleTimeUs = audioExtractor.getSampleTime();
                        continue;
                    }
                    ByteBuffer audioBuffer = audioExtractor.getSampleBuffer();
                    // The output timestamp grows by the gap between consecutive source samples.
                    // For example, source times 1,000,000 then 1,023,220 add 23,220us.
                    audioOffsetUs = audioOffsetUs + (bufferInfo.presentationTimeUs - audioStartSampleTimeUs);
                    audioStartSampleTimeUs = bufferInfo.presentationTimeUs;
                    bufferInfo.presentationTimeUs = audioOffsetUs;

                    // A sample past the end of the video is neither written nor advanced past.
                    if (bufferInfo.presentationTimeUs > videoEndPts) {
                        break;
                    }
                    muxer.writeSample(audioDst, audioBuffer, bufferInfo);
                    audioExtractor.advance();
                }
            }
        } catch (Exception e) {
            toThrow = e;
        } finally {
            if (toThrow != null) {
                if (message != null) {
                    if (videoFailed) {
                        message.append("Codec 合成过程中视频发生异常:")
                                .append(toThrow.getMessage())
                                .append(", file: ")
                                .append(fileWithoutPath)
                                .append(", exists:")
                                .append(FileUtils2.fileExists(fileWithoutPath));
                    } else {
                        message.append("Codec 合成过程中音频发生异常:")
                                .append(toThrow.getMessage())
                                .append(", file: ")
                                .append(inputWithPath)
                                .append(", exists:")
                                .append(FileUtils2.fileExists(inputWithPath));
                    }
                }
                toThrow.printStackTrace();
                isOK = false;
            }
            // Each release is guarded on its own, so one failure does not skip the others.
            if (videoExtractor != null) {
                try {
                    videoExtractor.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (audioExtractor != null) {
                try {
                    audioExtractor.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (muxer != null) {
                try {
                    // stop also releases the muxer. A muxer that never started throws here, and
                    // that is only logged.
                    muxer.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // 校验最终生成文件的时长。
        long videoDuration = Mp4Utils.getDuration(outWithPath);
        // A file without a readable positive duration counts as a failure, even when no exception
        // occurred.
        if (videoDuration <= 0) {
            isOK = false;
            if (message != null) {
                message.append(", mp4parser afterDuration:")
                        .append(videoDuration);
            }
        }
        return isOK;
    }

    // Rethrows the throwable unchanged, checked or not.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass through
        // unwrapped. Nothing is ever returned; the return type only lets callers write "throw
        // rethrow(e)".
        throw (T) e;
    }
}
