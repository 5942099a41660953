/*
 * Immutable holder of four strings fixed by the constructor; nothing is validated, so null or
 * empty values reach every reader unchanged.
 */
package com.baidu.ugc.bean;

/**
 * Keys and resource folder of the AR engine.
 */
public class DuArConfig {
    public final String appId;
    public final String apiKey;
    public final String secretKey;
    public final String resourcePath;

    public DuArConfig(String appId, String apiKey, String secretKey, String resourcePath) {
        this.appId = appId;
        this.apiKey = apiKey;
        this.secretKey = secretKey;
        this.resourcePath = resourcePath;
    }
}
