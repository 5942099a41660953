/*
 * Shared storage paths built from the app root and external storage directories, plus audio
 * settings: a 44100 Hz sample rate, a bitrate of 128000 and a buffer size of 10000.
 */
package com.baidu.ugc.capture.render;

import com.baidu.ugc.utils.FileUtils2;

public class ArConfig {
    public static final String MUSIC_DIR  = FileUtils2.appRootDir + ".music/";
    public static final String TEMP_VIDEO_DIR = FileUtils2.appRootDir + "tbVideo/temp/";
    public static final String CAMERA_DIR = FileUtils2.externalStorageDir + "/DCIM/tieba/";
    public static final String PENDANT_DIR = FileUtils2.appRootDir + ".pendant/";
    public static final String TAKEPIC_DIR = FileUtils2.appRootDir + "takepic/";

    public static int AUDIO_SAMPLE_RATE = 44100;
    /**
     * Copied once at class load, so later changes to AUDIO_SAMPLE_RATE leave this at 44100.
     */
    public static int AUDIO_SAMPLE_RATE_DEFAULT = AUDIO_SAMPLE_RATE;
    public static int AUDIO_BITRATE = 128000;
    public static int AUDIO_BUFFER_SIZE = 10000;

}
