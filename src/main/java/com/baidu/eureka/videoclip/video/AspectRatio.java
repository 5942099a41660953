/*
 * Fixed width-to-height ratios as floats, for example HD is 16/9, about 1.78.
 */
package com.baidu.eureka.videoclip.video;

public enum AspectRatio {
    NORMAL(1.0f),
    STANDARD(4f / 3f),
    HD(16f/9f),
    VERTICAL(9f/16f);
    private float value;
    AspectRatio(float value){
        this.value = value;
    }

    public float getRatio(){
        return value;
    }
}
