package com.baidu.ugc.editvideo.record.entity;

/**
 * A drawing area in pixels.
 */
public class Viewport {
    public int x;
    public int y;
    public int width;
    public int height;
}
