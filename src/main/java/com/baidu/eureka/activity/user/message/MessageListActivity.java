package com.baidu.eureka.activity.user.message;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.baidu.baike.common.net.UserMessageList;
import com.baidu.eureka.R;
import com.baidu.eureka.app.PreferenceKeys;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.base.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.util.ToastUtil;
import com.baidu.eureka.common.widget.dialog.LoadingDialog;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;
import com.baidu.eureka.core.settings.SettingsStore;

/**
 * Message list screen. Opening it stores MSG_READ_MSG_TAG as true.
 */
public class MessageListActivity extends BaseTitleActivity implements MessageListView, BKRecyclerView.LoadingListener {

    private static final String BA_DATA_KEY = "ba_data";

    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;

    MessageListPresenter presenter = new MessageListPresenter(this);
    MultiTypeAdapter<UserMessageList.UserMessageModel> adapter;
    LoadingDialog deleteDialog;

    /**
     * Incremented before each load-more request, so the first load-more asks for page 1.
     */
    private long pageIndex = 0;

    /**
     * -1 means no row is selected. Any other value makes onResume fade that row's point instead of
     * reloading.
     */
    int selectedPosition = -1;

    /**
     * 从外部打开删除对话框
     */
    static void openDeleteDialog(MessageListActivity activity, int position) {
        activity.showDeleteDialog(position);
    }

    @Override
    protected void onCreate(Bundle state) {
        super.onCreate(state);
        setContentView(R.layout.activity_user_msg_list);
        initTitle();
        initRecyclerView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including the first.
        loadMessages(0, false, false);
    }

    @Override
    protected BasePresenter createDelegate() {
        return presenter;
    }

    /**
     * 初始化标题栏
     */
    private void initTitle() {
        setTitleText(getResources().getString(R.string.user_msg_title));
        SettingsStore.getInstance().putBoolean(PreferenceKeys.MSG_READ_MSG_TAG, true);
    }

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        layoutManager = new LinearLayoutManager(this);
        adapter = new MultiTypeAdapter<>();
        MessageListProvider bookListProvider = new MessageListProvider();
        adapter.register(bookListProvider);
        adapter.setOnErrorClickListener(new GoToHomeListener(this));
        adapter.setOnEmptyClickListener(new LoadMoreListener(this));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
        bookListProvider.setListener(new MessageItemListener(this));
    }

    /**
     * 展示删除对话框
     * @param position 删除的位置
     */
    private void showDeleteDialog(int position) {
        if (deleteDialog == null) {
            deleteDialog = new LoadingDialog.Builder()
                    .with(this)
                    .addItem(R.string.delete, R.drawable.ic_trash)
                    .create(new MessageDeleteDialogListener(this));
        }
        deleteDialog.putExtra(BA_DATA_KEY, position);
        deleteDialog.show();
    }

    @Override
    public void onListLoaded(UserMessageList result, ErrorCode errorCode) {
        mRecyclerView.refreshComplete();
        // hasMore is cleared first so that it stays off when the request fails.
        mRecyclerView.setHasMore(false);
        showErrorState();
        if (errorCode == ErrorCode.SUCCESS) {
            mRecyclerView.setHasMore(result.hasMore);
            adapter.setItems(result.list, true);
        } else {
            adapter.showError();
        }
    }

    @Override
    public void onMoreLoaded(UserMessageList result, ErrorCode errorCode) {
        // Failure keeps the items already shown and only shows a toast.
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setHasMore(false);
        showErrorState();
        if (errorCode == ErrorCode.SUCCESS) {
            mRecyclerView.setHasMore(result.hasMore);
            adapter.addItems(result.list);
        } else {
            ToastUtil.show(R.string.net_error);
        }
    }

    @Override
    public void onDeleteResult(int position, ErrorCode errorCode) {
        if (errorCode == ErrorCode.SUCCESS) {
            // position is one past the adapter index, e.g. position 3 removes the item at index 2.
            adapter.removeItem(position - 1);
        } else {
            showToast(R.string.user_msg_delete_tip);
        }
    }

    @Override
    public void onRefreshStart() {
        pageIndex = 0;
        loadMessages(0, false, true);
    }

    @Override
    public void onLoadMore() {
        // The field is advanced before the call, e.g. from 0 to 1, so the request uses the new
        // page.
        loadMessages(pageIndex += 1, true, true);
    }

    /**
     * With force, the request is sent at once, and the second argument is false only for
     * load-more. Without force, a selected row only has its point hidden, and otherwise the
     * loading state is shown and the page is requested.
     */
    private void loadMessages(long pageIndex, boolean loadMore, boolean force) {
        if (force) {
            presenter.requestMessages(pageIndex, !loadMore);
        } else {
            if (selectedPosition != -1) {
                hidePoint(mRecyclerView.getLayoutManager().c(selectedPosition).findViewById(R.id.image_point));
            } else {
                this.pageIndex = 0;
                showLoadingState();
                presenter.requestMessages(pageIndex, true);
            }
        }
    }

    /**
     * Fades the point from opaque to transparent over 1000 ms. A point that is already gone is
     * left alone. Size is read before the animation starts and handed to the update listener.
     */
    public void hidePoint(final View point) {
        if (point.getVisibility() != View.GONE) {
            final float w = point.getWidth();
            final float h = point.getHeight();
            ObjectAnimator animator = ObjectAnimator.ofFloat(point, "alpha", 1.0f, 0);
            animator.addUpdateListener(new PointFadeListener(this, point, w, h));
            animator.setDuration(1000);
            animator.start();
        }
    }


    public static Intent newIntent(Context context) {
        return new Intent(context, MessageListActivity.class);
    }

}
