package com.baidu.eureka.recorder.recorder;

/**
 * States of the recorder behind {@link com.baidu.eureka.facade.RecordManager}.
 */
public class RecordHelper {
    public enum RecordState { IDLE, RECORDING, PAUSE, STOP }
}
