package com.baidu.eureka.sdk;

/**
 * 空的占位类。
 */
public class SdkMarker {
}
