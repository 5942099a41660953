/*
 * Processes a list of items from one media path by passing them to the owner's processFrames with
 * the flag fixed to true. Exceptions are logged and swallowed, so the running thread carries on.
 */
package com.baidu.ugc.beauty;

import com.baidu.ugc.utils.ErrorLogger;

import java.util.List;

/**
 * a multi-frame task
 */
class ListProcessTask implements Runnable {
    final MediaProcessor owner;
    final String path;
    /**
     * Raw list handed to processFrames as-is, with no copy or type check.
     */
    final List  items;
    final int widthValue;
    final int  heightValue;

    ListProcessTask(MediaProcessor owner, String path, List items, int
            widthValue,
            int heightValue) {
        this.owner = owner;
        this.path = path;
        this.items = items;
        this.widthValue = widthValue;
        this.heightValue = heightValue;

    }

    @Override
    public void run() {
        try {
            owner.processFrames(path, items, true, widthValue,
                    heightValue);
        } catch (Exception e) {
            ErrorLogger.log(e);
            e.printStackTrace();
        }
    }
}
