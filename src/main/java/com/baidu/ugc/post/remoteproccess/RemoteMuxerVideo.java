/*
 * Runs a VideoMuxer in this process from a JSON description and relays its CaptureListener
 * callbacks to one outer listener set with setListener. onBind must have been called before
 * startMuxer, or the start is rejected. Failures found here, and an onError with a null message,
 * are sent to the outer listener's onSuccess as a serialized EncodeError with code 24 and fatal
 * true, so callers must inspect the success payload. The CachePaths session id is set from the
 * draft name when muxing starts and cleared on success, error and interrupt.
 */
package com.baidu.ugc.post.remoteproccess;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.api.CaptureListeners.CaptureListener;
import com.baidu.ugc.config.AppConfig;
import com.baidu.ugc.editvideo.data.VideoMuxerData;
import com.baidu.ugc.editvideo.muxer.VideoMuxer;
import com.baidu.ugc.error.EncodeError;
import com.baidu.ugc.storage.CachePaths;
import com.google.gson.Gson;

public class RemoteMuxerVideo implements CaptureListener {

    private static final String TAG = "dddd_RemoteMuxerVideo";

    /**
     * Set by onBind; together with initFaceU it decides whether startMuxer may run.
     */
    private boolean bound;

    private VideoMuxer muxer;

    private CaptureListener listener;

    /**
     * Set to true by onBind(false) and never reset here, so after one unbind startMuxer's gate
     * passes whatever bound later becomes.
     */
    private boolean initFaceU = false;

    /**
     * Wall-clock millis taken once the muxer has started; onError logs the elapsed time in whole
     * seconds, e.g. 2500 ms logs 2.
     */
    private long startTime = 0;

    public void onBind(Context context, boolean bind) {
        bound = bind;
        // Persists the bind state as 1 or 0 under this key.
        AppConfig.putInt("RemoteMuxerVideo.onBind", bind ? 1 : 0);
        if (!bind) {
            initFaceU = true;
        }
    }

    @Override
    public void onSuccess(String result) {
        // Drops the session id that startMuxer set from the draft name, since this muxing run is
        // over.
        CachePaths.setSessionId(null);
        if (listener != null) {
            listener.onSuccess(result);
        }
    }

    @Override
    public void onError(String error) {
        CachePaths.setSessionId(null);
        if (listener != null) {
            // A non-null message is passed to onError, but a null one becomes an EncodeError JSON
            // delivered through onSuccess.
            if (error != null) {
                if (UgcSdk.isDEBUG()) {
                    Log.d(TAG, "REMOTE PROCCESS COST TIME " + (System.currentTimeMillis() - startTime)/1000);
                }
                listener.onError(error);
            } else {
                EncodeError encodeError = new EncodeError();
                encodeError.type = "error_mixtrue";
                encodeError.message = "onMuxerEnd, 预合成失败";
                encodeError.fatal = true;
                encodeError.code = 24;
                listener.onSuccess(new Gson().toJson(encodeError));
            }
        }
    }

    @Override
    public void onCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFinish() {
        if (listener != null) {
            listener.onFinish();
        }
    }

    @Override
    public void onProgress(int progress) {
        if (listener != null) {
            listener.onProgress(progress);
        }
    }

    public void startMuxer(String muxerDataJson) {
        // Rejected before any onBind call, because both flags start false, or when the JSON is
        // null or empty; the error goes out as an EncodeError JSON through onSuccess.
        if ((!initFaceU && !bound) || TextUtils.isEmpty(muxerDataJson)) {
            if (listener != null) {
                EncodeError encodeError = new EncodeError();
                encodeError.type = "error_mixtrue";
                encodeError.message = "startMuxer, 开始预合成失败 isInitFaceU " + initFaceU
                        + "muxerDataJson: " + muxerDataJson;
                encodeError.fatal = true;
                encodeError.code = 24;
                listener.onSuccess(new Gson().toJson(encodeError));
            }
            return;
        }
        Gson gson = new Gson();
        try {
            // Any exception from parsing, from a null parse result, or from starting the muxer is
            // caught below and reported the same way as a rejected start.
            VideoMuxerData muxerData = gson.fromJson(muxerDataJson,
                    VideoMuxerData.class);
            // The session id is set before the muxer starts so cache paths used during this run
            // belong to this draft.
            CachePaths.setSessionId(muxerData.getDraftName());
            muxer = new VideoMuxer();
            // Muxer callbacks come back to this object, which clears state and then forwards them.
            muxer.setListener(this);
            muxer.startMuxer(muxerData);
            if (UgcSdk.isDEBUG()) {
                Log.d(TAG, "REMOTE PROCCESS startMuxer");
            }
            startTime = System.currentTimeMillis();
        } catch (Exception e) {
            e.printStackTrace();
            if (listener != null) {
                EncodeError encodeError = new EncodeError();
                encodeError.type = "error_mixtrue";
                encodeError.message = "startMuxer, 开始预合成失败";
                encodeError.fatal = true;
                encodeError.code = 24;
                listener.onSuccess(new Gson().toJson(encodeError));
            }
        }
    }

    /**
     * Clears the session id even when no muxer was ever created; the interrupt itself is skipped
     * in that case.
     */
    public void interruptMuxer() {
        CachePaths.setSessionId(null);
        if (muxer != null) {
            muxer.interruptProcess();
        }
    }
    public void setListener(CaptureListener listener) {
        this.listener = listener;
    }
}
