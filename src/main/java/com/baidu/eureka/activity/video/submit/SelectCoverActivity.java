package com.baidu.eureka.activity.video.submit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.baidu.eureka.R;
import com.baidu.eureka.activity.video.clip.VideoInfo;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.base.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.helper.FileUtil;
import com.baidu.eureka.common.helper.ToastUtil;
import com.baidu.eureka.common.util.DensityUtils;
import com.baidu.eureka.common.util.FileUtils;
import com.baidu.eureka.common.util.ImageCache;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

import java.io.File;
import java.util.List;

/**
 * Lets the user pick a video frame as the cover. Confirming returns its path under EXTRA_COVER_KEY
 * with RESULT_OK. Without a valid selection it finishes with no result set.
 */
public class SelectCoverActivity extends BaseTitleActivity {

    public static final String EXTRA_PATH_KEY = "path_key";
    public static final String EXTRA_COVER_KEY = "cover_key";

    private static final int TYPE_BASE = 1000;
    public static final int TYPE_COVER_IMAGE = TYPE_BASE + 1;
    public static final int TYPE_EMPTY = TYPE_BASE + 2;

    private static final int FRAME_COUNT = 3;
    /**
     * Cover height is screen width times 9/16. A 1080 px screen gives 607 px, because the int cast
     * truncates 607.5.
     */
    private static final double ASPECT_RATIO = 0.5625d; //9.0/16
    private static final int FRAME_DP = 18;
    int frameWidth, frameHeight;

    int imageHeight;//缩放指定宽度情况下的高度

    @BindView(R.id.image_view)
    ImageView mImageView;

    @BindView(R.id.line_center)
    View mLineCenter;

    @BindView(R.id.cover_rv)
    BKRecyclerView mRecyclerView;

    // 屏幕宽度
    int screenWidth;
    // 视频
    VideoInfo videoInfo;
    // 视频时长
    long durationMs;
    // 视频路径
    private String videoPath;
    // 封面
    String coverPath;
    // 适配器
    MultiTypeAdapter<CoverItem> adapter;
    // 当前选中的位置
    int selectedIndex;

    int pendingIndex;

    public static Intent createIntent(Context context, String path) {
        Intent intent = new Intent(context, SelectCoverActivity.class);
        intent.putExtra(EXTRA_PATH_KEY, path);
        return intent;
    }

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_cover);
        // checkVideoFile rereads the path from the intent whenever one exists, so the saved value
        // is kept only without an intent.
        if (savedInstanceState != null) {
            videoPath = savedInstanceState.getString(EXTRA_PATH_KEY);
        }
        // Views are built only for a valid file. Otherwise checkVideoFile has already called
        // finish.
        if (checkVideoFile()) {
            initViews();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_PATH_KEY, videoPath);
    }

    private boolean checkVideoFile() {
        Intent intent = getIntent();
        if (intent != null) {
            videoPath = intent.getStringExtra(EXTRA_PATH_KEY);
        }
        File file = (videoPath != null) ? new File(videoPath) : null;
        // Accepts only an existing, non-empty regular file whose name ends in ".mp4". The check is
        // case-sensitive, so ".MP4" is rejected.
        if (file != null && file.exists() && file.isFile() && file.length() > 0 && file.getName().endsWith(".mp4")) {
            return true;
        } else {
            ToastUtil.show(getString(R.string.video_invalid));
            finish();
            return false;
        }
    }

    private void initViews() {
        setLeftButtonIconRes(R.drawable.ic_close);
        setRightButtonIconRes(R.drawable.ic_user_my_video_filter_confirm);
        setTitleBarBackgroundRes(R.color.black);
        setRootBackgroundColor(android.R.color.darker_gray);
        setTitleText(getResources().getString(R.string.select_cover_title));
        setTitleColor(R.color.white);
        setRightButtonVisible(true);

        String destPath = FileUtils.getDir(FileUtils.FileType.IMAGE).getAbsolutePath();
        coverPath = FileUtil.buildPath(destPath, videoPath);
        // The ImageCache singleton is initialised with this video's cover path before any frames
        // are loaded or read.
        ImageCache.getInstance().init(coverPath);
        videoInfo = new VideoInfo(videoPath);
        // Long.parseLong throws if getDuration is not a plain number. The value is divided by 1000
        // before it is stored.
        durationMs = Long.parseLong(videoInfo.getDuration()) / 1000;

        // 屏幕宽度
        screenWidth = DensityUtils.getScreenWidth();
        // 封面高度
        imageHeight = (int) (screenWidth * ASPECT_RATIO);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth, imageHeight);
        mImageView.setLayoutParams(layoutParams);

        // Frames are square, 66 dp on each side.
        frameWidth = DensityUtils.dp2px(66.0F);
        frameHeight = frameWidth;

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);

        CoverImageItemProvider provider1 = new CoverImageItemProvider(frameWidth, frameHeight, TYPE_COVER_IMAGE);
        // Spacers are half the screen wide, so the first and last frames can be scrolled to the
        // middle.
        CoverEmptyItemProvider provider2 = new CoverEmptyItemProvider(screenWidth / 2, frameHeight, TYPE_EMPTY);

        adapter = new MultiTypeAdapter<CoverItem>();
        adapter.addProvider(provider1);
        adapter.addProvider(provider2);

        mRecyclerView.setHasMore(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);

        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);

        mRecyclerView.a(new ScrollStateListener(this));
        mRecyclerView.a(new ScrollPositionListener(this));

        loadFrames();
    }

    @Override
    protected void onRightClick(View v) {
        // selectedIndex indexes the frame list, not adapter rows with spacers. An out-of-range
        // index finishes without setting a result.
        List<String> frameList = ImageCache.getInstance().getFrames();
        int frameSize = frameList.size();
        if (selectedIndex >= 0 && selectedIndex < frameSize) {
            Intent intent = new Intent();
            String cover = frameList.get(selectedIndex);
            intent.putExtra(EXTRA_COVER_KEY, cover);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }


    public void loadFrames() {
        // Cached frames are laid out as spacer, frames, spacer, so 10 frames make 12 items.
        // Otherwise FrameSource produces the frames and FrameConsumer receives them.
        if (ImageCache.getInstance().hasFrames()) {
            CoverItem emptyData1 = new CoverItem(TYPE_EMPTY);
            adapter.addItem(emptyData1);
            List<String> frameList = ImageCache.getInstance().getFrames();
            int frameSize = frameList.size();
            for (int i = 0; i < frameSize; i++) {
                CoverItem imageData = new CoverItem(TYPE_COVER_IMAGE, frameList.get(i));
                adapter.addItem(imageData);
            }
            CoverItem emptyData2 = new CoverItem(TYPE_EMPTY);
            adapter.addItem(emptyData2);
        } else {
            b.a.y.create(new FrameSource(this))
                    .subscribeOn(b.a.m.a_2.b())
                    .observeOn(b.a.a.b.a_2.a())
                    .subscribe(new FrameConsumer(this));
        }
    }

    public void createLoadingDialog(String path) {
        // Runs CoverFrameMapper on path. The result goes to CoverSuccessConsumer and failures go
        // to CoverErrorConsumer.
        b.a.y.just(path)
                .observeOn(b.a.m.a_2.b())
                .map(new CoverFrameMapper(this))
                .observeOn(b.a.a.b.a_2.a())
                .subscribe(new CoverSuccessConsumer(this), new CoverErrorConsumer(this));
    }

}
