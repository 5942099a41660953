/*
 * Shows the device's local videos in a four-column grid, with a camera tile in the first cell.
 * onCreate inflates the layout and configures the grid, then checks the storage permission. If the
 * permission is missing, it is requested, and the grant callback runs the same check again. Once
 * the permission is held, a loading dialog is shown and the presenter queries MediaStore in the
 * background. The presenter then calls back into onVideosLoaded, which prepends the camera
 * placeholder and hands the list to the adapter. Taps on cells go to VideoItemClickListener, which
 * opens the clip editor or the camera.
 */
package com.baidu.eureka.videoclip.local;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.baidu.eureka.base.activity.BaseTitleActivity;
import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.permission.PermissionHelper;
import com.baidu.eureka.permission.PermissionManager;
import com.baidu.eureka.toast.ToastUtils;
import com.baidu.eureka.tools.utils.ScreenUtils;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.eureka.videoclip.R;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;
import com.baidu.ugc.UgcSdk;
import com.baidu.ugc.api.CaptureFacade;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class LocalVideoActivity extends BaseTitleActivity implements LocalVideoView,
        PermissionManager.OnRequestPermissionCallback {

    /**
     * Values accepted by showState; any other value leaves visibility unchanged.
     */
    public static final int STATE_HAS_VIDEOS = 0;
    public static final int STATE_EMPTY = 1;

    /**
     * Used both as the grid's column count and as the divisor for the cell size.
     */
    private static final int SPAN_COUNT = 4;

    TextView emptyText;

    VSRecyclerView recyclerView;

    private VSRecyclerAdapter<VideoItem> adapter;
    /**
     * Built with the activity itself as the view, when the activity object is constructed. It
     * therefore exists before onCreate runs and is what createHelper returns.
     */
    private LocalVideoPresenter presenter = new LocalVideoPresenter(this);

    private GridSpacingDecoration decoration;
    private int spacing;

    private void initRecyclerView() {
        // 3dp converted to pixels and truncated. On a density-3.0 screen, this gives 9 px.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, this.getResources().getDisplayMetrics());

        decoration = new GridSpacingDecoration(spacing, spacing);

        GridLayoutManager layoutManager = new GridLayoutManager(this, SPAN_COUNT);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.addItemDecoration(decoration);

        adapter = new VSRecyclerAdapter<>();
        // Screen width minus SPAN_COUNT + 1 gaps, split over the columns with integer division.
        // For example, a 1080 px width and 9 px spacing give (1080 - 45) / 4 = 258 px square
        // cells.
        int itemSize = (ScreenUtils.getScreenWidth(this) - spacing * (SPAN_COUNT + 1)) / SPAN_COUNT;
        LocalVideoAdapter localVideoAdapter = new LocalVideoAdapter(itemSize);
        adapter.setDefaultProvider(localVideoAdapter);
        recyclerView.setAdapter(adapter);

        // The adapter's click lambdas read this listener without a null check when tapped, so it
        // must be set before the user can tap a bound cell.
        localVideoAdapter.setOnVideoClickListener(new VideoItemClickListener(LocalVideoActivity.this));
    }

    private void initViews() {
        setLeftButtonIconRes(R.drawable.local_video_close);
        setTitle(R.string.external_videos);

        // Both views must be looked up before initRecyclerView runs, because that method
        // configures recyclerView.
        recyclerView = (VSRecyclerView) findViewById(R.id.recycler_view);
        emptyText = (TextView) findViewById(R.id.text_no_video);

        initRecyclerView();
    }

    private void checkPermissionAndLoad() {
        // A request result comes back through onPermissionGranted or onPermissionDenied.
        if (!hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            PermissionManager.getInstance().requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE, this);
        } else {
            // The dialog is shown before the asynchronous load starts, and the result arrives
            // later on the main thread.
            showDefaultLoadingDialog();
            presenter.loadVideos(this);
        }
    }

    private void showState(int state) {
        switch (state) {
            case STATE_HAS_VIDEOS:
                recyclerView.setVisibility(View.VISIBLE);
                emptyText.setVisibility(View.GONE);
                break;
            case STATE_EMPTY:
                recyclerView.setVisibility(View.GONE);
                emptyText.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    public void showLoading() {
        showLoadingView();
    }

    /**
     * 加载完成视频文件
     *
     * @param list 视频信息列表
     * @param code 错误码
     */
    @Override
    public void onVideosLoaded(List<VideoItem> list, ErrorCode code) {
        readIntentExtras();
        // The grid is always shown here, even for ErrorCode.FAIL, because the camera tile is added
        // whatever the result. The code argument is not read.
        showState(STATE_HAS_VIDEOS);
        if (list == null) {
            // A null result is replaced by an empty list, so the camera tile can still be
            // inserted.
            list = new ArrayList<>();
        }
        // 首位放置拍摄入口
        list.add(0, new VideoItem(-1, "", 0));
        // The id -1 makes isPlaceholder true, and the adapter draws such an item as the camera
        // tile. Any non-null list passed in is modified in place.
        adapter.setItems(list);
    }

    /**
     * 添加页面埋点
     */
    @Override
    protected String getPageName() {
        return "album_select";
    }

    /**
     * 授权成功
     */
    @Override
    public void onPermissionGranted() {
        // Runs the check again. With the permission now granted, this takes the loading branch.
        checkPermissionAndLoad();
    }

    /**
     * 授权失败
     */
    @Override
    public void onPermissionDenied() {
        // Only a toast is shown. The grid stays unloaded, and nothing requests the permission
        // again.
        ToastUtils.showShort(getBaseContext(), R.string.video_permission_none_tip);
    }

    @Override
    protected RxRequestHelper createHelper() {
        return presenter;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    /**
     * 判断允许授权
     *
     * @param context     上下文句柄
     * @param permissions 需要权限
     * @return true表示有授权，false表示无授权
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Below API 23, permissions are granted at install time, so no runtime check is needed.
        if (Build.VERSION.SDK_INT < 23) {
            return true;
        }
        boolean result = true;
        for (String permission : permissions) {
            // The && short-circuits, so after the first denied permission the result stays false.
            // An empty permissions array returns true.
            result = result
                    && (PackageManager.PERMISSION_GRANTED ==
                    ContextCompat.checkSelfPermission(context, permission));
        }
        return result;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, LocalVideoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a non-activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_video);

        getRootView().setBackgroundColor(getResources().getColor(R.color.theme_color));
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT, getRootView());
        initViews();
        // Loading starts only while the adapter holds no items.
        if(adapter.getItemCount() <= 0) {
            checkPermissionAndLoad();
        }
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }

    @Override
    protected void onDestroy() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onDestroy");
        UgcSdk.getInstance().clearPublishData(getApplicationContext());
        super.onDestroy();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onDestroy");
    }

    @Override
    protected void onResume() {
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onResume");
        super.onResume();
        // Runs on every resume, before the camera tile can be tapped; that tap calls
        // CaptureFacade.getInstance().
        CaptureFacade.init(getApplicationContext());
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onResume");
    }
}
