/*
 * Manages the time effects of a slideshow player: none, a short repeating segment, and full
 * reverse playback. At construction, and again after a failed batch, it asks an ffmpeg manager to
 * reverse every source clip; each batch's results set reverseReady and reverseFailed, and a failed
 * batch with warnings enabled falls back to per-clip check tasks when storage allows. onReady
 * switches effects by pausing the player, swapping in a reversed or normal data list when reverse
 * mode changes, and seeking; onFrame loops the repeat segment. Reverse playback starts through
 * ReverseStartTask, which polls the ready flags on the main handler.
 */
package com.baidu.ugc.reverse;

import android.text.TextUtils;

import com.baidu.ugc.AppHolder;
import com.baidu.ugc.editvideo.faceunity.gles.GLFrame;
import com.baidu.ugc.editvideo.magicmusic.EffectType;
import com.baidu.ugc.editvideo.magicmusic.effect.BaseEffect;
import com.baidu.ugc.editvideo.magicmusic.reverse.FfmpegReverseManager;
import com.baidu.ugc.editvideo.player.VideoMediaPlayer;
import com.baidu.ugc.editvideo.player.VideoPlayData;
import com.baidu.ugc.editvideo.record.entity.Viewport;
import com.baidu.ugc.capture.callback.EffectErrorCallback;
import com.baidu.ugc.capture.callback.EffectReadyCallback;
import com.baidu.ugc.capture.callback.EffectStateCallback;
import com.baidu.ugc.preview.PreviewContract;
import com.baidu.ugc.preview.SlideshowController;
import com.baidu.ugc.res.DimenHolder;
import com.baidu.ugc.utils.ErrorLogger;
import com.baidu.ugc.utils.FileUtils2;
import com.baidu.ugc.utils.ListUtils;
import com.baidu.ugc.utils.MainThreadHandler;
import com.baidu.ugc.utils.Mp4Utils;
import com.baidu.ugc.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import javax.microedition.khronos.opengles.GL10;

public class ReversePlayer implements EffectReadyCallback, EffectSurface, PreviewContract.PlayerEventListener {

    public interface ReverseStateListener {
        void onReverseStateChanged(BaseEffect effect, boolean requestIFrame);
    }

    public interface ReverseTaskListener {
        void onReverseStart();

        void onReverseFailed();
    }

    /**
     * Number of extra loops onFrame performs for a repeat effect; with 2 and the counter reset to
     * 0 by onReady, the segment plays three times.
     */
    public static int DEFAULT_REPEAT_LIMIT = 2;

    /**
     * Set when a reverse request is accepted and cleared by ReverseStartTask once the batch
     * finishes; it blocks duplicate requests, and a later NO or repeat effect clears it, which
     * makes the pending task give up.
     */
    boolean reversing;
    /**
     * Set only by onDestroy; ReverseStartTask reads it to stop polling.
     */
    boolean released;
    ReverseStateListener effectCallback;
    ReverseTaskListener reverseTaskListener;
    SlideshowController.PlayerControl player;
    /**
     * After setDataList the seek cannot run at once, so pendingSeek and seekPosition defer it to
     * onPrepared, which seeks, starts and clears the flag.
     */
    boolean pendingSeek;
    int seekPosition;
    BaseEffect currentEffect;
    /**
     * Unlike currentEffect it is not cleared by a NO effect, so errors can still be reported with
     * the effect that was last applied.
     */
    private BaseEffect lastEffect;
    private EffectErrorCallback errorListener;
    EffectStateCallback failureListener;
    private int repeatCount;
    /**
     * reverseReady means the latest batch has finished, either through all its callbacks or
     * through the storage check; reverseFailed then says whether it failed. A new batch resets
     * both to false.
     */
    boolean reverseReady = false;
    boolean reverseFailed = false;

    public ReversePlayer(SlideshowController.PlayerControl player) {
        this.player = player;
        // Registering as player callback is what makes onPrepared run the deferred seeks after a
        // data-list swap.
        this.player.addPlayerCallback(this);

        // Preparation at construction shows no warnings.
        List<VideoPlayData> list = getReverseList();
        if (!ListUtils.isListEmpty(list)) {
            prepareReverse(list, false);
        }
    }

    // A single data path takes precedence over the data list. It is wrapped as one item
    // running from 0 to its mp4 duration.
    private List<VideoPlayData> getReverseList() {
        if (!TextUtils.isEmpty(player.getDataPath())) {
            List<VideoPlayData> list = new ArrayList<>();
            list.add(new VideoPlayData(player.getDataPath(), 0, Mp4Utils.getDuration(player.getDataPath()), true));
            return list;
        }
        return player.getDataList();
    }

    @Override
    public void onDestroy() {
        released = true;
    }

    public BaseEffect getCurrentEffect() {
        return currentEffect;
    }

    public boolean isReversing() {
        return reversing;
    }

    public void setCurrentEffect(BaseEffect currentEffect) {
        this.currentEffect = currentEffect;
        this.lastEffect = currentEffect;
    }

    public void setErrorListener(EffectErrorCallback errorListener) {
        this.errorListener = errorListener;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    private void prepareReverse(List<VideoPlayData> list, boolean showWarning) {
        long availableSizeMB = FileUtils2.getAvailableStorageSize();
        long requestSize = AppHolder.getInstance().getReverseStorageLimit();
        // On a storage shortage the failure listener gets an exception and no batch starts, so
        // the flags report a finished, failed batch.
        if (availableSizeMB < requestSize) {
            reverseReady = true;
            reverseFailed = true;
            if (showWarning) {
                ToastUtils.showToastResIdWithDuration(DimenHolder.string.has_not_enough_sdcard_size, 3000);
            }
            String failText = showWarning ? "ffmpeg点击倒放存储空间不足" : "ffmpeg预倒放存储空间不足";
            if (null != failureListener) {
                failureListener.onFailure(new Exception(failText));
            }
            return;
        }
        // The latch is sized to the clip count, so whichever callback arrives last sees a count of
        // 0 and settles the flags; three clips with two successes end ready and failed.
        CountDownLatch latch = new CountDownLatch(list.size());
        AtomicInteger successCount = new AtomicInteger(0);
        // Reset before any job starts, so a polling ReverseStartTask waits for this batch to
        // finish.
        reverseReady = false;
        reverseFailed = false;
        for (VideoPlayData data : list) {
            FfmpegReverseManager.getInstance().reverse(data.videoPath, new ReverseLoadListener(this, latch, successCount, list, showWarning));
        }
    }

    /**
     * Runs once per clip from ReverseLoadListener; it counts successes and, on the call that
     * brings the latch to zero, settles the batch flags.
     */
    final void onLoadFinished(boolean success, CountDownLatch latch, AtomicInteger successCount, List<VideoPlayData> list, boolean showWarning) {
        if (success) {
            successCount.incrementAndGet();
        }
        latch.countDown();
        if (0 == latch.getCount()) {
            if (successCount.get() == list.size()) {
                reverseReady = true;
                reverseFailed = false;
            } else {
                reverseReady = true;
                reverseFailed = true;

                // Without warnings, as for the construction-time batch, the failure is only
                // recorded; a later reverse request retries with warnings.
                if (!showWarning) {
                    return;
                }

                // The fallback needs more than 50 times the total clip size free; clips totalling
                // 20 pass with 1500 available, since 1500 exceeds 1000.
                long totalSize = 0;
                for (VideoPlayData data : list) {
                    long fileSize = FileUtils2.getFileLength(data.videoPath);
                    totalSize += fileSize;
                }

                long availableSizeMB = FileUtils2.getAvailableStorageSize();
                if (availableSizeMB > totalSize * 50) {
                    // 开始启动Mediacodec倒放
                    startReverseCheck(list, showWarning);
                } else {
                    if (showWarning) {
                        // 提示存储空间不足
                        MainThreadHandler.getMainHandler().post(new SdcardSizeWarningTask(this));
                    }

                    String failText = showWarning ? "MediaCodec点击倒放存储空间不足" : "MediaCodec预倒放存储空间不足";
                    if (null != failureListener) {
                        failureListener.onFailure(new Exception(failText));
                    }
                }
            }
        }
    }

    /**
     * Uses the same latch pattern as prepareReverse, but each clip runs a VideoReverseCheckTask
     * that settles the flags itself in onPostExecute, so no further fallback follows.
     */
    private void startReverseCheck(List<VideoPlayData> list, boolean showWarning) {
        CountDownLatch latch = new CountDownLatch(list.size());
        AtomicInteger successCount = new AtomicInteger(0);
        reverseReady = false;
        reverseFailed = false;
        for (VideoPlayData data : list) {
            new VideoReverseCheckTask(this, data, showWarning, successCount, latch, list).execute();
        }
    }

    public void setFailureListener(EffectStateCallback failureListener) {
        this.failureListener = failureListener;
    }

    public void setReverseTaskListener(ReverseTaskListener listener) {
        this.reverseTaskListener = listener;
    }

    public void setEffectCallback(ReverseStateListener callback) {
        this.effectCallback = callback;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    @Override
    public void onTouchEvent(float x, float y, float dx, float dy) {

    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {

    }

    @Override
    public void onSeekFrame(int frameIndex) {

    }

    @Override
    public void onFrame(int frame, float[] matrix) {
        // 当 effectType == EffectType.NO，currentEffect 为null，故 getCurrentEffect 在恢复正常播放过程中为空
        try {
            // For a repeat effect, a position within 100 ms before endTime seeks back to startTime
            // until the limit is reached, and a position past endTime resets the counter; with
            // endTime 5000, position 4950 loops and 5030 resets.
            int currentPosition = (int) player.getCurrentPosition();
            BaseEffect effect = getCurrentEffect();
            if (null != effect) {
                switch (effect.effectType) {
                    case TIME_REPEAT:
                        if ((Math.abs(effect.endTime - currentPosition) < 100) && (effect.endTime >= currentPosition)) {
                            if (repeatCount < DEFAULT_REPEAT_LIMIT) {
                                repeatCount++;
                                player.seekTo(effect.startTime);
                                if (!player.isPlaying()) {
                                    player.start();
                                }
                            }
                        } else if (effect.endTime < currentPosition) {
                            repeatCount = 0;
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            // Reported with lastEffect because currentEffect may already be null here.
            ErrorLogger.log(e);
            if (null != errorListener) {
                errorListener.onError(e, lastEffect);
            }
        }
    }

    @Override
    public void onRender(GLFrame srcFrame, GLFrame dstFrame) {
    }

    @Override
    public void onViewportChanged(Viewport viewport) {

    }

    @Override
    public void onRecordStateChanged(boolean isRecording) {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onVideoSizeChanged(int width, int height) {

    }

    @Override
    public void onPrepared(VideoMediaPlayer mediaPlayer) {
        if (pendingSeek) {
            player.seekTo(seekPosition);
            player.start();
            pendingSeek = false;
        }
    }

    @Override
    public void onCompletion(VideoMediaPlayer mediaPlayer) {

    }

    @Override
    public void onBufferingUpdate(VideoMediaPlayer mediaPlayer, int percent) {

    }

    @Override
    public void onInfo(VideoMediaPlayer mediaPlayer, int what, int extra) {

    }

    @Override
    public void onError(VideoMediaPlayer mediaPlayer, int what, int extra, Exception ex) {

    }

    @Override
    public void onReady(BaseEffect effect) {
        if (null == effect) {
            return;
        }
        if (null == player) {
            return;
        }
        this.lastEffect = effect;
        // Read before the switch so each branch can tell whether it is leaving reverse mode.
        BaseEffect previous = getCurrentEffect();
        // Each branch restarts playback itself or through onPrepared after a data-list swap.
        player.pause();
        switch (effect.effectType) {
            case NO:
                reversing = false;
                currentEffect = null;

                // Leaving reverse requires the normal data list back, so the seek to 0 waits for
                // onPrepared; the same condition goes to the callback as requestIFrame.
                boolean requestIFrame = previous != null && previous.effectType == EffectType.TIME_REVERSE;

                if (requestIFrame) {
                    seekPosition = 0;
                    pendingSeek = true;
                    ArrayList<VideoPlayData> dataList = VideoPlayData.reversePlayDataList(player.getDataList(), false);
                    player.setDataList(dataList);
                } else {
                    player.seekTo(0);
                    player.start();
                }

                if (null != effectCallback) {
                    effectCallback.onReverseStateChanged(effect, requestIFrame);
                }
                break;
            case TIME_REPEAT:
                reversing = false;
                int currentPosition = (int) player.getCurrentPosition();
                boolean requestReversedFrame = previous != null && previous.effectType == EffectType.TIME_REVERSE;
                if (requestReversedFrame) {
                    // Coming from reverse, the position is in mirrored time, so it is mapped back:
                    // at reversed 3000 ms in a 10000 ms video the segment starts at 7000.
                    int reversedCurrent = (int) (player.getDuration() - currentPosition);
                    // A start within 1100 ms of the end is pulled back to duration minus 1100, so
                    // 9500 becomes 8900 and the 1000 ms segment ends at 9900, 100 ms before the
                    // clip end.
                    if (Math.abs(reversedCurrent - player.getDuration()) < 1000 + 100) {
                        reversedCurrent = (int) player.getDuration() - 1000 - 100;
                    }
                    effect.startTime = reversedCurrent;
                    effect.endTime = Math.min(reversedCurrent + 1000, (int) player.getDuration());

                    currentEffect = effect;
                    seekPosition = reversedCurrent;
                    pendingSeek = true;
                    ArrayList<VideoPlayData> reverseDataList = VideoPlayData.reversePlayDataList(player.getDataList(), false);
                    // The seek to the mapped start is deferred to onPrepared because the data list
                    // has just been replaced.
                    player.setDataList(reverseDataList);
                } else {
                    if (Math.abs(currentPosition - (int) player.getDuration()) < 1000 + 100) {
                        currentPosition = (int) player.getDuration() - 1000 - 100;
                    }
                    effect.startTime = currentPosition;
                    effect.endTime = Math.min(currentPosition + 1000, (int) player.getDuration());

                    currentEffect = effect;
                    player.seekTo(currentPosition);
                    player.start();
                }
                if (null != effectCallback) {
                    effectCallback.onReverseStateChanged(effect, requestReversedFrame);
                }
                break;
            case TIME_REVERSE:
                BaseEffect previousEffect = getCurrentEffect();
                // A second reverse request while reverse is current only restarts from 0 on the
                // already reversed list.
                if (previousEffect != null && previousEffect.effectType == EffectType.TIME_REVERSE) {
                    player.pause();
                    player.seekTo(0);
                    player.start();
                } else {
                    // Still true means a ReverseStartTask is already polling, so the duplicate
                    // request is dropped and repeatCount keeps its value.
                    if (reversing) {
                        return;
                    }
                    reversing = true;

                    // If the batch has not finished or has failed, the task listener hears
                    // onReverseFailed at once; a failed batch is retried with warnings, which
                    // resets the flags so the task waits for the new batch.
                    if ((!reverseReady) || (reverseFailed)) {
                        if (null != reverseTaskListener) {
                            reverseTaskListener.onReverseFailed();
                        }

                        if (reverseFailed) {
                            // 如果先前失败了，重新启动倒放检查任务
                            prepareReverse(getReverseList(), true);
                        }

                        if (null != failureListener) {
                            failureListener.onSuccess();
                        }
                    }

                    // The task re-posts itself every 100 ms until the batch finishes, the player
                    // is released or reversing is cleared.
                    ReverseStartTask task = new ReverseStartTask(this, effect, previous);
                    MainThreadHandler.getMainHandler().post(task);
                }
                break;
        }
        repeatCount = 0;
    }
}
