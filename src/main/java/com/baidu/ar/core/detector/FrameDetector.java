/*
 * Base class for detectors that synchronously read a GL texture's pixels into a buffer, wrap them
 * in a timestamped a_2 frame, and pass it to the subclass through detectFrame. Calls must follow
 * the order setup, then detect, then release. Detect does nothing until setup has created the
 * PixelReader, and release drops the reader before the subclass cleans up. Subclasses report
 * results through a wrapper callback, which forwards to the client callback and clears both after
 * onRelease.
 */
package com.baidu.ar.core.detector;

import android.util.Log;

import com.baidu.ar.glreader.PixelType;
import com.baidu.ar.glreader.a_2;
import com.baidu.ar.glreader.b_2;

import java.nio.ByteBuffer;

public abstract class FrameDetector implements IDetector {

    private static final String TAG = "FrameDetector";

    /**
     * Read format used both to build the PixelReader and to label each frame. Setup dereferences
     * it, so a subclass must assign it before setup runs.
     */
    protected b_2 mReadParams;

    private PixelReader mPixelReader;

    /**
     * Wrapper given to subclasses. It becomes null again after onRelease is delivered.
     */
    protected DetectorCallback mDetectorCallback;

    /**
     * The client's callback, which may be null. The wrapper checks for null before each forward.
     */
    private DetectorCallback mCallback;

    @Override
    public boolean isAsyncCallback() {

        return false;
    }

    @Override
    public final void detect(DetectParams detectParams) {

        // Only PixelDetectParams are handled, and only while a reader exists. Any other params, or
        // calls made before setup or after release, are ignored without notice.
        if (mPixelReader != null && detectParams instanceof PixelDetectParams) {
            int textureId = ((PixelDetectParams) detectParams).getTextureId();
            ByteBuffer buffer = mPixelReader.readPixelBuffer(textureId);
            // The frame is labelled with the pixel type from a() and the two values from b(), in
            // the same order they were passed to PixelReader in setup.
            a_2 frame = new a_2(mReadParams.a(), buffer, mReadParams.b().a(),
                    mReadParams.b().b());
            // The timestamp is the wall-clock time in milliseconds taken after the pixel read, not
            // before it.
            frame.a(System.currentTimeMillis());
            detectFrame(frame);
        }
    }

    /**
     * @param frame
     *            实时帧数据
     */
    protected abstract void detectFrame(a_2 frame);

    @Override
    public final void release() {

        // The null check makes repeated release calls harmless for the reader, but
        // releaseFrameDetector still runs on every call.
        if (mPixelReader != null) {
            mPixelReader.release();
            mPixelReader = null;
        }
        releaseFrameDetector();
    }

    /**
     * 真正的releaseFrameDetector
     */
    protected abstract void releaseFrameDetector();

    @Override
    public final void setup(DetectorSource detectorSource, DetectorCallback callback) {

        Log.d(TAG, "setup callback is " + (callback != null));
        // A null source returns before anything is stored, so no callback is kept, no reader is
        // made and detect stays inert.
        if (detectorSource == null) {
            return;
        }
        mCallback = callback;
        mDetectorCallback = new DetectorCallback() {

            @Override
            public void onDetected(DetectResult result) {

                if (mCallback != null) {
                    mCallback.onDetected(result);
                }
            }

            @Override
            public void onRelease(ResultModel result) {

                Log.d(TAG, "DetectorCallback onRelease result = " + result);
                // Clearing both references stops any later callback from reaching the client after
                // release.
                mDetectorCallback = null;
                if (mCallback != null) {
                    mCallback.onRelease(result);
                    mCallback = null;
                }
            }

            @Override
            public void onSetup(ResultModel result) {

                Log.d(TAG, "DetectorCallback onSetup result = " + result);
                if (mCallback != null) {
                    mCallback.onSetup(result);
                }
            }
        };
        // The first argument is 1 for BGR and 0 for any other pixel type.
        mPixelReader = new PixelReader((mReadParams.a() == PixelType.BGR) ? 1 : 0,
                mReadParams.b().a(), mReadParams.b().b());

        // The subclass setup runs last, so the wrapper callback and the reader already exist when
        // it starts.
        setupFrameDetector();
    }

    /**
     * 真正的setupFrameDetector
     */
    protected abstract void setupFrameDetector();

}
