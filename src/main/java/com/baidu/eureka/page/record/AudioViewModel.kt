/*
 * Drives the play button for one audio item. It holds observable fields that a layout binds to,
 * and turns each tap into a player call chosen by the current AudioMediaPlayer state. Player
 * callbacks arrive through PlayerEventListener and PlayerProgressListener and update the icon, the
 * loading bar, the progress and the time text. init must run before the first tap, because it sets
 * the file path and listeners and builds this instance's stop pair. A companion list, shared by
 * every instance, holds the pairs of tapped players, and each tap first asks the other registered
 * players to stop.
 */
package com.baidu.eureka.page.record

import android.content.Context
import android.databinding.ObservableField
import android.text.TextUtils
import android.util.Pair
import android.view.View
import com.baidu.eureka.R
import com.baidu.eureka.framework.binding.command.BindingCommand
import com.baidu.eureka.player.AudioMediaPlayer
import com.baidu.eureka.player.TimeFormatter
import java.io.Serializable
import java.util.concurrent.CopyOnWriteArrayList

class AudioViewModel(var context: Context) : Serializable {
    /**
     * Cached duration that getDuration fills when preparation finishes; it stays 0 until then, so
     * a doStop before any prepare formats 0 as the time text.
     */
    var mediaDuration = 0
    var audioName = ObservableField<String>()
    var audioSize = ObservableField<String>()
    var size = ObservableField<Long>()
    var audioTime = ObservableField<String>()
    var path = ObservableField<String>()
    var progress = ObservableField<Int>(0)
    var progressMax = ObservableField<Int>()
    var loadingBarVisible = ObservableField<Int>(View.INVISIBLE)
    var playBtnVisible = ObservableField<Int>(View.VISIBLE)
    var playBtnBg = ObservableField<Int>(R.drawable.local_audio_play_btn)
    /**
     * Bound to the button; each invocation goes through ActionButtonClickCallback to
     * doActionBtnClick.
     */
    var onPlayClick = BindingCommand<Any>(ActionButtonClickCallback(this))

    var mediaPlayer = AudioMediaPlayer()

    internal fun doActionBtnClick() {
        // 停止其它的所有player
        notifyPlayerWillStop()
        // Listed from the first tap until doStop, so only players that may sound are kept.
        sPlayerWillStopListeners.addIfAbsent(mOnPlayerWillStopListenerPair)

        // IDLE, STOP and ERROR all need a fresh prepare, while COMPLETED replays without preparing
        // again; any other state is ignored.
        when (getAudioState()) {
            AudioMediaPlayer.AudioState.IDLE -> doPrepare()
            AudioMediaPlayer.AudioState.PREPARED -> doPlay()
            AudioMediaPlayer.AudioState.PLAY -> doPause()
            AudioMediaPlayer.AudioState.PAUSE -> doReStart()
            AudioMediaPlayer.AudioState.STOP -> doPrepare()
            AudioMediaPlayer.AudioState.ERROR -> doPrepare()
            AudioMediaPlayer.AudioState.COMPLETED -> doPlay()
            else -> Unit
        }
    }

    /**
     * 播放音频完成时，停止播放
     */
    fun audioCompleted() {
        doStop()
    }

    /**
     * 音频暂停时，切换播放按钮背景
     */
    fun audioPaused() {
        playBtnBg.set(R.drawable.local_audio_play_btn)
    }

    /**
     * 音频准备就绪时，显示播放按钮，设置音频时长，开始播放
     */
    fun audioPrepared() {
        loadingBarVisible.set(View.INVISIBLE)
        playBtnVisible.set(View.VISIBLE)
        // getDuration also stores mediaDuration, so it has to run before the next line formats the
        // time text.
        progressMax.set(getDuration())
        audioTime.set(TimeFormatter.formatTime(mediaDuration.toLong()))
        // Playback starts as soon as preparation ends, so a single tap from IDLE leads to playing
        // once onPrepared fires.
        doPlay()
    }

    private fun doPause() {
        mediaPlayer.pause()
        playBtnBg.set(R.drawable.local_audio_play_btn)
    }

    private fun doPlay() {
        mediaPlayer.play()
        playBtnBg.set(R.drawable.local_audio_pause_btn)
    }

    /**
     * The bound path is used only when the player has none yet; with no path at all nothing is
     * prepared and the UI is left unchanged.
     */
    private fun doPrepare() {
        // 初始化播放器，准备播放
        if (TextUtils.isEmpty(mediaPlayer.filePath)) {
            mediaPlayer.setFilePath(path.get())
        }
        if (!TextUtils.isEmpty(mediaPlayer.filePath)) {
            mediaPlayer.prepareAsync()
            progress.set(0)
            // 显示loading
            loadingBarVisible.set(View.VISIBLE)
            playBtnVisible.set(View.INVISIBLE)
            playBtnBg.set(R.drawable.local_audio_play_btn)
        }
    }

    private fun doReStart() {
        mediaPlayer.resume()
        playBtnBg.set(R.drawable.local_audio_pause_btn)
    }

    /**
     * 停止音频播放
     */
    fun doStop() {
        mediaPlayer.stop()
        // Once removed, this player is no longer told to stop by other instances' taps until it is
        // tapped again and re-added.
        sPlayerWillStopListeners.remove(mOnPlayerWillStopListenerPair)
        // Resets the time text to the full duration, not to the last position.
        audioTime.set(TimeFormatter.formatTime(mediaDuration.toLong()))
        loadingBarVisible.set(View.INVISIBLE)
        playBtnVisible.set(View.VISIBLE)
        playBtnBg.set(R.drawable.local_audio_play_btn)

    }

    private fun getAudioState(): AudioMediaPlayer.AudioState = mediaPlayer.state

    /**
     * 获取音频时长
     */
    private fun getDuration(): Int {
        mediaDuration = mediaPlayer.duration
        return mediaDuration
    }

    /**
     * 初始化播放器，设置播放器播放、进度监听
     */
    fun init() {
        // Must run before the first tap so that player callbacks reach this instance and the stop
        // pair exists for registration.
        mediaPlayer.setFilePath(path.get())
        mediaPlayer.setListener(PlayerEventListener(this))
        mediaPlayer.setProgressListener(PlayerProgressListener(this))
        setPlayerWillStopListener(PlayerWillStopHandler(this))
    }

    /**
     * Does nothing before init creates the pair or when the id is not positive; otherwise it calls
     * onPlayerWillStop on every other registered pair, which for PlayerWillStopHandler means
     * doStop.
     */
    private fun notifyPlayerWillStop() {
        mOnPlayerWillStopListenerPair?.let {
            if (it.first > 0) {
                // 停止掉其它的所有的 player
                sPlayerWillStopListeners.forEach {
                    // Entries are matched by id, so this instance's own entry is skipped.
                    if (it?.second != null && it.first != mOnPlayerWillStopListenerPair!!.first) {
                        it.second?.onPlayerWillStop()
                    }
                }
            }
        }
    }

    /**
     * 设置监听器
     * @param listener 用于停止播放
     */
    private fun setPlayerWillStopListener(listener: OnPlayerWillStopListener) {
        if (sPlayerWillStopListeners != null) {
            // The player's hashCode becomes the id that notifyPlayerWillStop compares.
            val playerId = mediaPlayer.hashCode()
            mOnPlayerWillStopListenerPair = Pair(playerId, listener)
        }
    }

    interface OnPlayerWillStopListener {
        fun onPlayerWillStop()
    }


    /**
     * Null until init; addIfAbsent and remove compare by equality, so both use this same Pair.
     */
    private var mOnPlayerWillStopListenerPair: Pair<Int, OnPlayerWillStopListener>? =
        null

    companion object {
        /**
         * Shared by all AudioViewModel instances. Iteration works on a snapshot, so adds and removes
         * made during a broadcast do not disturb it.
         */
        private val sPlayerWillStopListeners =
            CopyOnWriteArrayList<Pair<Int, OnPlayerWillStopListener>?>()
    }

}
