/*
 * Starts app-wide services when the process is created: it registers itself for activity lifecycle
 * callbacks, creates the analytics object and runs the configured initializer chain only when a
 * network is available, and always initializes the database. releaseActivity forwards to that
 * analytics object, so it does nothing after an offline start.
 */
package com.baidu.eureka.app;

import com.baidu.eureka.R;
import com.baidu.eureka.common.app.AppInitializer;
import com.baidu.eureka.common.app.BaseApplication;
import com.baidu.eureka.common.db.DatabaseHelper;
import com.baidu.eureka.common.util.NetworkUtil;

public class EurekaApplication extends BaseApplication {

	public static final String TAG = "EurekaApplication";

	private com.e.a.b_2 analytics;

	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(this);

		AppInitializer initializer = new DefaultAppInitializer(this);
		if (NetworkUtil.isNetworkAvailable(this)) {
			analytics = com.e.a.a_2.a(this);
			initializer.init("miaodongbaike",
					"1",
					"YOUR_SECRET_KEY",
					"DOMAIN_ONLINE",
					"YOUR_APP_ID", "YOUR_APP_KEY", 200064)
					.setServiceId("YOUR_SERVICE_ID")
					.enableService()
					.setSdkKey("YOUR_SDK_KEY")
					.enableSdk()
					.commit();

		}
		// 数据库 初始化
		DatabaseHelper.init(getApplicationContext());

	}

	@Override
	public void releaseActivity(Object activity) {
		if (analytics != null) {
			analytics.a(activity);
		}
	}

	@Override
	public int getAppId() {
		// The launcher icon's resource id serves as the app id.
		return R.mipmap.ic_launcher;
	}
}
