/*
 * Context wrapper that returns the audio service from the application context and every other
 * system service from the wrapped context; the activity installs it in attachBaseContext.
 */
package com.baidu.eureka.videoclip;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * 从ApplicationContext获取音频服务的Context包装。
 */
public class AudioContextWrapper extends ContextWrapper {

	public AudioContextWrapper(Context base) {
		super(base);
	}

	/**
	 * @param base 被包装的context
	 * @return 包装后的context
	 */
	public static ContextWrapper wrap(Context base) {
		return new AudioContextWrapper(base);
	}

	@Override public Object getSystemService(String name) {
		if (Context.AUDIO_SERVICE.equals(name)) {
			return getApplicationContext().getSystemService(name);
		}
		return super.getSystemService(name);
	}
}
