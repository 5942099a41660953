package com.baidu.eureka.conf;

/**
 * Names shared across screens.
 */
public class Constants {
    /** Folder name of the recorded audio. */
    public static final String DIR_AUDIO = "audio";
}
