package com.baidu.extended;

/**
 * Holds a pool's workers before each task while paused (absent from the tree; written from
 * ExtendedThreadPoolExecutor, its only caller).
 */
public class PauseAndResumeLock {

    private boolean mPaused;

    /** Blocks the calling thread while paused. */
    public synchronized void checkIn() throws InterruptedException {
        while (mPaused) {
            wait();
        }
    }

    public synchronized void pause() {
        mPaused = true;
    }

    public synchronized void resume() {
        mPaused = false;
        notifyAll();
    }
}
