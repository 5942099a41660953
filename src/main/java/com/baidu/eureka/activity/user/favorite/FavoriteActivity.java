/*
 * Lists the user's favorites page by page. onResume forces a refresh whenever the adapter is
 * empty. onRefreshStart resets mOffset to 0 and onLoadMore increments it, and each change triggers
 * a presenter request. onFavoritesLoaded replaces the items and onMoreFavoritesLoaded appends
 * them, with the server's hasMore flag controlling further loading. A delete dialog carries the
 * row position under DATA_KEY, and onDeleted removes that row when the server reports success.
 */
package com.baidu.eureka.activity.user.favorite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.baidu.baike.common.net.FavoriteList;
import com.baidu.eureka.R;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.list.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.widget.dialog.LoadingDialog;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

public class FavoriteActivity extends BaseTitleActivity implements FavoriteView, BKRecyclerView.LoadingListener {

    /**
     * Key under which showDeleteDialog stores the row position in the dialog's extras.
     */
    private final static String DATA_KEY = "fa_data";

    /**
     * Reset to 0 on refresh and increased by 1 per load-more, so it counts pages rather than
     * items.
     */
    private long mOffset;
    /**
     * Sent unchanged as the second argument of every favorites request.
     */
    private final static long PAGE_TIMEOUT = 30L;

    private LinearLayoutManager mLayoutManager;

    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;

    MultiTypeAdapter<FavoriteList.CollectModel> mAdapter;
    FavoritePresenter   mPresenter = new FavoritePresenter(this);
    LoadingDialog       mDeleteDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_favorite);
        getWindow().setBackgroundDrawable(null);
        initToolbar();
        initView();
    }

    private void initToolbar() {
        setTitleText(getResources().getString(R.string.collect_title));
    }

    private void initView() {
        mLayoutManager = new LinearLayoutManager(this);
        mAdapter = new MultiTypeAdapter<>();
        FavoriteProvider provider = new FavoriteProvider();
        mAdapter.register(provider);
        mAdapter.setItemListener(new FavoriteItemListener(this));
        mAdapter.setEmptyView(R.string.go_to_home, R.string.collect_list_empty_tip, new FavoriteEmptyClickListener(this));
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setLoadingListener(this);
        provider.setListener(new FavoriteProviderListener(this));
    }

    private void showDeleteDialog(int position) {
        // The dialog is built once and reused; each call only replaces the stored position.
        if (mDeleteDialog == null) {
            mDeleteDialog = new LoadingDialog.Builder()
                    .setContext(this)
                    .addItem(R.string.delete, R.drawable.ic_trash)
                    .create(new DeleteConfirmListener(this));
        }
        mDeleteDialog.putExtra(DATA_KEY, position);
        mDeleteDialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only an empty list is refetched on resume, so returning to a filled list keeps its
        // items.
        if (mAdapter.getItemCount() <= 0) {
            mRecyclerView.forceRefresh();
        }
    }

    private void loadFavorites(boolean showRefresh) {
        mPresenter.loadFavorites(mOffset, PAGE_TIMEOUT, showRefresh);
    }

    @Override
    public void onFavoritesLoaded(FavoriteList list, ErrorCode code) {
        mRecyclerView.refreshComplete();
        // hasMore is cleared first, so a failed load offers no further load-more.
        mRecyclerView.setHasMore(false);
        // A null list or a null list.list counts as failure, the same as an error code.
        if (code == ErrorCode.SUCCESS && list != null && list.list != null) {
            mRecyclerView.setHasMore(list.hasMore);
            mAdapter.setItems(list.list, true);
        } else {
            mAdapter.showError();
        }
    }

    @Override
    public void onMoreFavoritesLoaded(FavoriteList list, ErrorCode code) {
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setHasMore(false);
        // A failed load-more changes nothing visible; the items already shown stay.
        if (code == ErrorCode.SUCCESS && list != null && list.list != null) {
            mRecyclerView.setHasMore(list.hasMore);
            mAdapter.appendItems(list.list);
        }
    }

    @Override
    public void onDeleted(int pos, ErrorCode code) {
        if (code == ErrorCode.SUCCESS) {
            // pos is one past the adapter index, so pos 1 removes index 0.
            mAdapter.removeItem(pos -1);
            if (mAdapter.getItemCount() <= 0) {
                // Removing the last row switches the adapter to its empty view.
                mAdapter.showEmpty();
            }
        } else {
            // On failure the row stays and only a toast is shown.
            showToast(R.string.collect_delete_tip);
        }
    }

    @Override
    protected BasePresenter createDelegate() {
        return mPresenter;
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, FavoriteActivity.class);
    }

    @Override
    public void onRefreshStart() {
        mOffset = 0L;
        loadFavorites(true);
    }

    @Override
    public void onLoadMore() {
        mOffset = mOffset + 1;
        loadFavorites(false);
    }
}
