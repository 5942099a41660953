/*
 * An about screen that shows the app version in two labels and starts a manual update check on
 * request. AboutActivity_ViewBinding assigns the @BindView fields and routes the update button's
 * click to onUpdateClick. onCreate fills the labels and creates the AppUpdater that the click
 * handler uses.
 */
package com.baidu.eureka.page.user.setting;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.eureka.R;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.page.common.base.BaseKsActivity;
import com.baidu.eureka.update.AppUpdater;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class AboutActivity extends BaseKsActivity {

    @BindView(R.id.about_title_version)
    TextView mTitleVersion;
    @BindView(R.id.about_appversion)
    TextView mAppVersion;

    private AppUpdater updateChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Xray enter and exit calls bracket the method body for tracing and must stay paired.
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle("关于");
        // The label reads as the string resource followed by the version name. The title puts "v"
        // and the version first, then the resource text.
        mAppVersion.setText(getString(R.string.about_app_version) + AppConfig.VERSION_NAME);
        mTitleVersion.setText("v" + AppConfig.VERSION_NAME + getString(R.string.about_title_version));
        updateChecker = new AppUpdater();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @OnClick(R.id.about_update_app)
    public void onUpdateClick() {
        // The check runs only once onCreate has created the updater.
        if (updateChecker != null) {
            updateChecker.checkForUpdate(this, false, true, null);
        }
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected String getPageName() {
        return "about";
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }
}
