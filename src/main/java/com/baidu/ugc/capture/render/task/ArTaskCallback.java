/*
 * Single no-argument hook that a task calls to run its work.
 */
package com.baidu.ugc.capture.render.task;

public interface ArTaskCallback {
    void run();
}
