/*
 * Receives the color int of the palette swatch chosen for a loaded image.
 */
package com.baidu.eureka.imageloader.core;

public interface ColorCallback {
    void onColorExtracted(int color);
}
