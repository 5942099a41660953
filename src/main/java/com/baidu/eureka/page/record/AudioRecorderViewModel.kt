/*
 * Drives a segmented voice-recording screen. The view's buttons and scroll position call in here
 * to start, pause, resume or stop RecordManager, while a 25 ms main-thread tick in run() advances
 * the elapsed time, the time label and the length tips. Each start and each pause pushes the
 * elapsed time onto breakTimeList, so the rollback button can drop the newest segment and rewind
 * the clock. Playback merges the segments into a temporary WAV and plays it through
 * AudioMediaPlayer; ObservableFields and the one-shot events in uc tell the view what to enable.
 * init must run before any other call because it sets the lifecycle and configures the recorder.
 */
package com.baidu.eureka.page.record

import android.app.Application
import android.arch.lifecycle.Lifecycle
import android.databinding.ObservableField
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextUtils
import android.view.View
import com.baidu.eureka.R
import com.baidu.eureka.conf.Constants
import com.baidu.eureka.framework.base.BaseModel
import com.baidu.eureka.framework.base.ToolbarViewModel
import com.baidu.eureka.framework.binding.command.BindingAction
import com.baidu.eureka.framework.binding.command.BindingCommand
import com.baidu.eureka.event.SingleLiveEvent
import com.baidu.eureka.page.publish.CommonPublishFragment
import com.baidu.eureka.player.AudioMediaPlayer
import com.baidu.eureka.facade.RecordManager
import com.baidu.eureka.recorder.recorder.RecordConfig
import com.baidu.eureka.recorder.recorder.RecordHelper
import com.baidu.eureka.recorder.recorder.listener.RecordDataListener
import com.baidu.eureka.recorder.recorder.listener.RecordResultListener
import com.baidu.eureka.recorder.recorder.listener.RecordStateListener
import com.baidu.eureka.facade.util.RecordStorage
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Acts as its own Runnable, so the same instance can be posted to and removed from mHandler for
 * the time tick.
 */
class AudioRecorderViewModel(application: Application) : ToolbarViewModel<BaseModel>(application), Runnable {
    /**
     * Recording-length bands chosen in run(). They are parcelled by constant name, so
     * createFromParcel returns the same constant through valueOf.
     */
    enum class RecordType : Parcelable {
        MIN,
        NORMAL,
        MAX_BEFORE,
        MAX;

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<RecordType> {
            override fun createFromParcel(parcel: Parcel): RecordType {
                return valueOf(parcel.readString())
            }

            override fun newArray(size: Int): Array<RecordType?> {
                return arrayOfNulls(size)
            }
        }
    }

    //请求录音权限回调
    var recordClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            checkPermissions()
        }

    })

    //播放录音回调
    var playClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            doPlayClick()
        }

    })

    //停止录音回调
    var stopClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            // Set before stopping so the result callback knows this stop should open the publish
            // screen; doFinish stops without setting it.
            recordCompleted = true
            doRecordStop()

        }

    })

    //回撤录音
    var rollBackClick = BindingCommand<Any>(object : BindingAction {
        override fun call() {
            doRollBack()

        }

    })

    /**
     * True only while audio is being captured; isPause is true from a pause until the next resume.
     * Both are false before the first start and after a stop, and doStartAction reads them to
     * choose pause, resume or start.
     */
    private var isStart: Boolean = false

    /**
     * Elapsed recording time in ms, advanced in 25 ms steps by run() and rewound by rollback.
     */
    private var recordingTime: Long = 0

    private var isPause = false


    private val recordManager = RecordManager.getInstance()

    /**
     * Playback seek target in ms, set by scrolling; doAudioPlay seeks to it once and then clears
     * it.
     */
    var mediaProgress = 0

    /**
     * Latest input volume percentage reported by the recorder; the view reads it directly.
     */
    var soundSize = 0


    /**
     * Set by init; the player is added as its observer, so init must come before any playback.
     */
    private lateinit var lifecycle: Lifecycle

    //当前mediaPlayer对象
    private val mediaPlayer = AudioMediaPlayer()

    private var audioPath: String? = null

    var audioPlayBtn = ObservableField(R.drawable.audio_play_btn)

    var audioLoadingVisible = ObservableField(View.INVISIBLE)

    var audioPlayBtnVisible = ObservableField(View.VISIBLE)

    //音频播放按钮可否点击
    var audioPlayClickable = ObservableField(false)

    var audioPlayAlpha = ObservableField(0.3f)

    //录音播放按钮
    var recorderBtn = ObservableField(R.drawable.audio_record_play_btn)

    var confirmAlpha = ObservableField(1.0f)

    var confirmClickable = ObservableField(true)

    var recordAlpha = ObservableField(1.0f)

    var recordClickable = ObservableField(true)

    //确认按钮是否显示
    var confirmBtnVisible = ObservableField(View.GONE)

    var rollbackBtnBg = ObservableField(R.drawable.recorder_rollback)

    var rollbackAlpha = ObservableField(1.0f)

    var rollbackClickable = ObservableField<Boolean>(true)
    //是否显示回撤按钮
    var rollbackBtnVisible = ObservableField(View.GONE)

    var recordTips = ObservableField(
        getApplication<Application>().getString(
            R.string.recorder_tips_time_min,
            (MIN_RECORD_TIME / 1000).toInt()
        )
    )

    /**
     * Shows 00:00.000 at construction, because recordingTime is already 0 when this field
     * initialises.
     */
    var audioTime = ObservableField<String>(timeFormat(this.recordingTime))

    /**
     * True after the first rollback tap, while the last segment is marked. A second tap deletes
     * it, and back, resume or closeDeleteModel cancel it.
     */
    private var isDeleting = false

    /**
     * Set whenever the segments change, so the next play request rebuilds the merged temp file;
     * cleared once playback is prepared or started.
     */
    private var recordChanged = false

    private var recordCompleted = false

    /**
     * Merged temp WAV used for playback; deleted on each rebuild and on finish.
     */
    private var playPath: String? = null

    /**
     * Elapsed times at the start and at each pause. Example: start at 0, pause at 12000, resume,
     * pause at 20000 gives [0, 12000, 20000]; rollback removes 20000 and rewinds recordingTime to
     * 12000.
     */
    private var breakTimeList = ArrayList<Long>()

    /**
     * Created without a looper argument, so it posts to the looper of the thread that builds this
     * ViewModel.
     */
    private val mHandler = Handler()//计时滚动handler

    var uc = UIChangeObservable()

    fun initToolbar() {
        // 初始化标题
        setTitleText(getString(R.string.audio_record_title))
        // 初始化导航栏按钮
        leftIconRes.set(R.drawable.ic_close)
    }

    override fun onDestroy() {
        super.onDestroy()
        doFinish()
    }

    /**
     * Removes the recorder temp files and the merged playback file, then stops. It does not set
     * recordCompleted itself, so closing this way doesn't request publishing.
     */
    fun doFinish() {
        deleteTempFiles()//删除录音临时文件
        deleteTempAudioFile(playPath)
        doRecordStop()
        finish()
    }

    /**
     * The single record button toggles. While recording it pauses; otherwise it resumes a paused
     * recording or starts a new one, and then hides rollback and disables playback.
     */
    fun doStartAction() {
        if (isStart) {
            doRecordPause()
        } else {
            if (isPause) {
                doRecordResume()
            } else {
                doRecordStart()
            }

            closeDeleteModel()
            closeAudioPlayModel()
        }
        // Recomputed after either branch because scrolling depends on the new pause state.
        checkScrollStates()
    }

    override fun onPause() {
        super.onPause()
        // Capture is paused rather than stopped when the screen leaves the foreground, so it can
        // be resumed.
        if (recordManager.state == RecordHelper.RecordState.RECORDING) {
            doRecordPause()
        }
    }

    override fun onBackPressed() {
        // Back first clears a pending rollback selection instead of leaving the screen.
        if (isDeleting) {
            doRecordSelectedCancel()
        } else {
            uc.backEvent.sendNull()
        }
    }

    override fun backBtnOnClick() {
        onBackPressed()
    }

    fun setProgress(scrollX: Int) {
        // Same condition as checkScrollStates: seeking applies only while paused, with no rollback
        // selected and the player not playing.
        if (isPause && !isDeleting && getAudioState() != AudioMediaPlayer.AudioState.PLAY) {
            // 精度为25ms ,调整录播放进度
            mediaProgress = scrollX * 25
            // Each scroll unit is 25 ms, e.g. scrollX 40 gives 1000 ms. The result is clamped to
            // 0..recordingTime, so with a 12000 ms recording scrollX 600 caps at 12000.
            if (mediaProgress < 0) {
                mediaProgress = 0
            } else if (mediaProgress > recordingTime) {
                mediaProgress = recordingTime.toInt()
            }

            mediaPlayer.seekTo(mediaProgress)

            audioTime.set(timeFormat(mediaProgress.toLong()))
        }
    }

    /**
     * Runs on mHandler every 25 ms while recording, publishing the current time and then picking a
     * band. Below 10000 ms gives MIN, up to 540000 ms NORMAL, 540001 to 599999 ms MAX_BEFORE, and
     * 600000 ms or more MAX.
     */
    override fun run() {
        audioTime.set(timeFormat(recordingTime))

        uc.recordingTimeEvent.setValue(recordingTime)

        if (recordingTime < MIN_RECORD_TIME) {
            //低于最短录音时长提醒
            setRecorderState(RecordType.MIN)
        } else if (recordingTime > MAX_RECORD_TIME - 60000 && recordingTime < MAX_RECORD_TIME) {
            setRecorderState(RecordType.MAX_BEFORE)
        } else if (recordingTime >= MAX_RECORD_TIME) {
            setRecorderState(RecordType.MAX)
        } else {
            setRecorderState(RecordType.NORMAL)
        }

        // Reschedules only below the cap, so reaching MAX_RECORD_TIME ends the tick. The time
        // shown this tick is the value before the 25 ms increment.
        if (recordingTime < MAX_RECORD_TIME) {
            var now = SystemClock.uptimeMillis()
            // Aligns the next tick to a 25 ms boundary of uptime, e.g. now 1013 gives next 1025,
            // and now 1025 gives 1050.
            val next = now + (25 - now % 25)//精度为25ms
            mHandler.postAtTime(this, next)
            recordingTime += 25
        }
    }

    /**
     * Treats the length as ms since the epoch and formats in UTC, so no zone offset is added;
     * 75250 becomes 01:15.250. Minutes would wrap after 59, which the 10-minute cap never reaches.
     */
    private fun timeFormat(length: Long): String {
        val date = Date(length)
        val format = SimpleDateFormat("mm:ss.SSS")
        format.timeZone = TimeZone.getTimeZone("UTC")

        return format.format(date)
    }

    private fun setRecorderState(state: RecordType) {
        when (state) {
            RecordType.MIN -> {
                recordTips.set(
                    getApplication<Application>().getString(
                        R.string.recorder_tips_time_min,
                        (MIN_RECORD_TIME / 1000).toInt()
                    )
                )
            }
            // MAX_BEFORE and MAX leave the confirm button as NORMAL set it, since the time has
            // already passed the NORMAL band.
            RecordType.NORMAL -> {
                recordTips.set("")
                openConfirmModel()
            }
            RecordType.MAX_BEFORE -> {
                recordTips.set(
                    getApplication<Application>().getString(
                        R.string.recorder_tips_time_max,
                        (MAX_RECORD_TIME / 1000).toInt()
                    )
                )
            }
            // Reached from run, so pausing here also removes further ticks. Recording stays
            // disabled because openRecordModel won't re-enable it at the cap.
            RecordType.MAX -> {
                doRecordPause()
                closeRecordModel()
            }
        }
    }

    /**
     * Hands the recorded file URI, the AUDIO publish type and the duration in ms to a
     * CommonPublishFragment container.
     */
    private fun startPublishFragment(uri: String, duration: Int) {
        Bundle().apply {
            putString(CommonPublishFragment.ARG_URI, uri)
            putParcelable(CommonPublishFragment.ARG_PUBLISH_TYPE, CommonPublishFragment.PublishType.AUDIO)
            putInt(CommonPublishFragment.ARG_PUBLISH_DURATION, duration)
            startContainerActivity(CommonPublishFragment::class.java.canonicalName, this)
        }
    }

    /**
     * Ignores null or empty paths and missing files; the delete result is not checked.
     */
    private fun deleteTempAudioFile(path: String?) {
        if (!TextUtils.isEmpty(path)) {
            val temp = File(path)
            if (temp.exists()) {
                temp.delete()
            }
        }
    }

    /**
     * Order matters: the directory is cleared before the recorder is pointed at it, and lifecycle
     * must be set before initAudioMediaPlayer adds the player as an observer.
     */
    fun init(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle

        resetRecordDirectory()
        initRecord()//相关数据初始化
        initAudioMediaPlayer()//播放器初始化
        initToolbar()
    }

    private fun doRecordPause() {
        isPause = true
        isStart = false
        recorderBtn.set(R.drawable.audio_record_play_btn)
        recordManager.pause()
        cancelAutoScroll()
        // Records where this segment ended, so rollback can rewind to it.
        addBreakTime()
        uc.recordPauseEvent.setValue(recordingTime)

        // Pausing is the point where rollback and playback become available.
        openDeleteModel()
        openAudioPlayModel()
    }

    /**
     * Unlike doRecordStart it adds no break time, because the segment boundary was already
     * recorded at the pause.
     */
    private fun doRecordResume() {
        isPause = false
        isStart = true
        recordManager.resume()
        recorderBtn.set(R.drawable.audio_record_pause_btn)
        startAutoScrolling()
        uc.recordResumeEvent.sendNull()
        // 取消回撤
        doRecordSelectedCancel()
        recordChanged = true
    }

    private fun doRecordSelected() {
        rollbackBtnBg.set(R.drawable.recorder_rollback_select)
        uc.rollbackSelectEvent.sendNull()
    }

    private fun doRecordSelectedCancel() {
        rollbackBtnBg.set(R.drawable.recorder_rollback)
        uc.rollbackCancelEvent.sendNull()
        isDeleting = false
    }

    private fun doRecordStart() {
        isPause = false
        isStart = true
        recordManager.start()
        recorderBtn.set(R.drawable.audio_record_pause_btn)
        // Adds the starting time (0 for a fresh recording) as the first boundary; rollback rewinds
        // to it once the last segment is removed.
        addBreakTime()
        uc.recordResumeEvent.sendNull()
        doRecordSelectedCancel()
        startAutoScrolling()
        recordChanged = true
    }

    private fun doRecordStop() {
        isPause = false
        isStart = false
        isDeleting = false
        recorderBtn.set(R.drawable.audio_record_play_btn)
        // Skips stop when the recorder is already stopped, so repeated stop paths don't call stop
        // twice.
        if (recordManager.state != RecordHelper.RecordState.STOP)
            recordManager.stop()
        cancelAutoScroll()
        uc.stopEvent.sendNull()
    }

    /**
     * Two-step delete: the first tap only highlights the rollback button, and the second removes
     * the last segment. With no segment files it does nothing.
     */
    private fun doRollBack() {
        if (recordManager.getRecordFiles() != null) {
            if (recordManager.getRecordFiles().size > 0) {
                if (!isDeleting) {
                    doRecordSelected()
                    isDeleting = true
                } else {
                    doRecordDelete()
                    isDeleting = false
                }
            }
        }
    }

    /**
     * Removing the last boundary sets recordingTime to the end of the previous segment before
     * files are deleted and the UI is refreshed.
     */
    private fun doRecordDelete() {
        rollbackBtnBg.set(R.drawable.recorder_rollback)
        //设置回撤时间
        removeBreakTime()

        recordManager.deleteRecords()//删除文件

        // With no segments left, nothing can be rolled back or played.
        if (recordManager.getRecordFiles().size == 0) {
            closeDeleteModel()
            closeAudioPlayModel()
        }

        // Confirm hides again if the remaining length drops under 10000 ms.
        if (recordingTime < MIN_RECORD_TIME) {
            closeConfirmModel()
        }

        doAudioStop()
        audioTime.set(timeFormat(recordingTime))

        uc.discardEvent.sendNull()
        // Marks the merged playback file as stale.
        recordChanged = true
    }

    /**
     * Re-enables record (unless at the cap), rollback and confirm after playback pauses or stops.
     */
    private fun openRecordToolsModel() {
        openRecordModel()
        rollbackAlpha.set(1.0f)
        rollbackClickable.set(true)
        confirmAlpha.set(1.0f)
        confirmClickable.set(true)
    }

    private fun openConfirmModel() {
        confirmBtnVisible.set(View.VISIBLE)//显示确认按钮
    }

    private fun closeConfirmModel() {
        confirmBtnVisible.set(View.GONE)//隐藏确认按钮
    }

    private fun openRecordModel() {
        if (recordingTime < MAX_RECORD_TIME) {
            recordAlpha.set(1.0f)
            recordClickable.set(true)
        }
    }

    private fun openDeleteModel() {
        rollbackBtnVisible.set(View.VISIBLE)//显示回撤按钮
    }

    private fun closeDeleteModel() {
        rollbackBtnVisible.set(View.GONE)//隐藏回撤按钮
        this.isDeleting = false//删除取消
    }

    private fun closeRecordModel() {
        recordAlpha.set(0.3f)
        recordClickable.set(false)
    }

    private fun openAudioPlayModel() {
        audioPlayClickable.set(true)
        audioPlayAlpha.set(1.0f)
        audioPlayBtn.set(R.drawable.audio_play_btn)
    }

    private fun closeAudioPlayModel() {
        audioPlayClickable.set(false)
        audioPlayAlpha.set(0.3f)
        audioPlayBtn.set(R.drawable.audio_play_btn)
        // Also stops playback, which re-enables the record tools through doAudioStop.
        doAudioStop()
    }

    private fun cancelAutoScroll() {
        mHandler.removeCallbacks(this)
    }

    private fun startAutoScrolling() {
        // Posts run at once; run then reschedules itself.
        mHandler.post(this)
    }

    private fun addBreakTime() {
        breakTimeList.add(this.recordingTime)
    }

    private fun removeBreakTime() {
        // Drops the newest boundary and rewinds to the one before it.
        breakTimeList.removeAt(breakTimeList.size - 1)
        this.recordingTime = breakTimeList[breakTimeList.size - 1]
    }

    private fun resetRecordDirectory() {
        RecordStorage.clearDirectory(recordDirectory)
    }

    private fun deleteTempFiles() {
        recordManager.deleteTempFiles()
    }

    private fun checkPermissions() {
        uc.checkPermissionEvent.sendNull()
    }

    /**
     * Reached through the player's onPrepared after prepareAsync. It shows the full merged
     * duration, then starts playback.
     */
    private fun audioPrepared() {
        audioTime.set(timeFormat(mediaPlayer.duration.toLong()))
        doAudioPlay()
    }

    private fun doAudioPause() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause()
        }

        audioPlayBtn.set(R.drawable.audio_play_btn)
        openRecordToolsModel()
        checkScrollStates()
    }

    private fun doAudioPlay() {
        if (!TextUtils.isEmpty(mediaPlayer.getFilePath())) {
            // Seeks only to a scroll position inside the recording; position 0 needs no seek.
            if (mediaProgress != 0 && mediaProgress < recordingTime) {
                mediaPlayer.seekTo(mediaProgress)
            }
            // Cleared so a later play continues from wherever the player is.
            mediaProgress = 0

            mediaPlayer.play()

            audioPlayBtn.set(R.drawable.audio_pause_btn)
            audioPlayBtnVisible.set(View.VISIBLE)
            audioLoadingVisible.set(View.INVISIBLE)

            // 设置播放过程中Button不能点击
            closeRecordToolsModel()

            recordChanged = false
        }
        checkScrollStates()
    }

    /**
     * Rebuilds the merged file only when the segments changed, then prepares asynchronously;
     * playback follows in audioPrepared. While loading, the play button gives way to the loading
     * indicator and the record tools are disabled.
     */
    private fun doAudioPrepare() {
        if (recordChanged)
            buildTempAudioFile()

        if (!TextUtils.isEmpty(playPath)) {
            mediaPlayer.setFilePath(playPath)

            mediaPlayer.prepareAsync()
            audioPlayBtnVisible.set(View.INVISIBLE)
            audioLoadingVisible.set(View.VISIBLE)
            // 设置准备过程中Button不能点击
            closeRecordToolsModel()
            recordChanged = false
        }
    }

    private fun doAudioResume() {
        mediaPlayer.resume()
        audioPlayBtn.set(R.drawable.audio_pause_btn)
        // 设置播放过程中Button不能点击
        closeRecordToolsModel()
        checkScrollStates()
    }

    /**
     * Shared by completion, errors, deletes and closing playback: it clears the seek target, stops
     * the player and re-enables the record tools.
     */
    private fun doAudioStop() {
        mediaProgress = 0
        mediaPlayer.stop()
        audioPlayBtn.set(R.drawable.audio_play_btn)
        openRecordToolsModel()
        checkScrollStates()
    }

    private fun getAudioState(): AudioMediaPlayer.AudioState {
        return mediaPlayer.state
    }

    private fun initAudioMediaPlayer() {
        lifecycle.addObserver(mediaPlayer)
        // Player callbacks map onto the same handlers the buttons use, and onStopped is handled
        // like a pause.
        mediaPlayer.setListener(object : AudioMediaPlayer.PlayerListener {
            override fun onPrepared() = audioPrepared()

            override fun onCompleted() = doAudioStop()

            override fun onError() = doAudioStop()

            override fun onStopped() = doAudioPause()
        })
        // During playback, progress updates the time label and moves the view through seekEvent.
        mediaPlayer.setProgressListener { current ->
            audioTime.set(timeFormat(current.toLong()))
            uc.seekEvent.setValue(current.toLong())
        }
    }

    private fun initRecord() {
        recordManager.init(Constants.DIR_AUDIO, false)

        // Segments are written as WAV into recordDirectory so they can be merged for playback.
        recordManager.setRecordFormat(RecordConfig.RecordFormat.WAV)

        recordManager.setOutputDir(recordDirectory)

        initRecordEvent()
    }

    /**
     * Places the file in the recording directory; the name has one-second resolution.
     */
    private fun getPlayTempFilePath(): String {
        val directory = recordDirectory
        RecordStorage.getDirectory(directory)
        // 生成录音文件名称
        val tmpName = String.format(
            Locale.getDefault(),
            "record_tmp_%s",
            RecordStorage.formatDate(SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.SIMPLIFIED_CHINESE))
        )

        // Joins directory and name with no separator, so recordDirectory must already end with one
        // for the file to sit inside it.
        return String.format(
            Locale.getDefault(),
            "%s%s.wav",
            directory,
            tmpName
        )
    }

    /**
     * Deletes the previous merged file, then merges every current segment, in the order
     * getRecordFiles returns them, into a new timestamped WAV stored in playPath.
     */
    private fun buildTempAudioFile(): String? {
        if (!TextUtils.isEmpty(playPath)) {
            deleteTempAudioFile(playPath)
        }

        val path = getPlayTempFilePath()
        playPath = path
        val tempFile = File(path)

        // 合并录音片段
        recordManager.mergeFiles(tempFile, recordManager.getRecordFiles())

        recordManager.removeFile(tempFile)

        return playPath
    }

    private fun doPlayClick() {
        // The play button as a state machine: IDLE, STOP, ERROR and COMPLETED prepare again
        // (rebuilding the file if needed), PREPARED plays, PLAY pauses and PAUSE resumes. Other
        // states are ignored.
        when (getAudioState()) {
            AudioMediaPlayer.AudioState.IDLE -> {
                doAudioPrepare()
            }

            AudioMediaPlayer.AudioState.PREPARED -> {
                doAudioPlay()
            }

            AudioMediaPlayer.AudioState.PLAY -> {
                doAudioPause()
            }

            AudioMediaPlayer.AudioState.PAUSE -> {
                doAudioResume()
            }

            AudioMediaPlayer.AudioState.STOP -> {
                doAudioPrepare()
            }

            AudioMediaPlayer.AudioState.ERROR -> {
                doAudioPrepare()
            }

            AudioMediaPlayer.AudioState.COMPLETED -> {
                doAudioPrepare()
            }

            else -> {
            }
        }
    }

    private fun closeRecordToolsModel() {
        closeRecordModel()
        rollbackAlpha.set(0.3f)
        rollbackClickable.set(false)
        confirmAlpha.set(0.3f)
        confirmClickable.set(false)
    }

    private fun checkScrollStates() {
        // Scrolling (seeking) is allowed only while recording is paused, no rollback is selected
        // and the player is not playing.
        if (isPause && !isDeleting && getAudioState() != AudioMediaPlayer.AudioState.PLAY) {
            setScrollable(true)
        } else {
            setScrollable(false)
        }
    }

    private fun setScrollable(able: Boolean) {
        uc.scrollableEvent.setValue(able)
    }

    private fun initRecordEvent() {
        //录音状态监听
        recordManager.setOnStateListener(object : RecordStateListener {
            override fun onStateChange(state: RecordHelper.RecordState?) {
                // Any recorder state change can alter scrollability, so it is recomputed here.
                checkScrollStates()

            }

            override fun onError(error: String?) {

            }
        })

        //录音数据监听
        recordManager.setOnRecordListener(object : RecordDataListener {
            override fun onVolumeDB(db: Int) {

            }

            override fun onVolumePercent(volume: Int) {
                soundSize = volume
            }

            override fun onData(data: ByteArray?) {
                // Raw audio chunks are forwarded to the view as they arrive.
                uc.audioDataEvent.setValue(data)
            }

        })

        //录音结果监听
        recordManager.setOnResultListener(object : RecordResultListener {
            override fun onResult(result: File?) {
                audioPath = result?.absolutePath
                val path = audioPath
                // Publishes only when the stop came from stopClick. The flag is cleared first, so
                // one click opens the publish screen at most once, with recordingTime in ms as the
                // duration.
                if (recordCompleted && path != null) {
                    recordCompleted = false
                    startPublishFragment(path, recordingTime.toInt())
                }
            }
        })
    }

    companion object {
        /**
         * 10 s, also shown in the MIN tip as whole seconds.
         */
        const val MIN_RECORD_TIME = (10000).toLong()

        /**
         * 10 minutes; the MAX_BEFORE warning covers the last 60 s before it.
         */
        const val MAX_RECORD_TIME = (60000 * 10).toLong()

        /**
         * Resolved once, when the companion is first used; the !! throws if no directory is
         * returned.
         */
        val recordDirectory: String = RecordStorage.getDirectory(Constants.DIR_AUDIO)!!

    }

    /**
     * One-shot events the view observes for actions that bindings don't carry: back, permission
     * checks, scrolling, waveform data, timing, seeking and rollback.
     */
    inner class UIChangeObservable {
        //返回监听
        var backEvent: SingleLiveEvent<Any> = SingleLiveEvent()
        //录音权限检查
        var checkPermissionEvent: SingleLiveEvent<Any> = SingleLiveEvent()
        //滚动是否可用
        var scrollableEvent: SingleLiveEvent<Boolean> = SingleLiveEvent()
        //录音数据监听
        var audioDataEvent: SingleLiveEvent<ByteArray> = SingleLiveEvent()
        //录音总时长
        var recordingTimeEvent: SingleLiveEvent<Long> = SingleLiveEvent()
        //进度条监听事件
        var seekEvent: SingleLiveEvent<Long> = SingleLiveEvent()
        //开始或继续录制
        var recordResumeEvent: SingleLiveEvent<Any> = SingleLiveEvent()
        //暂停录制
        var recordPauseEvent: SingleLiveEvent<Long> = SingleLiveEvent()
        //选中回撤
        var rollbackSelectEvent: SingleLiveEvent<Any> = SingleLiveEvent()
        //取消回撤
        var rollbackCancelEvent: SingleLiveEvent<Any> = SingleLiveEvent()
        //删除录音片段
        var discardEvent: SingleLiveEvent<Any> = SingleLiveEvent()
        //停止录制
        var stopEvent: SingleLiveEvent<Any> = SingleLiveEvent()
    }

}
