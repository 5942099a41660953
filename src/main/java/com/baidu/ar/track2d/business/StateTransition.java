/*
 * Keeps a detection state across frames (-1 before any detection, then 0 when detected and 1 when
 * missed) along with the previous state, which the edge checks read.
 */
package com.baidu.ar.track2d.business;

public class StateTransition {
    private int previousState = -1;
    private int currentState = -1;

    public boolean hasJustStarted() {
        return (previousState == 1 || previousState == -1) && currentState == 0;
    }

    public boolean update(boolean detected) {
        // Misses before the first detection leave both states at -1, so update returns false.
        if (currentState == -1) {
            if (detected) {
                previousState = currentState;
                currentState = 0;
            }
        } else {
            previousState = currentState;
            currentState = detected ? 0 : 1;
        }
        return currentState != -1;
    }

    public boolean hasJustStopped() {
        return previousState == 0 && currentState == 1;
    }

}
