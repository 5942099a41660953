package com.baidu.eureka.page.record.loader;

/**
 * One audio file on the device, as the local audio list shows it.
 */
public class AudioBean {
    public String name;
    public String path;
    public long size;
    public int duration;
}
