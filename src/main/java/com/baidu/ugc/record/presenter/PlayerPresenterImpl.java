/*
 * Placeholder player presenter: attachView creates a RecordModel, and all other methods either do
 * nothing or return a fixed default. Playback calls therefore have no effect, and queries report
 * no data path, position 0, not ready, not seekable and no player.
 */
package com.baidu.ugc.record.presenter;

import android.graphics.SurfaceTexture;
import android.support.annotation.NonNull;
import android.view.SurfaceHolder;

import com.baidu.ugc.record.RecordModel;
import com.baidu.ugc.record.RecordPlayer;
import com.baidu.ugc.record.contract.PlayerContract;

/**
 * 播放 Presenter 实现
 */
public class PlayerPresenterImpl implements PlayerContract.PlayerPresenter {
    private RecordModel model;

    /**
     * 初始化
     *
     * @param view 视图
     */
    @Override
    public void attachView(@NonNull PlayerContract.PlayerView view) {
        // The passed view is not stored; each call replaces model with a new RecordModel.
        model = new RecordModel();
    }

    @Override
    public void stopPlayback() {
    }

    @Override
    public String getDataPath() {
        return null;
    }

    @Override
    public void onSeekStart() {

    }

    @Override
    public boolean canSeek() {
        // Always false, as is isReady, so this presenter never reports itself seekable or
        // prepared.
        return false;
    }

    @Override
    public void setSurfaceSize(int width, int height) {

    }

    @Override
    public void setSurfaceHolder(SurfaceHolder holder) {

    }

    @Override
    public void pausePlayer() {

    }

    @Override
    public void setMuted(boolean muted) {

    }

    @Override
    public void resumePlayer() {

    }

    @Override
    public void setLooping(boolean autoPlayback) {

    }

    @Override
    public void seekToStart() {

    }

    @Override
    public long getPosition() {
        // Stays 0 because no playback position is tracked here.
        return 0;
    }

    @Override
    public void restart() {

    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public RecordPlayer getFrameInfo() {
        // Returns null, so callers get no RecordPlayer from this presenter.
        return null;
    }

    @Override
    public void destroy() {

    }

    @Override
    public void releasePlayer() {

    }

    @Override
    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {

    }

    @Override
    public void startPlayback() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }
}
