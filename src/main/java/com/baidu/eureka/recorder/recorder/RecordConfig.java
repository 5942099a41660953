package com.baidu.eureka.recorder.recorder;

/**
 * Recording settings: the output format, 16 kHz mono 16-bit PCM samples.
 */
public class RecordConfig {
    public enum RecordFormat { WAV }

    public static final int SAMPLE_RATE = 16000;
}
