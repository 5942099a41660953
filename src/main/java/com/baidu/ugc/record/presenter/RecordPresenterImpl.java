/*
 * Keeps a follow-along video player in step with the recording preview. onFrameInfo receives frame
 * states and timestamps and, depending on the state, restarts, pauses, starts or re-seeks the
 * player, recording lastPosition whenever it pauses. restartPlayback and pauseOrRestart read the
 * playState, timestamp and looping values set by onFrameInfo and createSurface. attachView must
 * precede createSurface and onSurfaceChanged, and createSurface must precede setEnabled, because
 * presenter and followVideo are used unchecked.
 */
package com.baidu.ugc.record.presenter;

import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;

import com.baidu.ugc.R;
import com.baidu.ugc.editvideo.player.VideoMediaPlayer;
import com.baidu.ugc.editvideo.record.transition.VideoFollowData;
import com.baidu.ugc.preview.PreviewContract;
import com.baidu.ugc.effect.render.player.SurfacePlayer;
import com.baidu.ugc.reverse.EffectSurface;
import com.baidu.ugc.record.FollowVideoBase;
import com.baidu.ugc.record.FollowVideoRenderer;
import com.baidu.ugc.record.FrameListener;
import com.baidu.ugc.record.contract.RecordContract;
import com.baidu.ugc.utils.FileUtils;
import com.baidu.ugc.utils.Mp4Utils;
import com.baidu.ugc.utils.TextFormatUtils;

import javax.microedition.khronos.opengles.GL10;

/**
 * 录制页跟拍逻辑实现
 */
public class RecordPresenterImpl implements RecordContract.RecordView, FrameListener,
        PreviewContract.PlayerEventListener, FollowVideoBase.SurfaceListener {
    // 跟拍视频播放器
    private SurfacePlayer.PlayerControl player;
    // 播放器不存在时暂存的 SurfaceTexture
    private SurfaceTexture surfaceTexture;
    // 跟拍渲染 surface
    private FollowVideoBase followVideo;
    /**
     * Host set by attachView; supplies the preview container size and the edit presenter.
     */
    private RecordContract.RecordPresenter presenter;
    // 当前帧的时间戳
    private long timestamp;
    // 上次记录的播放位置
    private long lastPosition;
    // 跟拍视频播放速率
    private float speed = 1f;
    // 左内边距
    private int paddingLeft;
    // 右内边距
    private int paddingRight;
    // Surface宽度
    private int width;
    // Surface高度
    private int height;
    // 当前帧状态
    private int playState;
    // 跟拍视频是否循环播放
    private boolean looping;
    // 是否暂停预览
    private boolean paused = true;

    /**
     * 按当前状态暂停或者重开跟拍
     */
    private void pauseOrRestart() {
        // State 1 with looping rewinds to 0 and holds paused; state 1 without looping goes through
        // restartPlayback; any other state sets the start position to the last frame timestamp and
        // pauses.
        if (playState != 1) {
            if (null != player) {
                player.setStartPosition(timestamp);
                player.pause();
                lastPosition = player.getCurrentPosition();
            }
        } else if (looping) {
            if (null != player) {
                player.seekTo(0);
                player.pause();
                lastPosition = 0;
            }
        } else {
            restartPlayback();
        }
    }

    @Override
    public void resume() {
        // Cleared before pauseOrRestart so later state-1 frames in onFrameInfo are no longer
        // skipped.
        paused = false;
        pauseOrRestart();
        if (null != player) {
            player.onResume();
        }
        if (null != followVideo) {
            followVideo.onResume();
        }
    }

    @Override
    public void destroy() {
        if (null != player) {
            player.onDestroy();
        }
    }

    @Override
    public int getWidthValue() {
        return width;
    }

    @Override
    public int getHeightValue() {
        return height;
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        // Half the size difference between surface and preview container becomes the overlay
        // offset; e.g. surface width 1080 against container width 1000 gives dw 80 and an x offset
        // of 40. A zero size on either side leaves that offset 0.
        int dw = 0;
        if (width != 0 && null != presenter.getPreviewContainer()
                && 0 != presenter.getPreviewContainer().getWidth()) {
            dw = Math.abs(width - presenter.getPreviewContainer().getWidth());
        }
        int dh = 0;
        if (height != 0 && null != presenter.getPreviewContainer()
                && 0 != presenter.getPreviewContainer().getHeight()) {
            dh = Math.abs(height - presenter.getPreviewContainer().getHeight());
        }
        if (null != followVideo) {
            followVideo.setOffset(dw / 2, dh / 2);
        }
    }

    @Override
    public void onSurfaceTextureReady(SurfaceTexture surfaceTexture) {
        // Without a player yet, the texture is kept in the surfaceTexture field instead of being
        // handed over.
        if (null != player) {
            player.setSurfaceTexture(surfaceTexture);
        } else {
            this.surfaceTexture = surfaceTexture;
        }
    }

    @Override
    public void pause() {
        paused = true;
        if (null != player) {
            player.onPause();
            // Read after onPause so the next drift check compares against where playback actually
            // stopped.
            lastPosition = player.getCurrentPosition();
        }
        if (followVideo!=null) {
            followVideo.onPause();
        }

    }

    @Override
    public int getPaddingLeft() {
        return paddingLeft;
    }

    @Override
    public int getPaddingRight() {
        return paddingRight;
    }

    @Override
    public void setPaused(boolean paused) {
        // doNothing
    }

    @Override
    public void attachView(@NonNull RecordContract.RecordPresenter view) {
        presenter = view;
    }

    @Override
    public void onVideoSizeChanged(int width, int height) {
        // doNothing
    }

    @Override
    public void onBufferingUpdate(VideoMediaPlayer player, int percent) {
        // doNothing
    }

    @Override
    public void onProgress(float speed) {
        this.speed = speed;
    }

    @Override
    public void onFrameInfo(int state, FrameListener.FrameInfo info) {
        // Stored before the switch so restartPlayback and a later pauseOrRestart act on this
        // frame's state and time.
        playState = state;
        timestamp = info.timestamp;
        switch (state) {
            case 1:
                if (paused) {
                    return;
                }
                restartPlayback();
                break;
            case 2:
            case 3:
            case 10:
                if (null != player) {
                    player.pause();
                    lastPosition = player.getCurrentPosition();
                }
                break;
            case 4:
            case 6:
                if (null != player) {
                    // After applying the current speed, the player is moved only when it is more
                    // than 200 ms from both lastPosition and the frame: at 5300 with lastPosition
                    // 5000 and frame 5050 both gaps exceed 200, so it seeks to 5050, while at 5150
                    // the 150 ms gap from lastPosition leaves it alone.
                    player.onProgress(speed);
                    // 与上次位置及当前帧均偏差超过 200ms 时重新定位
                    if (Math.abs(player.getCurrentPosition() - lastPosition) > 200L
                            && Math.abs(player.getCurrentPosition() - info.timestamp) > 200L) {
                        player.setStartPosition(info.timestamp);
                    }
                }
                break;
            case 7:
                if (null != player) {
                    player.start();
                }
                break;
            case 11:
                if (null != player) {
                    // Moves to the frame time and holds there, recording the position for the next
                    // drift check.
                    player.setStartPosition(info.timestamp);
                    player.pause();
                    lastPosition = player.getCurrentPosition();
                }
                break;
            default: break;
        }
    }

    @Override
    public void onPrepared(VideoMediaPlayer player) {
        // Same rule as onCompletion, so a prepared player starts only if the current state already
        // calls for a restart.
        restartPlayback();
    }

    /**
     * 再开始播放
     */
    private void restartPlayback() {
        // A surface that exists but is disabled blocks restarting; with no surface yet, the
        // remaining checks still apply.
        if (null != followVideo && !followVideo.isEnabled()) {
            return;
        }
        // 仅在状态为 1 且不循环时从头播放
        if (playState == 1 && !looping && null != player && player.isReady()) {
            // 速率不为 1 时先恢复为 1
            if (!player.isAtSpeed(1.0f)) {
                // This pass only resets the speed; the rewind and start happen only on a call that
                // finds the speed already at 1.
                player.onProgress(1.0f);
            } else {
                // 正常速率下，从开始时间播放
                player.seekTo(0);
                player.start();
            }
        }
    }

    @Override
    public void onInfo(VideoMediaPlayer player, int what, int extra) {
        // doNothing
    }

    @Override
    public void onError(VideoMediaPlayer player, int what, int extra, Exception e) {
        // doNothing
    }

    @Override
    public EffectSurface createSurface(String path, boolean looping, long timestamp, String videoName) {
        // A blank path returns null and leaves every field, including looping and the current
        // surface, untouched.
        if (TextFormatUtils.isBlank(path)) {
            return null;
        }
        this.looping = looping;
        paddingLeft = FileUtils.getDimensionPixelOffset(R.dimen.ds40);
        width = FileUtils.getDimensionPixelSize(R.dimen.ds124);
        paddingRight = FileUtils.getDimensionPixelSize(R.dimen.ds240);
        height = FileUtils.getDimensionPixelSize(R.dimen.ds426);
        // 获取跟拍视图
        if (VideoFollowData.isBigSmallFollowType(videoName)){
            // videoName chooses FollowVideoBase when VideoFollowData.isBigSmallFollowType accepts
            // it and FollowVideoRenderer otherwise; both are built from the video info of path.
            followVideo = new FollowVideoBase(Mp4Utils.getVideoInfo(path), this);
        } else {
            followVideo = new FollowVideoRenderer(Mp4Utils.getVideoInfo(path), this);
        }
        // Must follow the assignment of followVideo; the new surface starts disabled and any
        // player is paused.
        setEnabled(false);
        // 设置跟拍布局
        followVideo.setLayout(paddingLeft, width, paddingRight, height);
        if (presenter.getEditPresenter().isEmpty()) {
            if (null != player) {
                lastPosition = player.getCurrentPosition();
            }
        } else {
            if (null != player) {
                lastPosition = player.getCurrentPosition();
            }
        }
        return followVideo;
    }

    @Override
    public void setSize(int paddingLeft, int width) {
        // Ignored until createSurface has built a surface; paddingRight and height keep their
        // createSurface values.
        if (null != followVideo) {
            this.paddingLeft = paddingLeft;
            this.width = width;
            followVideo.setLayout(paddingLeft, width, paddingRight, height);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Disabling also pauses the player and records its position, while enabling tries
        // restartPlayback.
        followVideo.setEnabled(enabled);
        if (!enabled) {
            if (null != player) {
                player.pause();
                lastPosition = player.getCurrentPosition();
            }
        } else {
            restartPlayback();
        }
    }

    @Override
    public void onCompletion(VideoMediaPlayer player) {
        // Restarts from 0 only under restartPlayback's conditions: state 1, not looping, player
        // ready and surface not disabled.
        restartPlayback();
    }

}
