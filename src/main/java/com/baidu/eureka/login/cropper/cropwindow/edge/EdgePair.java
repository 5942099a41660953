package com.baidu.eureka.login.cropper.cropwindow.edge;

/**
 * The two edges a handle moves; primary follows the touch, secondary is derived from it.
 */
public class EdgePair {

    public Edge primary;
    public Edge secondary;

    public EdgePair(Edge primary, Edge secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }
}
