/*
 * Receives whether a video's reverse preload is ready or failed.
 */
package com.baidu.ugc.editvideo.magicmusic.reverse;

/**
 * 倒放预加载回调
 * 
 */
public interface PreloadCallback {
    void onReady();
    void onError();
}
