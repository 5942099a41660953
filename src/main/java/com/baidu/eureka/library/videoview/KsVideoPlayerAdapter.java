/*
 * Adapts a KsVideoView to the VideoPlayer interface. Control calls such as start, pause, seekTo,
 * setSpeed and the setDataSource overloads go straight to the view. The view's playback events
 * come back through this object, which setPlayerCallback registers as every view listener, and it
 * relays them to a single PlayerCallback. setPlayerCallback has to run before playback events
 * arrive, because the relaying methods call the stored callback without a null check.
 */
package com.baidu.eureka.library.videoview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.ArrayMap;
import android.view.View;

import java.util.List;

public class KsVideoPlayerAdapter implements VideoPlayer, KsPlayerListener.OnPreparedListener, KsPlayerListener.OnCompletionListener, KsPlayerListener.OnBufferingUpdateListener, KsPlayerListener.OnSeekCompleteListener, KsPlayerListener.OnErrorListener, KsPlayerListener.OnVideoSizeChangedListener, KsPlayerListener.OnInfoListener {
    private KsVideoView videoView;
    /**
     * Set only by setPlayerCallback; every relaying method below dereferences it directly.
     */
    private PlayerCallback listener;

    public KsVideoPlayerAdapter(KsVideoView videoView){
        this.videoView = videoView;
    }

    @Override
    public void setPlayerCallback(PlayerCallback listener) {
        this.listener = listener;
        // Registering this adapter for all seven view events routes them through the relaying
        // methods below. Calling setPlayerCallback again only swaps the callback and registers the
        // same object again.
        videoView.setOnCompletionListener(this);
        videoView.setOnBufferingUpdateListener(this);
        videoView.setOnPreparedListener(this);
        videoView.setOnSeekCompleteListener(this);
        videoView.setOnErrorListener(this);
        videoView.setOnInfoListener(this);
        videoView.setOnVideoSizeChangedListener(this);
    }

    /**
     * Single-argument load reached by both setDataSource(String) and setDataSource(String, int).
     */
    protected void setVideoPath(String path){
        videoView.setVideoPath(path);
    }

    @Override
    public Bitmap getBitmap() {
        return videoView.getBitmap();
    }

    @Override
    public long getDownloadSpeed() {
        return videoView.getDownloadSpeed();
    }

    @Override
    public long getCurrentPosition() {
        return videoView.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return videoView.getDuration();
    }

    @Override
    public View getView() {
        return videoView;
    }

    @Override
    public boolean isPlaying() {
        return videoView.isPlaying();
    }

    @Override
    public void onBufferingUpdate(int i) {
        listener.onBufferingUpdate(i);
    }

    @Override
    public void onCompletion() {
        listener.onCompletion();
    }

    @Override
    public boolean onError(int errorCode, int extra) {
        // Only errorCode reaches the callback; extra is dropped, and false is returned to the
        // view.
        listener.onError(errorCode);
        return false;
    }

    @Override
    public boolean onInfo(int infoType, int extra) {
        // Only the three info codes below become callback calls. Any other infoType, and every
        // extra value, is ignored, and false is returned in each case.
        switch(infoType){
            case 701: // buffering start
                listener.onBufferingStart();
                break;
            case 702: // buffering end
                listener.onBufferingEnd();
                break;
            case 3: // video rendering start
                listener.onRenderingStart();
                break;
        }
        return false;
    }

    @Override
    public void onPrepared() {
        listener.onPrepared();
    }

    @Override
    public void onSeekComplete() {
        listener.onSeekComplete();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int sarNum, int sarDen) {
        // sarNum and sarDen are not forwarded; the callback receives only width and height.
        listener.onVideoSizeChanged(width,height);
    }

    @Override
    public void pause() {
        videoView.pause();
    }

    @Override
    public void release() {
        videoView.release();
    }

    @Override
    public void seekTo(int pos) {
        videoView.seekTo(pos);
    }

    @Override
    public void start() {
        videoView.start();
    }

    @Override
    public void stop() {
        // stop maps to the view's stopPlayback, not to a method named stop.
        videoView.stopPlayback();
    }

    protected void setVideoPath(String url, boolean autoPlay){
        videoView.setVideoPath(url, autoPlay);
    }

    protected void setVideoPath(String url,boolean playWhenReady,boolean looping){
        videoView.setVideoPath(url,playWhenReady,looping);
    }

    @Override
    public void setMuted(boolean muted) {
        videoView.muteOrUnmuteAudio(muted);
    }

    @Override
    public boolean setDataSource(String path) {
        // Passes -1 as cacheSize. The two-argument overload then calls setVideoPath(path) alone,
        // so both forms load the same way.
        return setDataSource(path,-1);
    }

    @Override
    public boolean setDataSource(String path,int cacheSize){
        setVideoPath(path);
        // Returns true regardless of what the view does with the path.
        return true;
    }

    @Override
    public boolean setDataSource(String path, boolean autoPlay) {
        setVideoPath(path,autoPlay);
        return true;
    }

    @Override
    public boolean setDataSource(String path, boolean autoPlay, boolean looping) {
        setVideoPath(path,autoPlay,looping);
        return true;
    }

    @Override
    public void setSpeed(float speed) {
        videoView.setSpeed(speed);
    }

    @Override
    public void setOption(String name, String value) {
        videoView.setOption(name,value);
    }

    @Override
    public void bindHooks() {
        PlayerHooks.attachPlayer(this);
    }

    @Override
    public void setAspectRatio(int aspectRatio) {

    }

    @Override
    public void attachContext(Context context) {

    }

    @Override
    public void setTrackInfo(ArrayMap<Integer, Integer> trackSelectInfo) {

    }

    @Override
    public List<Integer> getSelectedTracks() {
        return null;
    }
    @Override
    public void runAction(String fromWho, Runnable action) {
        // The runnable goes to PlayerHooks.runOnPlayer together with its caller tag; whether it
        // runs is decided there, not here.
        PlayerHooks.runOnPlayer(this, fromWho, action);
    }

    @Override
    public void setLooping(boolean loop) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void setCacheSize(int cacheSize) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void attachActivity(Context activity) {

    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean isLive() {
        return false;
    }

    @Override
    public int getPlayerType() {
        return 1;
    }

    @Override
    public boolean canPause() {
        return true;
    }

    @Override
    public Long[] getBufferedRanges() {
        return null;
    }

}
