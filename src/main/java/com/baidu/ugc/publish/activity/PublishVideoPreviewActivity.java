/*
 * Shows a saved video full screen in a looping player and, when opened from a draft, offers a next
 * button that hands the video path to the SDK's capture callback. The path and draft flag arrive
 * as intent extras written by start and read in handleIntent. initViews relies on fromDraft
 * already being read, and initData and initListeners rely on previewView already being found.
 * Playback position is saved in onStop and restored the next time the player reports it is
 * prepared.
 */
package com.baidu.ugc.publish.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.baidu.ugc.R;
import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.draft2.DraftManager;
import com.baidu.ugc.tools.display.DisplayUtils;
import com.baidu.ugc.ui.activity.BaseActivity;
import com.baidu.ugc.ui.widget.ClipVideoView;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class PublishVideoPreviewActivity extends BaseActivity {

    private static final String TAG = "PublishVideoPreviewTag";

    /**
     * Intent extra keys written by start and read by handleIntent.
     */
    public static final String EXTRA_PATH = "publish_preview_path";

    public static final String EXTRA_FROM = "publish_preview_from";

    private ClipVideoView previewView;

    private ImageView backButton;
    private View nextButton;

    private String videoPath;
    /**
     * Playback position in milliseconds captured in onStop and used as the seek target when the
     * player prepares again.
     */
    private int savedPosition;
    /**
     * False until the first onPrepared, so the first preparation plays from the start and later
     * ones resume at savedPosition.
     */
    private boolean prepared;

    private boolean fromDraft;

    @Override
    protected void handleIntent(Intent intent) {
        if (intent != null) {
            videoPath = intent.getStringExtra(EXTRA_PATH);
            fromDraft = intent.getBooleanExtra(EXTRA_FROM, false);
        }

        // A missing or empty path shows a toast and finishes the activity.
        if (TextUtils.isEmpty(videoPath)) {
            Toast.makeText(this, R.string.video_not_found, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void initData() {
        if (videoPath != null) {
            // The cast requires the view's parent to be a RelativeLayout; the view is first sized
            // to the full screen.
            RelativeLayout.LayoutParams vlp = (RelativeLayout.LayoutParams) previewView.getLayoutParams();
            vlp.height = DisplayUtils.getScreenHeight(this);
            vlp.width = DisplayUtils.getScreenWidth(this);
            previewView.setLayoutParams(vlp);

            previewView.setVideoPath(videoPath);
        }
        // Page title used for statistics by the base activity.
        statPageTitle = "video_publish_preview";
    }

    @Override
    protected void initListeners() {
        previewView.setOnPreparedListener(mp -> {
            if (UgcSdk.isDEBUG()) {
                Log.d(TAG, "播放器 onPrepared");
            }
            // Only portrait video is refitted; e.g. 720x1280 gives a ratio of 0.5625 scaled by
            // height, while landscape keeps the full-screen size from initData.
            if (mp.getVideoWidth() < mp.getVideoHeight()) {
                // Portrait video: fit the view to the video's aspect ratio
                previewView.setAspectRatio(mp.getVideoWidth() * 1.0f / mp.getVideoHeight());
                previewView.setScaleType(ClipVideoView.SCALE_BY_HEIGHT);
                previewView.requestLayout();
            }
            mp.setLooping(true);
            // On the first preparation only the flag is set; on later ones, e.g. after coming back
            // from onStop, playback seeks to the saved position before starting.
            if (!prepared) {
                prepared = true;
            } else {
                previewView.seekTo(savedPosition);
            }
            previewView.start();
        });

        backButton.setOnClickListener(view -> finish());
        nextButton.setOnClickListener(view -> {
            // All drafts are cleared with argument false before the path is handed on; with no
            // capture callback the drafts are still cleared but nothing else happens.
            DraftManager.getInstance().clearAllDrafts(false);
            if (UgcSdk.getInstance().getCaptureCallback() != null) {
                UgcSdk.getInstance().getCaptureCallback().onVideoReady(PublishVideoPreviewActivity.this, videoPath);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        // Full screen and no title are requested before setContentView, since window features must
        // be set before content is added.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.publish_video_preview_layout);
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override
    protected void onResume() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onResume");
        super.onResume();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onResume");
    }

    @Override
    protected void onStop() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onStop");
        super.onStop();
        // Saved here so the next onPrepared can resume from this point.
        savedPosition = previewView.getCurrentPosition();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onStop");
    }

    @Override
    protected void initViews() {
        previewView = findViewById(R.id.publish_preview_video);
        backButton = findViewById(R.id.publish_preview_back);
        nextButton = findViewById(R.id.next_step);
        // The next button is shown only when the preview was opened from a draft.
        if (fromDraft) {
            nextButton.setVisibility(View.VISIBLE);
        } else {
            nextButton.setVisibility(View.GONE);
        }
    }

    /**
     * Builds the intent with the path and draft flag under the extra keys that handleIntent reads.
     */
    public static void start(Activity activity, String previewPath, boolean fromdraft) {
        Intent intent = new Intent(activity, PublishVideoPreviewActivity.class);
        intent.putExtra(EXTRA_PATH, previewPath);
        intent.putExtra(EXTRA_FROM, fromdraft);
        activity.startActivity(intent);
    }

    @Override
    protected boolean shouldApplyStatusBar() {
        // The base activity's status bar handling is skipped for this full-screen page.
        return false;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }

    @Override
    protected String getPageName() {
        // Page name reported to the base activity, different from the statistics title set in
        // initData.
        return "capture_preview";
    }
}
