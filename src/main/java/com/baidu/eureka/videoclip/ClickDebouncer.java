/*
 * Tells whether a call comes less than 500 ms after the last accepted one; only calls that pass
 * reset the stored timestamp.
 */
package com.baidu.eureka.videoclip;

import android.os.SystemClock;

public class ClickDebouncer {

	private long lastClickTime = 0;

	public boolean isDoubleClick() {
		boolean isDoubleClick = SystemClock.elapsedRealtime() - lastClickTime < 500;
		if (!isDoubleClick) {
			lastClickTime = SystemClock.elapsedRealtime();
		}
		return isDoubleClick;
	}

}
