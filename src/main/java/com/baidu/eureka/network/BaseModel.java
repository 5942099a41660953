package com.baidu.eureka.network;

import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * The server's answer envelope: {"errno":0,"errmsg":"","data":{...},"time":...}.
 */
@JsonObject
public class BaseModel<T> implements Serializable {
    public int errorCode;
    public String errorInfo;
    public T result;
    /** Server time of the answer, in seconds. */
    public long time;

    private static volatile long sLastRequestTimeStamp;
    private static volatile long sTimeOffset;

    public static void setLastRequestTimeStamp(long time) {
        sLastRequestTimeStamp = time;
    }

    /** Keeps the difference between the server clock and this device's, in seconds. */
    public static void setTimeOffset(long time) {
        if (time > 0) {
            sTimeOffset = time - System.currentTimeMillis() / 1000;
        }
    }

    public static long getLastRequestTimeStamp() {
        return sLastRequestTimeStamp;
    }

    public static long getTimeOffset() {
        return sTimeOffset;
    }
}
