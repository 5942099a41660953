/*
 * Lets the user pick one frame of a local video as a cover image and hands its saved path back to
 * the caller. createIntent packs the video path and a starting position, onCreate validates the
 * file and then initViews builds the preview, thumbnail strip and slide bar and starts thumbnail
 * extraction. Frame decoding runs on RxJava's single scheduler and results arrive on the main
 * thread. durationMs, currentPercent and coverBitmap are shared between loading a frame and
 * confirmSelection, which saves the last shown frame.
 */
package com.baidu.eureka.videoclip.cover;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.View;
import android.widget.ImageView;

import com.baidu.eureka.base.activity.BaseActivity;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.videoclip.R;
import com.baidu.eureka.videoclip.VideoFrameExtractor;
import com.baidu.eureka.videoclip.draft.PublishDraftManager;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;

import java.io.File;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Lets the user pick a video frame as the cover. Confirming saves the frame and returns its path
 * under "selected_cover" and the chosen position under "initial_percent" with RESULT_OK. Without
 * a valid video it finishes with no result set.
 */
public class SelectCoverActivity extends BaseActivity {

    public static final String EXTRA_PATH_KEY = "path_key";
    /**
     * Used both as the incoming start position and as the returned final position, as a fraction
     * of the video's duration.
     */
    public static final String EXTRA_PERCENT_KEY = "initial_percent";
    public static final String EXTRA_COVER_KEY = "selected_cover";

    private static final int TYPE_BASE = 1000;
    /**
     * Evaluates to 1001 and is the view type the thumbnail provider is registered under.
     */
    public static final int TYPE_COVER_IMAGE = TYPE_BASE + 1;

    /**
     * Sets both how many thumbnail times are produced and each thumbnail's size, screenWidth / 10.
     */
    private static final int FRAME_COUNT = 10;
    /**
     * Cover height is screen width times 9/16.
     */
    private static final double ASPECT_RATIO = 0.5625d; //9.0/16

    ImageView previewView;
    SlideBarView slideBarView;
    View confirmButton;
    View backButton;
    RecyclerView coverRecycler;
    VSRecyclerAdapter<CoverItem> coverAdapter;
    GestureDetector gestureDetector;

    int previewWidth;
    int previewHeight;
    // 当前选中的位置，视频时长的比例
    float currentPercent;
    // 视频
    VideoFrameExtractor frameRetriever;
    /**
     * Assigned the same extractor instance as frameRetriever in initViews.
     */
    VideoFrameExtractor thumbnailProvider;
    // 视频时长
    long durationMs;
    // 视频路径
    String videoPath;
    // 缩略图目录与文件名
    String outputDir;
    String fileName;
    private Bitmap coverBitmap;

    /**
     * percent is read back in checkVideoFile, which uses 0 when the extra is absent.
     */
    public static Intent createIntent(Context context, String path, float percent) {
        Intent intent = new Intent(context, SelectCoverActivity.class);
        intent.putExtra(EXTRA_PATH_KEY, path);
        intent.putExtra(EXTRA_PERCENT_KEY, percent);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cover);
        // Views are built only for a valid file. Otherwise checkVideoFile has already called
        // finish.
        if (checkVideoFile()) {
            initViews();
        }
    }

    /**
     * A null intent leaves videoPath null, so the check fails; on failure finish() has already
     * been called when false is returned.
     */
    private boolean checkVideoFile() {
        Intent intent = getIntent();
        if (intent != null) {
            videoPath = intent.getStringExtra(EXTRA_PATH_KEY);
            currentPercent = intent.getFloatExtra(EXTRA_PERCENT_KEY, 0f);
        }
        File file = (videoPath != null) ? new File(videoPath) : null;
        // Accepts only an existing, non-empty regular file.
        if (file != null && file.exists() && file.isFile() && file.length() > 0) {
            return true;
        } else {
            ToastUtils.showShort(this, R.string.video_invalid);
            finish();
            return false;
        }
    }

    private void initViews() {
        previewView = (ImageView) findViewById(R.id.cover_preview);
        slideBarView = (SlideBarView) findViewById(R.id.cover_slide_bar);
        coverRecycler = (RecyclerView) findViewById(R.id.cover_rv);
        confirmButton = findViewById(R.id.cover_confirm);
        backButton = findViewById(R.id.cover_back);
        SelectCoverClickListener clickListener = new SelectCoverClickListener(this);
        confirmButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

        File dir = PublishDraftManager.getSelectCoverDir();
        // Falls back to the app cache directory when the draft manager gives no directory.
        outputDir = dir != null ? dir.getAbsolutePath() : getCacheDir().getAbsolutePath();
        fileName = new File(videoPath).getName();
        frameRetriever = new VideoFrameExtractor(videoPath);
        thumbnailProvider = frameRetriever;
        // A duration that is not a plain number counts as 0.
        try {
            // The parsed value is treated as milliseconds by getFrameTimes and loadFrameBitmap.
            // With 0, every thumbnail time and every slide position maps to time 0.
            durationMs = Long.parseLong(frameRetriever.getDuration());
        } catch (NumberFormatException e) {
            durationMs = 0;
        }

        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        // For a 1080 px wide screen, 1080 * 0.5625 = 607.5, truncated to a height of 607.
        previewView.getLayoutParams().height = (int) (screenWidth * ASPECT_RATIO);
        previewView.getViewTreeObserver().addOnGlobalLayoutListener(new ActivityLayoutListener(this));

        // For a 1080 px wide screen each thumbnail is 108 by 108 px.
        int frameSize = screenWidth / FRAME_COUNT;
        coverAdapter = new VSRecyclerAdapter<>();
        coverAdapter.registerProvider(new CoverAdapter(frameSize, frameSize, TYPE_COVER_IMAGE));
        coverRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        coverRecycler.addItemDecoration(new SpaceItemDecoration(this));
        coverRecycler.setAdapter(coverAdapter);

        gestureDetector = new GestureDetector(this, new ActivityGestureListener(this));
        slideBarView.setOnTouchListener(new ActivityTouchListener(this));
        slideBarView.setOnSlideListener(new SlideListener(this));
        slideBarView.setCurrentPercent(currentPercent);

        // Schedulers.single() is one shared thread, so frame requests from loadFrameBitmap queue
        // behind this extraction and run in order.
        Observable.create(new CoverExtractor(this))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CoverLoadObserver(this));
    }

    /** Times (ms) of the strip's thumbnails, evenly spread over the video. */
    long[] getFrameTimes() {
        long[] times = new long[FRAME_COUNT];
        for (int i = 0; i < FRAME_COUNT; i++) {
            // Multiplying before dividing keeps precision: with 12345 ms, times[3] = 37035 / 10 =
            // 3703. The last entry is nine tenths of the duration, never the very end.
            times[i] = durationMs * i / FRAME_COUNT;
        }
        return times;
    }

    void onLoadFinished() {
        // Reveals the slide bar once loading is reported done.
        slideBarView.setVisibility(View.VISIBLE);
    }

    /** Shows the frame at percent of the video in the preview. */
    void loadFrameBitmap(final float percent) {
        // The millisecond position is truncated to whole ms, then scaled to microseconds: 12345 ms
        // at 0.5 gives 6172 ms, then 6172000 µs.
        long timeUs = (long) (durationMs * percent) * 1000;
        Observable.just(timeUs)
                .subscribeOn(Schedulers.single())
                .map(new FrameBitmapMapper(this, timeUs))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) {
                        // Updated only when a bitmap arrives, so on an error the old position
                        // stays and the returned percent keeps matching the shown frame.
                        currentPercent = percent;
                    }
                })
                .subscribe(new CoverBitmapConsumer(this), new ActivityErrorConsumer(this));
    }

    void setCoverBitmap(Bitmap bitmap) {
        // Kept so confirmSelection can save exactly the frame currently in the preview.
        coverBitmap = bitmap;
        previewView.setImageBitmap(bitmap);
    }

    /** Saves the shown frame and returns it; without a frame it finishes with no result. */
    void confirmSelection() {
        if (coverBitmap != null) {
            // The timestamp gives each confirmation its own file name in outputDir.
            File cover = new File(outputDir, "cover_" + System.currentTimeMillis() + ".jpeg");
            // If writing fails no result is set, so the caller sees RESULT_CANCELED after
            // finish().
            if (CoverImageWriter.writeBitmap(coverBitmap, cover)) {
                Intent intent = new Intent();
                intent.putExtra(EXTRA_COVER_KEY, cover.getAbsolutePath());
                intent.putExtra(EXTRA_PERCENT_KEY, currentPercent);
                setResult(Activity.RESULT_OK, intent);
            }
        }
        finish();
    }
}
