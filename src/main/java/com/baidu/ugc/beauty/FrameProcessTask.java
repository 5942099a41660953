/*
 * Processes one frame time of a media file on whatever thread runs it. It wraps the time in a
 * one-element list and hands it to the owner's processFrames with the stored flag and size.
 * Exceptions are logged and swallowed, so a failure ends only this task.
 */
package com.baidu.ugc.beauty;

import com.baidu.ugc.utils.ErrorLogger;

import java.util.ArrayList;
import java.util.List;

/**
 *  a single frame task
 */
class FrameProcessTask implements Runnable {

    final MediaProcessor owner;
    final long frameTime;
    final String path;
    final int heightValue;
    final int widthValue;
    /**
     * Passed through unchanged as the third argument of processFrames.
     */
    final boolean flag;

    FrameProcessTask(MediaProcessor owner, long frameTime, String path, boolean flag,
        int widthValue, int heightValue) {
        this.owner = owner;
        this.frameTime = frameTime;
        this.path = path;
        this.flag = flag;
        this.widthValue = widthValue;
        this.heightValue = heightValue;
    }

    @Override
    public void run() {
        try {
            List<Long> frameTimes = new ArrayList<>();
            frameTimes.add(frameTime);
            owner.processFrames(path, frameTimes, flag, widthValue, heightValue);
        } catch (Exception e) {
            ErrorLogger.log(e);
            e.printStackTrace();
        }


    }
}
