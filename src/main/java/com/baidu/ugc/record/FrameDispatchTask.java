/*
 * Takes the next input and output frames from the recorder's frame source and stores them on the
 * recorder. It then hands the pair to the listener, after marking it recording, and to each beauty
 * filter's onInputTextures.
 */
package com.baidu.ugc.record;

import com.baidu.ugc.beauty.render.BeautyFilter;

import java.util.List;

class FrameDispatchTask implements Runnable {
    final PreviewRecorder recorder;

    FrameDispatchTask(PreviewRecorder recorder) {
        this.recorder = recorder;
    }

    @Override
    public void run() {
        // Frames are stored on the recorder first, so the listener and every filter receive the
        // same pair in output, input order.
        recorder.inputFrame = recorder.frameSource.takeInput();
        recorder.outputFrame = recorder.frameSource.takeOutput();

        if (recorder.listener != null) {
            recorder.listener.setRecording(true);
            recorder.listener.onFrame(recorder.outputFrame, recorder.inputFrame);
        }

        List<BeautyFilter> beautyFilters = recorder.beautyFilters;
        if (beautyFilters != null) {
            for (BeautyFilter filter : beautyFilters) {
                filter.onInputTextures(recorder.outputFrame, recorder.inputFrame);
            }
        }
    }
}
