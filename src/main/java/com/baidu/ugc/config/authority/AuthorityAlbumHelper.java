package com.baidu.ugc.config.authority;

/**
 * Permission state of the capture screens: the album result the host reports, whether the user
 * blocked camera or microphone, and the permission window's texts.
 */
public class AuthorityAlbumHelper {
    private static boolean albumResult;
    private static boolean cameraBlocked;
    private static boolean audioBlocked;
    private static final ConfigData CONFIG_DATA = new ConfigData();

    public static void setAuthorityAlbumResult(boolean result) {
        albumResult = result;
    }

    public static boolean getAuthorityAlbumResult() {
        return albumResult;
    }

    public static boolean isCameraPermissionBlocked() {
        return cameraBlocked;
    }

    public static void setCameraPermissionBlocked(boolean blocked) {
        cameraBlocked = blocked;
    }

    public static boolean isAudioPermissionBlocked() {
        return audioBlocked;
    }

    public static void setAudioPermissionBlocked(boolean blocked) {
        audioBlocked = blocked;
    }

    public static ConfigData getConfigData() {
        return CONFIG_DATA;
    }

    public static String getImageUrl() {
        return "";
    }
}
