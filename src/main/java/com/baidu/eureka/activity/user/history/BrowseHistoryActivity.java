package com.baidu.eureka.activity.user.history;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.baidu.baike.common.net.BrowseHistoryList;
import com.baidu.eureka.R;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.base.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.widget.dialog.DialogFactory;
import com.baidu.eureka.common.widget.dialog.LoadingDialog;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

/**
 * Browse-history screen. The list loads only through pull-to-refresh, and the title's right text
 * clears all entries.
 */
public class BrowseHistoryActivity extends BaseTitleActivity implements BrowseHistoryView, BKRecyclerView
        .LoadingListener {

    /**
     * Extra key under which the delete dialog carries the position of the row to delete.
     */
    private static final String BH_DATA_KEY = "bh_data";

    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;

    /**
     * The same instance is returned by createDelegate.
     */
    BrowseHistoryPresenter presenter = new BrowseHistoryPresenter(this);
    MultiTypeAdapter<BrowseHistoryList.BrowseHistory> historyAdapter;
    LoadingDialog deleteDialog;

    /**
     * 从外部打开删除对话框
     */
    static void openDeleteDialog(BrowseHistoryActivity activity, int position) {
        activity.showDeleteDialog(position);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_user_look_history);
        initTitle();
        initRecyclerView();
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        setTitleText(getResources().getString(R.string.look_history_title));
        setRightTextRes(R.string.delete_all);
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        historyAdapter = new MultiTypeAdapter<>();
        BrowseHistoryProvider browseHistoryProvider = new BrowseHistoryProvider();
        historyAdapter.register(browseHistoryProvider);
        historyAdapter.setEmptyView(R.string.go_to_home, R.string.look_list_empty_tip, new GoToHomeListener(this));
        historyAdapter.setOnErrorClickListener(new BrowseHistoryRetryListener(this));
        mRecyclerView.setAdapter(historyAdapter);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setDividerColor(R.color.title_bottom_line, 1);
        mRecyclerView.setLoadingListener(this);
        browseHistoryProvider.setListener(new BrowseHistoryItemListener(this));
        // Called last so the adapter, layout manager and loading listener are all set before the
        // refresh starts.
        mRecyclerView.forceRefresh();
    }

    /**
     * 展示删除对话框
     * @param position 删除的位置
     */
    private void showDeleteDialog(int position) {
        // The dialog is built once and reused. Each show only replaces the stored position.
        if (deleteDialog == null) {
            deleteDialog = new LoadingDialog.Builder()
                    .with(this)
                    .addItem(R.string.delete, R.drawable.ic_trash)
                    .create(new DeleteDialogListener(this));
        }
        deleteDialog.putExtra(BH_DATA_KEY, position);
        deleteDialog.show();
    }

    @Override
    public void onRefreshStart() {
        presenter.requestHistory();
    }

    @Override
    public void onLoadMore() {

    }

    public static Intent newIntent(Context context) {
        return new Intent(context, BrowseHistoryActivity.class);
    }

    /**
     * On an error code, a null result or a null list, the error view replaces the content and
     * "delete all" is hidden. On success the old items are replaced, and "delete all" shows only
     * if at least one item remains.
     */
    @Override
    public void onHistoryLoaded(ErrorCode errorCode, BrowseHistoryList result) {
        mRecyclerView.refreshComplete();
        mRecyclerView.setHasMore(false); // 不需要上拉加载更多
        if (errorCode != ErrorCode.SUCCESS || result == null || result.list == null) {
            setRightTextVisible(false);
            historyAdapter.showError();
        } else {
            historyAdapter.setItems(result.list, true);
            setRightTextVisible(historyAdapter.getItemCount() > 0);
        }
    }

    /**
     * A failed delete leaves the list untouched and only shows a toast. Any type other than 0 or 1
     * changes no items but still recomputes the right text visibility.
     */
    @Override
    public void onDeleteResult(ErrorCode errorCode, int pos, int type) {
        dismissProgressDialog();
        if (errorCode == ErrorCode.SUCCESS) {
            // 1 表示清空全部, 0 表示删除单条
            if (type == 1) {
                historyAdapter.setItems(null, true);
            } else if (type == 0) {
                // pos is one past the adapter index, e.g. pos 3 removes the item at index 2.
                // Removing the last item shows the empty view explicitly.
                historyAdapter.removeItem(pos - 1);
                if (historyAdapter.getItemCount() <= 0) {
                    historyAdapter.showEmpty();
                }
            }
            setRightTextVisible(historyAdapter.getItemCount() > 0);
        } else {
            showToast(R.string.delete_fail_tip);
        }
    }

    /**
     * Asks for confirmation before clearing everything. The confirm action is handled by
     * DeleteAllListener.
     */
    @Override
    protected void onTextRightClick(View v) {
        new DialogFactory.DialogBuilder()
                .with(this)
                .setTitle(getResources().getString(R.string.delete_all_tip_title))
                .setButtons(R.string.cancel, R.string.ok)
                .setContent(getResources().getString(R.string.delete_all_tip_content))
                .setListener(new DeleteAllListener(this))
                .show();
    }

    @Override
    protected BasePresenter createDelegate() {
        return presenter;
    }
}
