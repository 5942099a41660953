/*
 * Polls a VideoPlayer on a Handler about once per second and calls a TriggerCallback for each
 * registered trigger type whose condition the current position meets. addTrigger stores a
 * type-to-value pair, creates the handler lazily and starts a tick. Each tick reads the position
 * and duration, dispatches, and schedules the next tick only while triggers remain and the player
 * is playing, so after a pause startTicking must be called again. The handler holds the tracker
 * weakly, and release clears the handler, triggers, callback and player.
 */
package com.baidu.eureka.library.ksplayer.controller;

import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;

import com.baidu.eureka.library.ksplayer.statistics.PlayerStatistics;
import com.baidu.eureka.library.videoview.VideoPlayer;

import java.lang.ref.WeakReference;
import java.util.LinkedList;

/**
 * 播放位置跟踪器（1s 发送一次）
 * 可自定义多个触发条件
 */
public class PlaybackProgressTracker {

	public static final int TYPE_EVERY_TICK = 0;

	public static final int TYPE_NEAR_END_ONCE = 2;

	public static final int TYPE_WHILE_PLAYING = 3;

	public static final int TYPE_NEAR_END_TOGGLE = 4;

	/**
	 * 默认
	 */
	public static final int TYPE_DEFAULT = TYPE_EVERY_TICK;

	private static final int MSG_TICK = 0;

	/**
	 * 触发器
	 */
	private SparseIntArray triggers;

	/**
	 * 视频总时长，毫秒
	 */
	private long duration;

	/**
	 * 是否在最后时刻范围内
	 */
	private boolean inTailWindow;

	private TriggerCallback callback;

	private VideoPlayer player;

	/**
	 * Created by the first addTrigger; until then startTicking does nothing.
	 */
	private ProgressHandler handler;

	public PlaybackProgressTracker(VideoPlayer player, TriggerCallback callback) {
		this.player = player;
		this.callback = callback;
	}

	private long readPosition() {
		long progress = 0L;
		if (null != player) {
			progress = player.getCurrentPosition();
			long duration = player.getDuration();
			// Caches a changed duration and resets the statistics checkpoints to it. The cached
			// duration stays 0 until the player reports a different value.
			if (this.duration != duration) {
				this.duration = duration;
				// 更新检查点
				PlayerStatistics.resetProgressCheckpoints(duration);
			}
		}
		return progress;
	}

	private VideoPlayer getPlayer() {
		return player;
	}

	private SparseIntArray getTriggers() {
		return triggers;
	}

	/**
	 * 释放资源
	 */
	public void release() {
		if (handler != null) {
			handler.removeMessages(MSG_TICK);
			handler = null;
		}
		if (triggers != null) {
			triggers.clear();
		}
		duration = 0L;
		callback = null;
		player = null;
	}

	/**
	 * 开始跟踪
	 */
	public void startTicking() {
		// The hasMessages check keeps a second tick chain from starting.
		if (this.handler != null && !this.handler.hasMessages(MSG_TICK)) {
			this.handler.sendEmptyMessage(MSG_TICK);
		}
	}

	/**
	 * 添加进度触发器
	 * @param type 类型
	 * @param value 参数
	 */
	public void addTrigger(int type, int value) {
		if (null != player) {
			// Cancelling the pending tick and then sending one immediately checks the new trigger
			// at once while keeping a single chain.
			if (null != handler && handler.hasMessages(MSG_TICK)) {
				handler.removeMessages(MSG_TICK);// 停止匀速跟踪
			}
			if (triggers == null) {
				triggers = new SparseIntArray();
			}
			// Adding the same type again overwrites its earlier value.
			triggers.put(type, value);
			if (null == handler) {
				handler = new ProgressHandler(this);
			}
			handler.sendEmptyMessage(MSG_TICK);
		}
	}

	/**
	 * 移除进度触发器
	 * @param type 类型
	 */
	public void removeTrigger(int type) {
		if (null != triggers) {// 只有在触发器存在
			triggers.delete(type);
		}
	}

	/**
	 * 停止跟踪
	 */
	public void stopTicking() {
		// 停止匀速跟踪
		if (null != handler && handler.hasMessages(MSG_TICK)) {
			handler.removeMessages(MSG_TICK);
		}
	}

	/**
	 * 触发回调
	 * @param progress 当前位置，毫秒
	 */
	private void dispatchTriggers(long progress) {
		// Nothing is dispatched until a positive duration has been read.
		if (null == triggers || duration <= 0L || progress < 0L) {
			return;
		}
		int duration = 0, type = 0;
		LinkedList<Integer> offers = null;
		for (int i = 0; i < triggers.size(); i++) {
			if (null == callback) {
				break;
			}
			type = triggers.keyAt(i);
			switch (type) {
				case TYPE_NEAR_END_ONCE:// 接近结尾只发送1次
					duration = triggers.valueAt(i);
					// The value is a tail window in ms. With duration 100000 and value 5000, the
					// trigger fires once progress reaches 95000 and is then removed.
					if (duration > 0 && progress >= this.duration - duration) {
						callback.onTrigger(type, progress, this.duration);
						if (offers == null) {
							offers = new LinkedList<>();
						}
						offers.offer(type);
					}
					break;
				case TYPE_NEAR_END_TOGGLE:// 接近结尾切换发送
					duration = triggers.valueAt(i);
					if (duration > 0) {
						// Fires on every tick inside the window, plus once more on the first tick
						// outside it (for example after a seek back), which inTailWindow records.
						if (progress >= this.duration - duration) {
							callback.onTrigger(type, progress, this.duration);
							inTailWindow = true;
						} else if (inTailWindow) {
							callback.onTrigger(type, progress, this.duration);
							inTailWindow = false;
						}
					}
					break;
				case TYPE_EVERY_TICK:
					callback.onTrigger(type, progress, this.duration);
					break;
				case TYPE_WHILE_PLAYING:
					duration = triggers.valueAt(i);
					// The value only acts as a switch here: 0 or a negative value registers the
					// type without it ever firing.
					if (duration > 0) {
						callback.onTrigger(type, progress, this.duration);
					}
					break;
				default:
					break;
			}
		}

		// Deletion waits until the loop ends so that the indexes stay valid during iteration.
		if (null != offers && offers.size() > 0) {// 清理单次触发器
			for (int n : offers) {
				if (n > 0) {
					triggers.delete(n);
				}
			}
			offers.clear();
		}
	}

	private static class ProgressHandler extends Handler {

		private final WeakReference<PlaybackProgressTracker> trackerRef;

		ProgressHandler(PlaybackProgressTracker tracker) {
			trackerRef = new WeakReference<>(tracker);
		}

		@Override
		public void handleMessage(Message msg) {
			PlaybackProgressTracker tracker = trackerRef.get();
			if (tracker == null) {
				return;
			}
			if (msg.what == MSG_TICK) {
				// Drops any duplicate tick that is still pending, so one chain continues.
				removeMessages(MSG_TICK);

				long progress = tracker.readPosition();
				tracker.dispatchTriggers(progress);

				if (tracker.getTriggers() != null && tracker.getTriggers().size() > 0
						&& tracker.getPlayer() != null
						&& tracker.getPlayer().isPlaying()) {
					Message newMsg = obtainMessage(MSG_TICK);
					// Aligns the next tick to the next whole second of playback position. For
					// example, progress 2350 gives a delay of 650 ms.
					sendMessageDelayed(newMsg, 1000L - progress % 1000L);
				}
			}
		}
	}

	public interface TriggerCallback {

		public void onTrigger(int type, long currentPosition, long duration);
	}
}
