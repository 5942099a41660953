/*
 * Shows a user's page by putting a UserFragment into a FrameLayout that the activity builds in
 * code. The celebrity id comes in as an intent extra and defaults to 0. The container's view id is
 * saved with the instance state, so on recreation the restored fragment goes back into a view with
 * the same id. The fragment is only added on a fresh start.
 */
package com.baidu.eureka.page.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.eureka.R;
import com.baidu.eureka.page.common.base.BaseKsActivity;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class UserActivity extends BaseKsActivity {

    private final static String CELEBRITY_ID_KEY = "celebrity_id";
    private final static String CONTAINER_ID_KEY = "container_id";
    private int celebrityId = 0;
    private int containerId = View.NO_ID;


    /**
     * Callers open the page through this method so the id is stored under the key that onCreate
     * reads.
     */
    public static void start(Context activity, int celebrityId) {
        Intent intent = new Intent();
        intent.setClass(activity, UserActivity.class);
        intent.putExtra(CELEBRITY_ID_KEY, celebrityId);
        activity.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The tracing enter call and the matching exit call at the end surround the whole body of
        // onCreate.
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);


        getRootView().setBackgroundColor(getResources().getColor(R.color.theme_color));
        StatusBarUtils.setStatusBarColor(this, 0, null);

        if (getIntent() != null) {
            // With no extra, the id stays 0, which is what the fragment then gets.
            celebrityId = getIntent().getIntExtra(CELEBRITY_ID_KEY, 0);
        }

        // The container is made in code. generateViewId gives it a unique id for the fragment
        // transaction to add into; the id is kept across recreation so restored fragments find it.
        FrameLayout frameLayout = new FrameLayout(this);
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt(CONTAINER_ID_KEY, View.NO_ID);
        }
        if (containerId == View.NO_ID) {
            containerId = View.generateViewId();
        }
        frameLayout.setId(containerId);
        setContentView(frameLayout);

        // 具体实现都在UserFragment里集中处理
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(frameLayout.getId(), UserFragment.newInstance(celebrityId, false))
                    .commit();
        }
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the id so onCreate can give the rebuilt container the same id.
        outState.putInt(CONTAINER_ID_KEY, containerId);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected String getPageName() {
        return "other_user";
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }
}
