/*
 * Shows the device's images in a three-column grid, loaded in pages of PAGE_SIZE through
 * LocalImagePresenter. The presenter answers through onImagesRefreshed for a first load and
 * onImagesLoadMore for later pages. initView builds the list, asks BaseFragment2 for permissions
 * and loads when the adapter is empty. A load first checks READ_EXTERNAL_STORAGE; if it is
 * missing, PermissionUtils asks for it, and the grant callback starts the same first load.
 * Scrolling to the end calls onLoadMore, which advances the shared page counter, and
 * updateSelection changes the selected state of one cell found by its Uri.
 */
package com.baidu.eureka.activity.video.material;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;

import com.baidu.eureka.R;
import com.baidu.eureka.common.activity.BaseFragment2;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.permission.PermissionUtils;
import com.baidu.eureka.common.recycler.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

import java.util.List;

public class LocalImageFragment extends BaseFragment2 implements LocalImageView,
        PermissionUtils.PermissionCallback, BKRecyclerView.LoadingListener {
    /**
     * With three columns, one page of 24 items fills 8 rows.
     */
    public static final int PAGE_SIZE = 24;
    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;
    private LocalImagePresenter presenter = new LocalImagePresenter(this);
    /**
     * Zero-based page index sent to the presenter; it starts at 0 and only onLoadMore raises it,
     * so the first scroll to the end asks for page 1.
     */
    private int page;
    private MultiTypeAdapter<ImageItem> adapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_second_video_local_image;
    }

    @Override
    protected boolean isNeedLazyLoad() {
        return false;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setupRecyclerView();
        requestInitialPermissions();
        // Loads only while the adapter reports no items, so an adapter that already holds items is
        // not reloaded.
        if (adapter.getItemCount() <= 0) {
            loadImages(false);
        }
    }

    @Override
    protected void lazyLoad() {
        if (adapter.getItemCount() <= 0) {
            loadImages(false);
        }
    }

    private void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.a(new LocalImageScrollListener(this));
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new MultiTypeAdapter<>();
        LocalImageProvider localImageProvider = new LocalImageProvider();
        adapter.registerProvider(localImageProvider);
        mRecyclerView.setAdapter(adapter);
        localImageProvider.setListener(new LocalImageSelectListener(this));
    }

    private void requestInitialPermissions() {
        requestPermissions(new LocalImagePermissionCallback(this), new int[]{3});
    }

    private void loadImages(boolean isLoadMore) {
        // Without read access the request uses code 2, the same code onPermissionsGranted checks
        // before it starts loading.
        if (!PermissionUtils.hasPermission(getContext(), "android.permission.READ_EXTERNAL_STORAGE")) {
            PermissionUtils.requestPermissions(this, getString(R.string.camera_permissions_tip), 2, "android.permission.READ_EXTERNAL_STORAGE");
        } else {
            showToast("已经有访问本地图片的权限了");
            showLoadingDialog();
            // Both callers pass false, so this path always asks for the current page as a first
            // load rather than an append.
            presenter.loadImages(getContext(), PAGE_SIZE, page, isLoadMore);
        }
    }


    /**
     * Finds the first item whose Uri equals uri, sets its selected flag to the negation of
     * selected, and redraws only that cell; a Uri not in the list changes nothing.
     */
    public void updateSelection(Uri uri, boolean selected) {
        List<ImageItem> curImageItems = adapter.getItems();
        int targetPos = -1;
        for (int i = 0; i < curImageItems.size(); i++) {
            if (curImageItems.get(i).getUri().equals(uri)) {
                targetPos = i;
                break;
            }
        }
        if (targetPos != -1) {
            ImageItem item = curImageItems.remove(targetPos);
            item.setSelected(!selected);
            curImageItems.add(targetPos, item);
            adapter.notifyItemChanged(targetPos);
        }
    }

    @Override
    public void onImagesRefreshed(List<ImageItem> imageItems, ErrorCode error) {
        dismissLoadingDialog();
        // A fresh first page turns load-more back on, which an earlier empty page may have
        // switched off.
        mRecyclerView.setHasMore(true);
        if (error == ErrorCode.SUCCESS) {
            if (imageItems.size() > 0) {
                adapter.setItems(imageItems);
            } else {
                adapter.showEmpty();
            }
        } else {
            adapter.showError();
        }
    }

    @Override
    public void onImagesLoadMore(List<ImageItem> imageItems, ErrorCode error) {
        dismissLoadingDialog();
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setHasMore(true);
        // An empty successful page marks the end so load-more stops; on error the shown items stay
        // as they were and load-more stays enabled.
        if (error == ErrorCode.SUCCESS) {
            if (imageItems.size() > 0) {
                adapter.addItems(imageItems);
            } else {
                mRecyclerView.setHasMore(false);
            }
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Handles only request code 2 with READ_EXTERNAL_STORAGE as the first entry. An empty perms
        // list would throw here.
        if (requestCode == 2 && perms.get(0).equals("android.permission.READ_EXTERNAL_STORAGE")) {
            showLoadingDialog();
            presenter.loadImages(getContext(), PAGE_SIZE, page, false);
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }

    @Override
    public void onRefreshStart() {

    }

    @Override
    public void onLoadMore() {
        // Pre-increment: the page field advances before the call, so from 0 the first load-more
        // requests page 1 and the field keeps that value.
        presenter.loadImages(getContext(), PAGE_SIZE, ++page, true);

    }


    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }
}
