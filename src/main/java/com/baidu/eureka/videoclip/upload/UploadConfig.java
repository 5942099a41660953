/*
 * Holds the fixed tuning values for uploads: part size, progress update interval, retry counts and
 * delays, the uploadId lifetime and the part timeout.
 */
package com.baidu.eureka.videoclip.upload;

public class UploadConfig {
    
    /**
     * 5 × 1024 × 1024 = 5,242,880 bytes; the multipart progress callback multiplies completed part
     * counts by this value to get the bytes sent.
     */
    public static final long PART_SIZE_BYTES = 5 * 1024 * 1024;
    
    public static final int UPDATE_INTERVAL_MS = 1000;
    
    // 一个视频全部重试的次数
    public static final int RETRY_COUNT = 5;
    
    // 一个视频重试的间隔时间，单位秒
    public static final int RETRY_DELAY_SECONDS = 30;
    
    // uploadId过期时间，单位秒
    public static final int EXPIRE_SECONDS = 60 * 60 * 24;
    
    // 一个切片重试次数
    public static final int MAX_PART_RETRIES = 5;
    
    // 一个切片超时时间
    public static final int PART_TIMEOUT_SECONDS = 30;
}
