/*
 * Callbacks for one ffmpeg clip run started by the activity's runFfmpegCommand. onStart stamps
 * processStartTime and shows a progress dialog; onSuccess stamps processEndTime and passes the
 * output on to publishClip; onFailure logs the message and shows a failure toast. The activity is
 * held weakly, so once it has been collected the callbacks leave it alone. ffmpeg's progress lines
 * are ignored.
 */
package com.baidu.eureka.videoclip;

import android.app.Dialog;

import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.videoclip.widget.CircleProgressBar;
import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import timber.log.Timber;

import java.lang.ref.WeakReference;

// ffmpeg剪辑命令的执行回调
public class ClipProcessListener extends ExecuteBinaryResponseHandler {

    private static final String TIME_PREFIX = "time=";
    private CircleProgressBar progressBar;
    private Dialog progressDialog;
    private WeakReference<VideoClipNewActivity> activityRef;
    private String command;

    public ClipProcessListener(VideoClipNewActivity activity, String command) {
        this.activityRef = new WeakReference<>(activity);
        this.command = command;
    }

    private VideoClipNewActivity getActivity() {
        return activityRef.get();
    }

    @Override
    public void onFailure(String message) {
        Timber.e("video clip failure:" + message);
        progressDialog = null;
        progressBar = null;
        VideoClipNewActivity activity = getActivity();
        if (activity != null) {
            ToastUtils.showShort(activity, activity.getString(R.string.video_clip_fail));
            activity.readIntentExtras();
        }
    }

    @Override
    public void onFinish() {
        getActivity();
    }

    @Override
    public void onStart() {
        VideoClipNewActivity activity = getActivity();
        if (activity != null) {
            activity.processStartTime = System.currentTimeMillis();
            progressDialog = activity.showDialog(activity.getString(R.string.video_cliping), true);
            // Back presses and outside touches cannot dismiss the dialog while the clip is being
            // generated.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onSuccess(String message) {
        progressDialog = null;
        progressBar = null;
        VideoClipNewActivity activity = getActivity();
        if (activity != null) {
            activity.readIntentExtras();
            // Together with processStartTime, which onStart set, this brackets the time ffmpeg
            // spent producing the clip.
            activity.processEndTime = System.currentTimeMillis();
            activity.readIntentExtras();
            activity.publishClip();
        }
    }

    @Override
    public void onProgress(String message) {
    }

}
