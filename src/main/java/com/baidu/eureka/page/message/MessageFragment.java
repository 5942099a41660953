/*
 * Runs the message list page. initViews sets up a vertical list with load-more only, gives the row
 * provider a MessageStatusListener for item actions, shows the loading view and requests the first
 * page. The presenter answers through onMessageListResult, which replaces or appends items, stores
 * the next cursor and switches between content, empty and error views. It also pushes the unread
 * count to the main activity. refresh, onRefresh and the empty and error clicks all restart from
 * an empty cursor.
 */
package com.baidu.eureka.page.message;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import butterknife.BindView;

import com.baidu.eureka.R;
import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.Message;
import com.baidu.eureka.network.MessageListV1;
import com.baidu.eureka.page.MainActivity;
import com.baidu.eureka.page.common.base.BaseFragment2;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;

/**
 * 消息列表：按 base 游标分页，未读数显示在主页消息 tab 上
 */
public class MessageFragment extends BaseFragment2 implements MessageListView, VSRecyclerView.LoadMoreListener {
    @BindView(R.id.recycler_view)
    VSRecyclerView mRecyclerView;

    /**
     * Created with the fragment itself and returned from createHelper, so the base class manages
     * the same instance that loads messages.
     */
    MessagePresenter presenter = new MessagePresenter(this);
    VSRecyclerAdapter<Message> adapter;
    int unreadCount;
    /**
     * Cursor for the next page: empty for the first page, then the base of the last reply.
     */
    private String cursor = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    protected RxRequestHelper createHelper() {
        return presenter;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup rootView, Bundle savedInstanceState) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        // Pull-to-refresh is turned off, so new pages arrive only through load-more or an explicit
        // refresh.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLoadingMoreEnabled(true);

        adapter = new VSRecyclerAdapter<>();
        MessageProvider provider = new MessageProvider();
        provider.setOnItemActionListener(new MessageStatusListener(this));
        adapter.setDefaultProvider(provider);
        mRecyclerView.setAdapter(adapter);

        showLoadingView();
        refresh();
    }

    public void refresh() {
        cursor = "";
        presenter.loadMessages(cursor, false);
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadMessages(cursor, true);
    }

    @Override
    protected void onEmptyViewClicked() {
        showLoadingView();
        refresh();
    }

    @Override
    protected void onErrorViewClicked() {
        showLoadingView();
        refresh();
    }

    @Override
    public void onMessageListResult(MessageListV1 result, boolean loadMore, ErrorCode code) {
        // Every load-more reply ends the footer's loading state first, whether it failed or not,
        // so the error handling below starts from a finished footer.
        if (loadMore) {
            mRecyclerView.loadMoreComplete();
        }
        // A failed first page replaces the screen with the error view. A failed later page only
        // marks the footer, keeping both the loaded rows and the old cursor, so the next load-more
        // retries the same page.
        if (code != ErrorCode.SUCCESS || result == null) {
            if (loadMore) {
                mRecyclerView.loadError();
            } else {
                showErrorView();
            }
            return;
        }
        cursor = result.base;
        // Load-more stays on only when hasMore is exactly 1; any other value ends paging.
        mRecyclerView.setHasMore(result.hasMore == 1);
        if (loadMore) {
            adapter.addItems(result.list);
        } else if (result.list != null) {
            adapter.setItems(result.list);
        } else {
            adapter.clearItems();
        }
        unreadCount = result.msgUnreadNum;
        updateUnreadCount(unreadCount);
        // Decided after the update. A first page with an empty list shows the empty view, and
        // clicking that view starts a reload.
        if (adapter.getItemCount() == 0) {
            showEmptyView();
        } else {
            showContentView();
        }
    }

    /**
     * Shows the count as the number on main's message tab.
     */
    void updateUnreadCount(int count) {
        // Only MainActivity carries the message tab; any other host, or a null activity once
        // detached, fails the instanceof check and nothing is updated.
        if (getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).setMessageCount(count);
        }
    }
}
