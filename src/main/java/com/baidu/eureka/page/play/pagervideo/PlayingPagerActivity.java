/*
 * Full-screen host for the vertical video pager. A caller goes through start(), which packs the
 * clicked position, source type and celebrity id into the intent. onCreate reads these values
 * back, builds a bare FrameLayout container and adds a PlayingFragment to it. Lifecycle methods
 * are wrapped in Xray trace enter/exit calls.
 */
package com.baidu.eureka.page.play.pagervideo;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.baidu.eureka.R;
import com.baidu.eureka.page.common.base.BaseKsActivity;
import com.baidu.eureka.page.play.pagervideo.data.SourceType;
import com.baidu.eureka.tools.utils.NotchUtils;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class PlayingPagerActivity extends BaseKsActivity {

    private static final String SOURCE_TAG = "source_tag";
    private static final String CLICKED_POSITION = "clicked_position";
    private static final String CELEBRITY_ID = "celebrity_id";

    /**
     * The three extras written here are the ones onCreate reads back under the same keys, and
     * their defaults apply only when the intent is absent.
     */
    public static void start(Context context, int clickedPosition, SourceType sourceType, int celebrityId) {
        Intent intent = new Intent();
        intent.setClass(context, PlayingPagerActivity.class);
        intent.putExtra(SOURCE_TAG, sourceType);
        intent.putExtra(CLICKED_POSITION, clickedPosition);
        intent.putExtra(CELEBRITY_ID, celebrityId);
        context.startActivity(intent);
    }

    @Override
    protected String getPageName() {
        return "playing";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // 从保存的状态恢复时直接关闭页面
            finish();
            // The trace exit must pair with the enter call above, so the early return repeats it
            // before leaving.
            XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
            return;
        }
        // The status bar is made translucent only on KitKat or newer and only when the screen has
        // no notch; in every other case it is painted black.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !NotchUtils.hasNotch(this)) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            StatusBarUtils.setStatusBarTranslucent(this);
        } else {
            setStatusBarColor(R.color.black);
        }
        // These defaults (position 0, celebrity 0, HOME) are kept only when there is no intent at
        // all.
        int position = 0;
        int celebrityId = 0;
        SourceType sourceType = SourceType.HOME;
        Intent intent = getIntent();
        if (intent != null) {
            position = getIntent().getIntExtra(CLICKED_POSITION, 0);
            sourceType = (SourceType) getIntent().getSerializableExtra(SOURCE_TAG);
            celebrityId = getIntent().getIntExtra(CELEBRITY_ID, 0);
        }
        // The container is built in code and given a generated id, because the fragment
        // transaction needs a view id to attach to.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setId(View.generateViewId());
        setContentView(frameLayout);
        if (savedInstanceState == null) {
            // The fragment receives the same three values the launcher passed in; the tag
            // "playingPagerFg" lets it be found later through the fragment manager.
            PlayingFragment playingFragment = PlayingFragment.newInstance(sourceType, position, celebrityId);
            getSupportFragmentManager().beginTransaction().add(
                    frameLayout.getId(), playingFragment, "playingPagerFg").commit();
        }
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }
}
