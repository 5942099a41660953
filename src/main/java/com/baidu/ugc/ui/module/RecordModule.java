/*
 * Drives a segmented video recording screen. It wires the delete, record and save controls of the
 * capture activity to a progress bar and a camera object, and keeps the ordered list of recorded
 * clip paths. Each finished segment is written into a draft picked by the entry source: 1 is the
 * capture entry and 2 is draft editing. Saving gives the clip list to ConcatTask, which copies one
 * clip or concatenates several into a single output file off the main thread, stores it in the
 * draft and opens the publish preview. Follow recording stores the followed video's data, caps the
 * maximum duration to that video and attaches an effect surface to the camera.
 */
package com.baidu.ugc.ui.module;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.ugc.R;
import com.baidu.ugc.StartDataFactory;
import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.api.ApiReporter;
import com.baidu.ugc.camera.RecordManager;
import com.baidu.ugc.beauty.panel.MergeProgressDialog;
import com.baidu.ugc.storage.CachePaths;
import com.baidu.ugc.config.AppConfig;
import com.baidu.ugc.draft2.DraftManager;
import com.baidu.ugc.drafs.model.TempDraftData;
import com.baidu.ugc.drafs.model.VideoDraftBean;
import com.baidu.ugc.editvideo.record.transition.VideoFollowData;
import com.baidu.ugc.capture.render.EffectPlayer;
import com.baidu.ugc.reverse.EffectSurface;
import com.baidu.ugc.publish.activity.PublishVideoPreviewActivity;
import com.baidu.ugc.record.FollowVideoBase;
import com.baidu.ugc.record.FrameListener;
import com.baidu.ugc.record.RecordCamera;
import com.baidu.ugc.record.RecordProgressListener;
import com.baidu.ugc.record.contract.EditContract;
import com.baidu.ugc.record.contract.RecordContract;
import com.baidu.ugc.record.presenter.EditPresenterImpl;
import com.baidu.ugc.record.presenter.RecordPresenterImpl;
import com.baidu.ugc.ui.activity.BaseActivity;
import com.baidu.ugc.ui.activity.UgcVideoCaptureActivity;
import com.baidu.ugc.ui.widget.RecordPreviewContainer;
import com.baidu.ugc.ui.widget.RecordProgressBar;
import com.baidu.ugc.utils.FileUtils3;
import com.baidu.ugc.utils.Mp4Utils;
import com.baidu.ugc.utils.MusicPlayManager;
import com.baidu.ugc.utils.ToastUtils;
import com.baidu.ugc.utils.VideoConcatUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the three controls and as the record presenter view. It keeps the
 * flags recording, stoppable, paused and concatPending, which order the stop, segment-finish and
 * merge steps.
 */
@Instrumented
public class RecordModule implements View.OnClickListener, RecordContract.RecordPresenter, EffectPlayer {
    private static final String TAG = "RecordModule";
    /**
     * Holds the confirmation dialog last built by handleBackPress.
     */
    CommonDialog dialog;

    RecordProgressBar progressBar;
    /**
     * Stays null until startFollowRecording creates it, so every use checks for null first.
     */
    private RecordPresenterImpl recordController;
    /**
     * Built by each startFollowRecording call and attached to recordEventListener;
     * getEditPresenter returns null before that.
     */
    private EditPresenterImpl recordListener;
    /**
     * Clip paths in recording order. A delete removes the last one, finishSegment appends one, and
     * the whole list is the input to ConcatTask.
     */
    private List<String> recordedPaths = new ArrayList<>();
    /**
     * Compared with the clip list in concatPaths to decide whether the draft's existing merged
     * video can be reused; loadDraft seeds it with the draft's clips.
     */
    private List<String> concatenatedPaths = new ArrayList<>();
    private RecordManager camera;
    private ConcatTask concatTask;
    private CountDownDisplayView countdownView;
    private RecordActionButton recordButton;
    private ImageView saveButton;
    private ImageView deleteButton;
    private View rootView;
    private final TextView progressText;
    UgcVideoCaptureActivity activity;
    private String draftTitle = "";
    private String draftTag = "";
    /**
     * Set by startRecording and cleared by pauseRecording; stopRecording does nothing while it is
     * false.
     */
    private boolean recording = false;
    /**
     * Cleared by stopRecording and set again by finishSegment, so pauseRecording is ignored while
     * a stop is still in progress.
     */
    private boolean stoppable = true;
    /**
     * 是否是暂停中状态
     */
    private boolean paused;
    private TempDraftData draft;
    private EffectSurface recorder;
    /**
     * Set by saveRecording when a take has to be stopped first; finishSegment consumes it and then
     * starts the merge.
     */
    private boolean concatPending;
    private EditContract.EditView recordEventListener = new RecordTimeProvider(this);
    /**
     * Only decides whether an auto-publish report is sent before the preview opens.
     */
    private boolean autoPublish;

    /**
     * 草稿编辑入口使用
     */
    private VideoDraftBean draftBean;


    /**
     * 跟拍相关
     */
    private String followVideoPath;
    private String followAudioPath;
    private boolean followHasAudio;
    /**
     * Duration of the followed video in milliseconds, used to cap the maximum recording length.
     */
    private int videoDuration;
    private String followType;
    private String followVid;

    /**
     * Looks up the views and takes the duration limits from the start data. The delete control
     * starts invisible and the save control gone, and the record button stays disabled until
     * setControlsEnabled(true) is called.
     */
    public RecordModule(final UgcVideoCaptureActivity activity, RecordManager aCamera) {
        camera = aCamera;
        this.activity = activity;

        deleteButton = activity.findViewById(R.id.ugc_capture_record_delete_btn);
        recordButton = activity.findViewById(R.id.ugc_capture_record_start_layout);
        saveButton = activity.findViewById(R.id.ugc_capture_record_save_btn);
        rootView = activity.findViewById(R.id.ugc_capture_record_root);
        countdownView = activity.findViewById(R.id.ugc_capture_countdown_display_view);
        progressBar = activity.findViewById(R.id.ugc_capture_record_progress_bar);
        progressText = activity.findViewById(R.id.ugc_capture_progress_text);
        progressBar.setMinDuration(getMinDuration());
        setMaxDuration(getMaxDuration());
        progressBar.setOnProgressListener(new ProgressListenerAdapter(this));

        deleteButton.setVisibility(View.INVISIBLE);
        recordButton.setVisibility(View.VISIBLE);
        saveButton.setVisibility(View.GONE);

        deleteButton.setOnClickListener(this);
        recordButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);

        recordButton.setEnabled(false);
    }

    /**
     * Falls back to 15 seconds only when no start data exists; otherwise the start data value is
     * used as is, even if it is zero.
     */
    private int getMaxDuration() {
        int max = 15;
        UgcSdk.StartData startData = UgcSdk.getInstance().getStartData();
        if (startData != null) {
            max = startData.maxDuration;
        }
        return max;
    }

    /**
     * Same pattern as getMaxDuration, with a 3 second fallback.
     */
    private int getMinDuration() {
        int max = 3;
        UgcSdk.StartData startData = UgcSdk.getInstance().getStartData();
        if (startData != null) {
            max = startData.minDuration;
        }
        return max;
    }

    private void concatClips() {
        // 至少需要 50MB 可用空间
        if (CachePaths.getAvailableBytes() < 52428800L) {
            ToastUtils.showToastResId(R.string.has_not_enough_sdcard_size);
            return;
        }
        // With an empty clip list nothing runs. Any earlier task is cancelled, and a fresh task is
        // built each time because an AsyncTask instance can execute only once.
        if (recordedPaths.size() > 0) {
            if (concatTask != null) {
                concatTask.cancelTask();
            }
            concatTask = new ConcatTask();
            concatTask.execute(recordedPaths);
        }
    }

    /**
     * Acts only while the countdown is running: it stops it, notifies the listener and returns the
     * record button to the unselected pause state.
     */
    private void abortCountdown() {
        if (countdownView.isCounting()) {
            countdownView.stopCountDown();

            if (listener != null) {
                listener.onCountdownCancel();
            }

            recordButton.setState(RecordActionButton.STATE_PAUSE);
            recordButton.setSelected(false);
            updateButtons();
        }
    }

    /**
     * Restores the segments of the draft being edited. The activity finishes when the draft or its
     * temp data is missing or empty.
     */
    private void loadDraft() {
        if (null == draftBean) {
            ToastUtils.showToastResId(R.string.ugc_draft_temp_drafts_lose);
            BaseActivity.toActivity(activity).finish();
            return;
        }
        List<TempDraftData> temp;
        temp = TempDraftData.parseTempData(draftBean.getVideoTempData());
        if (temp == null || temp.size() == 0) {
            ToastUtils.showToastResId(R.string.ugc_draft_temp_drafts_lose);
            BaseActivity.toActivity(activity).finish();
            return;
        }
        File[] videoFrags = new File[temp.size()];
        for (int i = 0; i < temp.size(); i++) {
            videoFrags[i] = new File(temp.get(i).path);
        }
        int totalDuration = 0;
        int pausedDuration;
        List<Float> progress = new ArrayList<>();
        // Clips whose duration is zero or negative are skipped. Durations are in milliseconds:
        // clips of 2500 and 4000 ms pass running totals of 2500 and 6500 to the music manager and
        // add progress segments of 2.5 and 4.0 seconds.
        for (File f : videoFrags) {
            pausedDuration = VideoConcatUtils.getDuration(f.getAbsolutePath());
            if (pausedDuration > 0) {
                totalDuration += pausedDuration;
                MusicPlayManager.getInstance().recordPosition(totalDuration);
                recordedPaths.add(f.getAbsolutePath());
                progress.add(pausedDuration / 1000f);
            }
        }
        if (progress.size() > 0) {
            progressBar.setProgress(progress);
            updateButtons();
        }
        // Seeding this list with the same clips lets a save made without new recording reuse the
        // draft's merged video in concatPaths.
        for (String recordedPath : recordedPaths) {
            concatenatedPaths.add(recordedPath);
        }
    }

    private void updateProgressText() {
        float progress = progressBar.getProgress();
        // Shows the progress in seconds with one decimal, so 7.06 displays as "7.1".
        progressText.setText(String.format("%.1f", progress));
    }

    /**
     * While the record button is selected, delete is hidden and save is shown only outside follow
     * mode once progress reaches the minimum. While idle, the branch can show delete and save but
     * never hides them.
     */
    final void updateButtons() {
        boolean saveButtonWasVisible = saveButton.getVisibility() == View.VISIBLE;
        if (recordButton.isSelected()) {
            deleteButton.setVisibility(View.INVISIBLE);
            saveButton.setVisibility(View.GONE);
            if (!hasFollowVideo()) {
                if (progressBar.getProgress() >= getMinDuration()) {
                    saveButton.setVisibility(View.VISIBLE);
                } else {
                    saveButton.setVisibility(View.GONE);
                }
            }
        } else {
            if (progressBar.getProgress() > 0) {
                deleteButton.setVisibility(View.VISIBLE);
            }
            if (progressBar.getProgress() > getMinDuration()) {
                saveButton.setVisibility(View.VISIBLE);
            }
        }
        // The save control counts as ready only at full length in follow mode, or at the minimum
        // otherwise. With a minimum of 3, a progress of 2.9 leaves it unselected.
        if (hasFollowVideo()) {
            saveButton.setSelected(!(progressBar.getProgress() < progressBar.getMaxDuration()));
        } else {
            saveButton.setSelected(!(progressBar.getProgress() < getMinDuration()));
        }
        // The callback fires only on the change into a ready save control that was not visible
        // before.
        if (!saveButtonWasVisible && saveButton.isSelected()) {
            onRecordError("display", "record_success");
        }

        // The seconds label updates only while recording, with the controls visible and some
        // progress made; it hides once the maximum is reached.
        if (recordButton.isSelected() && rootView.getVisibility() == View.VISIBLE && progressBar.getProgress() > 0) {
            updateProgressText();
            if (progressBar.getProgress() >= getMaxDuration()) {
                progressText.setVisibility(View.INVISIBLE);
            } else {
                progressText.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Returns at once unless a take is active. Clearing stoppable blocks pauseRecording until
     * finishSegment runs.
     */
    protected void stopRecording() {
        if (!recording) {
            return;
        }
        stoppable = false;
        // Controls are disabled until the camera reports the take finished, or re-enabled at once
        // when it has no take to stop.
        setControlsEnabled(false);
        if (!camera.stopRecord()) {
            setControlsEnabled(true);
        }
        if (listener != null) {
            listener.onRecordStop();
        }
        if (recordController != null) {
            // The cast applies before the multiplication, so a progress of 2.7 seconds becomes
            // 2000 ms. The event is sent as code 10 and marked as a key frame.
            FrameListener.FrameInfo frameInfo = new FrameListener.FrameInfo((long) progressBar.getProgress() * 1000L);
            frameInfo.keyFrame = true;
            recordController.onFrameInfo(10, frameInfo);
        }
    }

    @Override
    public RecordPreviewContainer getPreviewContainer() {
        return activity.getStatusBarColor();
    }

    @Override
    public void onClick(View v) {
        XrayTraceInstrument.enterViewOnClick(this, v);
        int i = v.getId();
        if (i == R.id.ugc_capture_record_delete_btn) {
            // Deletion takes two clicks. The first selects the button and shows the delete tip on
            // the progress bar; the second removes the last bar segment and its music position.
            if (recordedPaths.size() > 0) {
                if (deleteButton.isSelected()) {
                    deleteButton.setSelected(false);
                    progressBar.removeLastSegment();
                    updateProgressText();
                    MusicPlayManager.getInstance().removeLastPosition();
                    // The capture entry also deletes the clip file and drops the last temp entry
                    // of the current draft. Draft editing keeps the file and drops the entry from
                    // the backup draft.
                    if (StartDataFactory.getSource() == 1) {
                        String path = recordedPaths.remove(recordedPaths.size() - 1);
                        if (!TextUtils.isEmpty(path)) {
                            File f = new File(path);
                            f.delete();
                        }
                        DraftManager.getInstance().removeLastTempData(DraftManager.getInstance().getCurrentDraft());
                    } else if (StartDataFactory.getSource() == 2) {
                        recordedPaths.remove(recordedPaths.size() - 1);
                        DraftManager.getInstance().removeLastTempData(DraftManager.getInstance().getBackupDraft());
                    }
                    // The listener hears about deletion only when the last clip is gone.
                    if (recordedPaths.size() == 0) {
                        if (listener != null) {
                            listener.onSegmentDeleted();
                        }
                    }
                    if (recordController != null) {
                        FrameListener.FrameInfo frameInfo = new FrameListener.FrameInfo((long) progressBar.getProgress() * 1000L);
                        recordController.onFrameInfo(11, frameInfo);
                    }
                } else {
                    progressBar.setShowDeleteLastTip(true);
                    deleteButton.setSelected(true);
                }
                onRecordTag("shoot_delete");
                updateButtons();
            }
        } else if (i == R.id.ugc_capture_record_start_layout) {
            // Rounding up means a click near the end saves instead of recording: with a maximum of
            // 15, a progress of 14.2 rounds to 15 and saves.
            if (Math.ceil(progressBar.getProgress()) >= progressBar.getMaxDuration()) {
                saveRecording();
                XrayTraceInstrument.exitViewOnClick();
                return;
            }
            // In the record state the click stops the take; otherwise it clears a pending delete
            // selection and hands a callback adapter to the countdown view.
            if (recordButton.getState() == RecordActionButton.STATE_RECORD) {
                stopRecordingAndReset();
            } else {
                if (deleteButton.isSelected()) {
                    progressBar.setShowDeleteLastTip(false);
                    deleteButton.setSelected(false);
                }
                recordButton.setState(RecordActionButton.STATE_RECORD);

                countdownView.setDelayCapture(new RecordCallbackAdapter(this));
            }
            // The selected state toggles after either branch and drives updateButtons.
            recordButton.setSelected(!recordButton.isSelected());
            updateButtons();
        } else if (i == R.id.ugc_capture_record_save_btn) {
            if (saveButton.isSelected()) {
                saveRecording();
            } else {
                // An unready save control explains itself only in follow mode.
                if (hasFollowVideo()) {
                    ToastUtils.showToastResId(R.string.follow_record_video_less_time_tip);
                }
            }
        }
        XrayTraceInstrument.exitViewOnClick();
    }

    @Override
    public void onDestroy() {
        // Stops music and releases the controller, and cancels any running merge so its dialog is
        // dismissed.
        MusicPlayManager.getInstance().stop();
        if (recordController != null) {
            recordController.destroy();
        }
        if (concatTask != null) {
            concatTask.cancelTask();
        }
    }

    @Override
    public void onPause() {
        // When camera.isFlashOn() reports true, the take is stopped and the buttons refreshed
        // before the screen goes into the background.
        if (camera != null && camera.isFlashOn()) {
            stopRecordingAndReset();
            updateButtons();
        }
        if (camera instanceof RecordCamera) {
            if (!((RecordCamera) camera).isCaptureStopped()) {
                if (recordController != null) {
                    recordController.pause();
                }
            }
        }
    }

    @Override
    public void onResume() {
        if (recordController != null) {
            recordController.resume();
        }
    }

    // 入口来源: 1 为拍摄入口, 2 为编辑草稿
    public void initFromEntry() {
        // Draft editing loads the backup draft's segments; the capture entry starts with no clips.
        if (StartDataFactory.getSource() == 2) {
            draftBean = DraftManager.getInstance().getBackupDraft();
            loadDraft();
        } else if (StartDataFactory.getSource() == 1) {
            Log.v(TAG, "DEFAULT_ENTER_FROM_CAPTURE");
        }
    }

    public boolean hasFollowVideo() {
        return !TextUtils.isEmpty(followVideoPath);
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isConcatRunning() {
        return concatTask != null && concatTask.isRunning();
    }

    public void cancelCountdown() {
        abortCountdown();
    }

    // 返回键处理
    public boolean handleBackPress() {
        if (countdownView.isCounting()) {
            abortCountdown();
            return false;
        }
        if (recordButton.getState() == RecordActionButton.STATE_RECORD) {
            return false;
        }
        if (StartDataFactory.getSource() == 1) {
            // With clips recorded, a quit dialog is shown. With none, the current draft is
            // deleted, result code 1 is set and the activity finishes.
            if (recordedPaths.size() > 0) {
                String content = activity.getResources().getString(R.string.ugc_capture_quit_message);
                dialog = new CommonDialog(activity.getContentRootView()).setTitleText(R.string.ugc_capture_quit).setMessage(content).setOkButton(R.string.ugc_draft_confirm, new DraftDiscardListener(this)).setCancelButton(R.string.ugc_capture_cancel, new RecordCancelListener(this));

                dialog.show();

            } else {
                VideoDraftBean bean = DraftManager.getInstance().getCurrentDraft();
                if (bean != null) {
                    DraftManager.getInstance().deleteDraft(bean.getDraftName(), false);
                }
                UgcSdk.getInstance().setResult(activity, 1, null);
                activity.finish();
            }
        } else if (StartDataFactory.getSource() == 2) {
            dialog = new CommonDialog(activity.getContentRootView()).setTitleText(R.string.ugc_capture_cancel_edit_draft).setMessageOne(R.string.ugc_capture_cancel_edit_draft_message).setOkButton(R.string.ugc_draft_confirm, new ConfirmClickListener(this)).setCancelButton(R.string.ugc_capture_cancel, new CancelClickListener(this));
            dialog.show();
        }
        return false;
    }

    /**
     * Starts a new progress bar segment and a new temp draft entry for tags. It then enables the
     * controls and calls onRecordFinish on the listener.
     */
    public void startRecording() {
        recording = true;
        progressBar.startSegment();
        progressBar.setVisibility(View.VISIBLE);
        draft = new TempDraftData();
        setControlsEnabled(true);
        if (listener != null) {
            listener.onRecordFinish();
        }
    }

    /**
     * Ends a take: it clears the stop and pause flags, closes the bar segment and appends the path
     * from camera.getRecordType() to both the clip list and the temp entry.
     */
    public void finishSegment() {
        paused = false;
        stoppable = true;
        progressBar.stopSegment();
        setControlsEnabled(true);
        recordedPaths.add(camera.getRecordType());
        if (null == draft) {
            draft = new TempDraftData();
        }
        draft.path = camera.getRecordType();
        draft.speed = 1f;
        draft.titles.add(draftTitle);
        draft.tags.add(draftTag);
        draft.configValue = AppConfig.getConfigValue();
        VideoDraftBean bean;
        // The capture entry uses the current draft, or creates one named after the temp entry.
        // Draft editing appends to the loaded draftBean.
        if (StartDataFactory.getSource() == 1) {
            // 存进草稿箱
            bean = DraftManager.getInstance().getCurrentDraft();
            if (bean == null) {
                bean = DraftManager.getInstance().createOrGetDraft(draft.getDraftName());
            }
            if (bean != null) {
                DraftManager.getInstance().appendTempData(bean, draft.getDraftName());
                bean.setResumePage(DraftManager.RESUME_PAGE_NONE);
                bean.setResumeRoute(0);
                // In follow mode the followed video's data is stored as JSON; in either case the
                // music data is cleared and the original volume set to 1.0.
                if (!TextUtils.isEmpty(followVideoPath)) {
                    VideoFollowData videoFollowData = new VideoFollowData();
                    videoFollowData.setAudioType(followHasAudio ? 1 : 0);
                    videoFollowData.setFollowRecordVideoPath(followVideoPath);
                    videoFollowData.setFollowRecordAudioPath(followAudioPath);
                    videoFollowData.setFollowType(followType);
                    videoFollowData.setFollowVid(followVid);
                    bean.setFollowData(VideoFollowData.toJson(videoFollowData));
                    // 跟拍使用原声即可
                    bean.setMusicData(null);
                    bean.setOriginMusicVolume(1.0f);
                } else {
                    bean.setMusicData(null);
                    bean.setOriginMusicVolume(1.0f);
                }
                DraftManager.getInstance().saveDraft(bean, false);
            }
        } else if (StartDataFactory.getSource() == 2) {
            DraftManager.getInstance().appendTempData(draftBean, draft.getDraftName());
            bean = draftBean;
            if (bean != null) {
                draftBean.setResumeRoute(0);
                if (!TextUtils.isEmpty(followVideoPath)) {
                    // 跟拍使用原声即可
                    VideoFollowData videoFollowData = new VideoFollowData();
                    videoFollowData.setAudioType(followHasAudio ? 1 : 0);
                    videoFollowData.setFollowRecordVideoPath(followVideoPath);
                    videoFollowData.setFollowRecordAudioPath(followAudioPath);
                    videoFollowData.setFollowType(followType);
                    videoFollowData.setFollowVid(followVid);
                    draftBean.setFollowData(VideoFollowData.toJson(videoFollowData));
                    draftBean.setMusicData(null);
                    draftBean.setOriginMusicVolume(1.0f);
                } else {
                    draftBean.setMusicData(null);
                    draftBean.setOriginMusicVolume(1.0f);
                }
                DraftManager.getInstance().saveDraft(bean, false);
            }
        }
        // Clearing the entry makes addDraftTag a no-op until the next startRecording.
        draft = null;
        if (recordButton.isSelected()) {
            recordButton.setSelected(false);
        }
        if (recordButton.getState() == RecordActionButton.STATE_RECORD) {
            recordButton.setState(RecordActionButton.STATE_PAUSE);
        }
        updateButtons();
        // 录制暂停后拼接视频文件
        if (concatPending) {
            concatPending = false;
            concatClips();
        }
    }

    /**
     * When camera.isFlashOn() reports true, the merge is deferred through concatPending until
     * finishSegment; otherwise it starts at once and the delete selection is cleared.
     */
    public void saveRecording() {
        if (camera.isFlashOn()) {
            concatPending = true;
            recordButton.setState(RecordActionButton.STATE_PAUSE);
            stopRecording();
        } else {
            concatClips();
            setDeleteSelected(false);
        }
    }

    /**
     * Ignored while a stop is in progress. It marks the module paused and not recording, and goes
     * further only when camera.isFrontCamera() is true.
     */
    protected void pauseRecording() {
        if (!stoppable) {
            return;
        }
        paused = true;
        recording = false;

        if (!camera.isFrontCamera()) {
            return;
        }
        setControlsEnabled(false);
        // Controls stay disabled unless startRecord reports false. Codes 6 and 7 then go to the
        // controller with the truncated progress as a key frame.
        if (!camera.startRecord()) {
            setControlsEnabled(true);
        }
        if (recordController != null) {
            FrameListener.FrameInfo frameInfo = new FrameListener.FrameInfo((long) progressBar.getProgress() * 1000L);
            frameInfo.keyFrame = true;
            recordController.onFrameInfo(6, frameInfo);
            recordController.onFrameInfo(7, frameInfo);
        }
    }

    public void stopRecordingAndReset() {
        stopRecording();
        recordButton.setState(RecordActionButton.STATE_PAUSE);
    }

    public void onRecordError(String paramType, String param) {
    }

    /**
     * An empty followed-video path leaves everything unchanged. Otherwise the listener is told a
     * countdown starts and the bar drops its minimum mark.
     */
    public void startFollowRecording(String followVideo, String followAudio, boolean followWithAudio, String type, String vid) {
        if (TextUtils.isEmpty(followVideo)) {
            return;
        }

        if (listener != null) {
            listener.onCountdownStart();
        }

        followType = type;

        progressBar.setIsAbandonMin(true);
        progressBar.invalidate();

        followVideoPath = followVideo;
        followAudioPath = followAudio;
        followHasAudio = followWithAudio;
        followVid = vid;

        // The maximum becomes the followed video's whole seconds when it is shorter. With a 15
        // second maximum, 9800 ms gives 9 by integer division, while 20000 ms keeps 15.
        videoDuration = Mp4Utils.getDuration(followVideoPath);
        if (getMaxDuration() * 1000 > videoDuration) {
            setMaxDuration(videoDuration / 1000);
        } else {
            setMaxDuration(getMaxDuration());
        }
        // The controller is created once and reused, but a new edit presenter is attached on every
        // call.
        if (recordController == null) {
            recordController = new RecordPresenterImpl();
            recordController.attachView(this);
        }

        recordListener = new EditPresenterImpl();
        recordListener.attachView(recordEventListener);
        // The surface starts at the current progress, truncated to whole seconds, in milliseconds.
        // It is swapped and attached only for the matching concrete types.
        recorder = recordController.createSurface(followVideo, true, 1000L * (long) progressBar.getProgress(), type);
        if (recorder instanceof FollowVideoBase) {
            ((FollowVideoBase) recorder).swap();
        }
        if (camera instanceof RecordCamera) {
            ((RecordCamera) camera).attachEffect(recorder, followType);
        }
    }

    /**
     * Works only between startRecording and finishSegment, while a temp entry exists.
     */
    public void addDraftTag(String tag) {
        if (draft != null) {
            draft.tags.add(tag);
        }
    }

    public void setMaxDuration(int max) {
        progressBar.setMaxDuration(max);
    }

    public void onRecordTag(String recordTag) {
    }

    public void setDraftTag(String tag) {
        draftTag = tag;
    }

    public void setDraftTitle(String title) {
        draftTitle = title;
    }

    public void setControlsVisible(boolean visible) {
        if (visible) {
            rootView.setVisibility(View.VISIBLE);
        } else {
            rootView.setVisibility(View.GONE);
        }
    }

    public void setFollowHasAudio(boolean hasAudio) {
        followHasAudio = hasAudio;
    }

    /**
     * Keeps the delete button's selected state and the bar's delete tip in step, as the delete
     * click flow expects.
     */
    public void setDeleteSelected(boolean selected) {
        deleteButton.setSelected(selected);
        progressBar.setShowDeleteLastTip(selected);
    }

    /**
     * Switches the control drawables between the starred and plain sets; it skips that step if
     * either button is missing.
     */
    public void setRecordStyle(boolean star) {
        if (recordButton != null) {
            recordButton.setStarred(star);
        }
        if (deleteButton == null || saveButton == null) {
            return;
        }
        if (star) {
            deleteButton.setImageResource(R.drawable.ugc_capture_record_delete_selector_star);
            saveButton.setImageResource(R.drawable.ugc_capture_record_finish_selector_star);
        } else {
            deleteButton.setImageResource(R.drawable.ugc_capture_record_delete_selector);
            saveButton.setImageResource(R.drawable.ugc_capture_record_finish_selector);
        }
    }

    public void setMinDuration(int min) {
        progressBar.setMinDuration(min);
    }

    public void setAutoPublish(boolean aAutoPublish) {
        autoPublish = aAutoPublish;
    }

    @Override
    public EditContract.EditPresenter getEditPresenter() {
        return recordListener;
    }

    /**
     * In follow mode a disable request keeps save enabled while progress is below the maximum, so
     * a tap can still show the too-short tip. The record button always follows the request.
     */
    public void setControlsEnabled(boolean enabled) {
        if (hasFollowVideo() && !enabled) {
            if (progressBar != null && progressBar.getProgress() < progressBar.getMaxDuration()) {
                saveButton.setEnabled(true);
            } else {
                saveButton.setEnabled(enabled);
            }
        } else {
            saveButton.setEnabled(enabled);
        }
        recordButton.setEnabled(enabled);
    }

    /**
     * Reattaches the follow surface so a camera swapped in after startFollowRecording still gets
     * the effect.
     */
    public void setCamera(RecordManager camera) {
        this.camera = camera;

        if (camera instanceof RecordCamera) {
            if (recorder instanceof FollowVideoBase) {
                ((RecordCamera) camera).attachEffect(recorder, followType);
            }
        }
    }

    /**
     * Callbacks for the recording lifecycle. The listener may be null, and every call site checks
     * it.
     */
    public interface RecordStateListener {
        void onRecordStart();

        void onCountdownCancel();

        void onSegmentDeleted();

        void onRecordStop();

        void onRecordPause();

        void onCountdownStart();

        void onRecordFinish();
    }

    RecordStateListener listener;

    public void setStateListener(RecordStateListener listener) {
        this.listener = listener;
    }

    /**
     * Merges the clip list on a background thread behind a progress dialog. running is true from
     * onPreExecute until the result or cancel callback.
     */
    class ConcatTask extends AsyncTask<List<String>, Void, String> {
        final RecordModule recordModule = RecordModule.this;

        /**
         * 视频拼接的进度展示
         */
        MergeProgressDialog loadingDialog;

        private boolean running;
        RecordProgressListener concatCallback;

        public boolean isRunning() {
            return running;
        }

        /**
         * Runs on the main thread before the background work. The dialog is created once per task,
         * and the progress adapter is made before the copy or concat uses it.
         */
        @Override
        protected void onPreExecute() {
            running = true;
            if (loadingDialog == null) {
                loadingDialog = new MergeProgressDialog(BaseActivity.toActivity(activity));
            }
            loadingDialog.show();
            concatCallback = new RecordProgressAdapter(this);
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(List<String>... params) {
            // Diagnostics are collected into a local builder that is discarded afterwards.
            StringBuilder myLog = new StringBuilder();
            return concatPaths(myLog, params);
        }

        @Override
        protected void onPostExecute(String path) {
            running = false;
            super.onPostExecute(path);

            // task canceled, do nothing
            if (isCancelled()) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                return;
            }

            if (concatCallback != null) {
                concatCallback.onStarted();
            }
            publishResult(path);
        }

        /**
         * Saves the draft's follow and music settings again. Only an output path that exists on
         * disk leads to storing it in the draft, the reports and the preview; a null path stops
         * before that.
         */
        private void publishResult(String path) {
            VideoDraftBean bean;
            if (StartDataFactory.getSource() == 2) {
                bean = draftBean;
                if (bean != null) {
                    if (!TextUtils.isEmpty(followVideoPath)) {
                        VideoFollowData videoFollowData = new VideoFollowData();
                        videoFollowData.setAudioType(followHasAudio ? 1 : 0);
                        videoFollowData.setFollowRecordVideoPath(followVideoPath);
                        videoFollowData.setFollowRecordAudioPath(followAudioPath);
                        videoFollowData.setFollowType(followType);
                        videoFollowData.setFollowVid(followVid);
                        draftBean.setFollowData(VideoFollowData.toJson(videoFollowData));
                        draftBean.setMusicData(null);
                        draftBean.setOriginMusicVolume(1.0f);
                    } else {
                        draftBean.setMusicData(null);
                        draftBean.setOriginMusicVolume(1.0f);
                    }
                    DraftManager.getInstance().saveDraft(bean, false);
                }
            } else if (StartDataFactory.getSource() == 1) {
                bean = DraftManager.getInstance().getCurrentDraft();
                if (bean != null) {
                    if (!TextUtils.isEmpty(followVideoPath)) {
                        VideoFollowData videoFollowData = new VideoFollowData();
                        videoFollowData.setAudioType(followHasAudio ? 1 : 0);
                        videoFollowData.setFollowRecordVideoPath(followVideoPath);
                        videoFollowData.setFollowRecordAudioPath(followAudioPath);
                        videoFollowData.setFollowType(followType);
                        videoFollowData.setFollowVid(followVid);
                        bean.setFollowData(VideoFollowData.toJson(videoFollowData));
                        bean.setMusicData(null);
                        bean.setOriginMusicVolume(1.0f);
                    } else {
                        bean.setMusicData(null);
                        bean.setOriginMusicVolume(1.0f);
                    }
                }
                DraftManager.getInstance().saveDraft(bean, false);

            }
            if (!TextUtils.isEmpty(path) && FileUtils3.fileExistsAt(path)) {
                updateButtons();

                DraftManager.getInstance().savePathToDraft(path);

                ApiReporter.reportPublishType(1);

                if (autoPublish) {
                    ApiReporter.reportAutoPublish();
                }
                PublishVideoPreviewActivity.start(activity, path, true);
            }
        }

        /**
         * Only the first argument list is used, and an empty or null list returns null.
         */
        public String concatPaths(StringBuilder sb, List<String>... params) {
            // 获取所有需要拼接的path
            List<String> list = params[0];
            if (list == null || list.size() == 0) {
                if (sb != null) {
                    sb.append("拍摄视频页需要拼接文件列表为空");
                }
                return null;
            }
            // 检查已经存在的视频是不是就是需要的视频 若存在 则直接返回
            if (concatenatedPaths.equals(list)) {
                String outPath = "";
                if (StartDataFactory.getSource() == 2) {
                    if (draftBean != null)
                        outPath = draftBean.getVideoPath();
                } else if (StartDataFactory.getSource() == 1) {
                    if (DraftManager.getInstance().getCurrentDraft() != null) {
                        outPath = DraftManager.getInstance().getCurrentDraft().getVideoPath();
                    }
                }
                if (!TextUtils.isEmpty(outPath) && FileUtils3.fileExistsAt(outPath)) {
                    return outPath;
                }
            }
            boolean success = true;
            String path = CachePaths.getMergeOutputPath();
            // A single clip is copied to the merge output path, creating its parent folder if
            // needed. Any exception leaves the result false and adds a note saying whether the
            // source file still exists.
            if (list.size() == 1) {
                boolean result = false;
                try {
                    if (!TextUtils.isEmpty(path)) {
                        File file = new File(path);
                        if (!file.getParentFile().exists()) { // 如果目录不存在, 创建目录
                            file.getParentFile().mkdirs();
                        }
                    }
                    result = FileUtils3.copyFileWithProgress(list.get(0), path, concatCallback);
                } catch (IOException e) {
                    e.printStackTrace();
                    if (sb != null) {
                        sb.append(e.getMessage());
                    }
                } catch (Exception ex) {
                    if (sb != null) {
                        sb.append(ex.getMessage());
                    }
                }
                if (!result) {
                    success = false;
                    boolean exist = FileUtils3.fileExistsAt(list.get(0));
                    if (sb != null) {
                        sb.append(" 源文件存在 ： ").append(exist).append(" , 拍摄视频页不需要拼接时复制失败 to ").append(path);
                    }
                }
            } else {
                // Two or more clips go to the concat utility, which reports its own success.
                success = VideoConcatUtils.concat(sb, list, path, concatCallback);
            }
            // The merged clips are appended after every run, whether or not it succeeded.
            for (String toAdd : list) {
                concatenatedPaths.add(toAdd);
            }

            // The caller gets the output path only on success and null otherwise.
            return success ? path : null;
        }

        @Override
        protected void onCancelled(String s) {
            // Runs instead of the result callback after a cancel; it clears running and refreshes
            // the buttons.
            running = false;
            super.onCancelled(s);
            updateButtons();
        }

        public void cancelTask() {
            // Passing true lets AsyncTask interrupt the background thread if it is running, and
            // the dialog closes at once.
            cancel(true);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        }
    }
}
