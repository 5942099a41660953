/*
 * Upload constants: partSize is 5 × 1024 × 1024 = 5,242,880 bytes, which BosUploader and
 * PartProgressCallback use for splitting and offsets.
 */
package com.baidu.eureka.bos;

public class BosConfig {
    public final static int progressIntervalMs = 1 * 1000;
    public static final long partSize = 5 * 1024 * 1024;
    public static final int timeoutSeconds = 30;
    public static final int maxAttempts = 5;
    public static final int retryDelaySeconds = 30;
    public static final int daySeconds = 24 * 60 * 60;
    public static final int maxRetryCount = 5;
}
