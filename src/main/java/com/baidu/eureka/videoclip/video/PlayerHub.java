/*
 * Holds two static player references and routes MediaManager events to one of them: the active
 * player when set, otherwise the default. Each notify method looks up that player and calls its
 * matching handler, and does nothing when neither reference is set. The references are
 * process-wide and shared by every caller.
 */
package com.baidu.eureka.videoclip.video;

public class PlayerHub {


    public static void setActivePlayer(BKVideoPlayer activePlayer) {
        PlayerHub.activePlayer = activePlayer;
    }

    public static void setDefaultPlayer(BKVideoPlayer defaultPlayer) {
        PlayerHub.defaultPlayer = defaultPlayer;
    }

    public static BKVideoPlayer getPlayer() {
        if (getActivePlayer() != null) {
            return getActivePlayer();
        }
        return getDefaultPlayer();
    }

    public static BKVideoPlayer getDefaultPlayer() {
        return defaultPlayer;
    }

    public static void notifyCompletion() {
        if (getPlayer() != null) {
            getPlayer().onPlayComplete();
        }
    }

    /**
     * A prepared event is delivered as onTextureRefresh, not onPrepared.
     */
    public static void notifyPrepared() {
        if (getPlayer() != null) {
            getPlayer().onTextureRefresh();
        }
    }

    /**
     * A finished seek is delivered as the player's onPrepared.
     */
    public static void notifySeekComplete() {
        if (getPlayer() != null) {
            getPlayer().onPrepared();
        }
    }

    /**
     * Each player is told its playback ended before its reference is cleared, so getPlayer returns
     * null afterwards until a new player is registered.
     */
    public static void releaseAll() {
        if (activePlayer != null) {
            activePlayer.onCompleteVideoPlay();
            activePlayer = null;
        }
        if (defaultPlayer != null) {
            defaultPlayer.onCompleteVideoPlay();
            defaultPlayer = null;
        }
    }

    private static BKVideoPlayer defaultPlayer;
    private static BKVideoPlayer activePlayer;

    public static BKVideoPlayer getActivePlayer() {
        return activePlayer;
    }

    public static void notifyInfo(int what, int extra) {
        if (getPlayer() != null) {
            getPlayer().onInfo(what, extra);
        }
    }

    public static void notifyVideoSize(int width, int height) {
        if (getPlayer() != null) {
            getPlayer().setTextureSize(width, height);
        }
    }

    public static void notifyError(int what, int extra) {
        if (getPlayer() != null) {
            getPlayer().onError(what, extra);
        }
    }

    /**
     * The buffering percent is delivered through onSeekProgress.
     */
    public static void notifyBufferingUpdate(int percent) {
        if (getPlayer() != null) {
            getPlayer().onSeekProgress(percent);
        }
    }
}
