/*
 * Lists local videos in a three-column grid with 5dp spacing, loading them all at once through
 * LocalVideoPresenter with neither load-more nor pull-to-refresh. loadVideos checks
 * WRITE_EXTERNAL_STORAGE: if it is granted, it shows loading and asks the presenter; otherwise it
 * makes a framework permission request with code 3. onRequestPermissionsResult hands that result
 * to PermissionUtils with this fragment as the callback. onPermissionsGranted then calls
 * loadVideos again, and onPermissionsDenied shows a tip. onVideosLoaded switches between the grid
 * and the no-video text.
 */
package com.baidu.eureka.activity.video.material;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.eureka.R;
import com.baidu.eureka.common.activity.BaseFragment2;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.permission.PermissionUtils;
import com.baidu.eureka.common.recycler.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.util.ToastUtil;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;
import com.baidu.eureka.core.display.DisplayUtils;

import java.util.List;

public class LocalVideoFragment extends BaseFragment2 implements LocalVideoView, PermissionUtils.PermissionCallback {
    /**
     * Values for showState; any other value leaves both views' visibility unchanged.
     */
    public static final int STATE_CONTENT = 0;
    public static final int STATE_EMPTY = 1;
    /**
     * Shared by the request in loadVideos and both permission callbacks, which ignore every other
     * code.
     */
    private static final int PERMISSION_REQUEST_CODE = 3;

    private static final int SPAN_COUNT = 3;

    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;
    @BindView(R.id.text_no_video)
    TextView mNoVideo;

    private LocalVideoPresenter presenter = new LocalVideoPresenter(this);
    private MultiTypeAdapter<VideoItem> adapter;
    private GridSpacingDecoration spacingDecoration;
    private int spacing;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second_video_local_video;
    }

    @Override
    protected boolean isNeedLazyLoad() {
        return false;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupRecyclerView();
        if (adapter.getItemCount() <= 0) {
            loadVideos();
        }
    }

    @Override
    protected void lazyLoad() {
        if (adapter.getItemCount() <= 0) {
            loadVideos();
        }
    }

    private void loadVideos() {
        // The check runs on every call, so the re-entry from onPermissionsGranted loads only if it
        // now passes, and otherwise asks again.
        if (PermissionUtils.hasPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
            showLoading();
            presenter.loadVideos(getContext());
        } else {
            requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, PERMISSION_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The super call keeps the base fragment's handling before PermissionUtils receives the
        // same arrays with this fragment as callback.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            loadVideos();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            ToastUtil.show(R.string.video_permission_none_tip);
        }
    }


    private void setupRecyclerView() {
        // 5dp converted to pixels for the current density; a density of 3.0 gives 15px.
        spacing = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5, getResources().getDisplayMetrics());
        spacingDecoration = new GridSpacingDecoration(spacing, spacing);
        GridLayoutManager manager = new GridLayoutManager(getContext(), SPAN_COUNT);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.a(spacingDecoration);
        adapter = new MultiTypeAdapter<>();
        // Each column gives up spacing on both sides: a 1080px screen with 15px spacing gives
        // (1080 - 15*2*3)/3 = 330px per item, which LocalVideoProvider also uses for the cell
        // height.
        int itemWidth = (DisplayUtils.getScreenWidth(getContext()) - (spacing * 2 * SPAN_COUNT)) / SPAN_COUNT;
        LocalVideoProvider localVideoProvider = new LocalVideoProvider(itemWidth);
        adapter.registerProvider(localVideoProvider);
        mRecyclerView.setAdapter(adapter);
        localVideoProvider.setListener(new LocalVideoSelectListener(this));
    }


    @Override
    public void onVideosLoaded(List<VideoItem> videos, ErrorCode error) {
        hideLoading();
        // A failed load and an empty list both fall back to the no-video state; videos.size() is
        // only evaluated when error is SUCCESS.
        if (error == ErrorCode.SUCCESS && videos.size() > 0) {
            showState(STATE_CONTENT);
            adapter.setItems(videos);
        } else {
            showState(STATE_EMPTY);
        }
    }


    private void showState(int state) {
        switch (state) {
            case STATE_CONTENT:
                mRecyclerView.setVisibility(View.VISIBLE);
                mNoVideo.setVisibility(View.GONE);
                break;
            case STATE_EMPTY:
                mRecyclerView.setVisibility(View.GONE);
                mNoVideo.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

}
