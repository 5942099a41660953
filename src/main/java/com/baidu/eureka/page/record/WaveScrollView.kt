/*
 * playWave turns milliseconds into a scroll x of time/25, and onScrollChanged turns x back into
 * x*25 ms for the listener, but only while canScroll is set; touches are also ignored unless it is
 * set. pause records each break time, and deleteRecord drops the last one and scrolls back to the
 * one before it, or to 0. deleteSelected is only a flag, which startScroll, cancelDelete and
 * deleteRecord clear.
 */
package com.baidu.eureka.page.record

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView

/**
 * The recorder's timeline: one pixel of scroll stands for 25 ms of recording. It follows the
 * recording while it runs, keeps the pause marks for rollback, and reports a user scroll as a
 * playback position.
 */
class WaveScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {

    interface OnScrollListener {
        fun onDurationChanged(milliSecond: Long)
    }

    private var listener: OnScrollListener? = null
    private var canScroll = false
    private val breakTimes = ArrayList<Long>()
    private var deleteSelected = false

    fun setOnScrollListener(listener: OnScrollListener) {
        this.listener = listener
    }

    fun setCanScroll(canScroll: Boolean) {
        this.canScroll = canScroll
    }

    fun startScroll() {
        deleteSelected = false
    }

    fun playWave(time: Long?) {
        // Integer division drops the remainder: 1030 ms scrolls to x 41, which reads back as 1025
        // ms.
        time?.let { scrollTo((it / MS_PER_PX).toInt(), 0) }
    }

    fun scrollPlayWave(time: Long?) {
        playWave(time)
    }

    fun pause(breakTime: Long?) {
        breakTime?.let { breakTimes.add(it) }
    }

    fun deleteSelected() {
        deleteSelected = true
    }

    fun cancelDelete() {
        deleteSelected = false
    }

    fun deleteRecord() {
        if (breakTimes.isNotEmpty()) {
            breakTimes.removeAt(breakTimes.size - 1)
        }
        deleteSelected = false
        // With breaks at 2000 and 5000, the 5000 is removed and the view scrolls back to x 80,
        // which is 2000 ms.
        playWave(if (breakTimes.isEmpty()) 0L else breakTimes[breakTimes.size - 1])
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = canScroll && super.onTouchEvent(ev)

    /**
     * A scrollTo from playWave also lands here, so a programmatic scroll reports a duration too
     * whenever canScroll is true.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        if (canScroll) {
            listener?.onDurationChanged(l * MS_PER_PX)
        }
    }

    companion object {
        private const val MS_PER_PX = 25L
    }
}
