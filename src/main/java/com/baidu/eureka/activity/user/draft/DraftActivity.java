/*
 * Shows the user's saved video drafts as a paged list. onCreate sets up the title, the list and
 * the back button, starts a draft count, and asks the presenter for page 0. Results come back
 * through the DraftView callbacks onRefreshed and onLoadMoreFinished. Pull-to-refresh resets mPage
 * to 0 and load-more increments it. A further page is offered only while getPageSize is below
 * totalCount. When the edit screen returns under REQUEST_DRAFT_EDIT, the edited draft moves to the
 * top of the list.
 */
package com.baidu.eureka.activity.user.draft;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageButton;
import android.widget.TextView;

import b.a.y;

import butterknife.BindView;

import com.baidu.eureka.R;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.db.entity.DraftVideo;
import com.baidu.eureka.common.list.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

import java.util.List;

public class DraftActivity extends BaseTitleActivity implements DraftView, BKRecyclerView.LoadingListener {

    /**
     * Request code for the edit screen; onActivityResult acts only when this code arrives together
     * with RESULT_OK.
     */
    public static final int REQUEST_DRAFT_EDIT = 1005;
    private static final int DEFAULT_PAGE = 0;
    private static final int PAGE_SIZE = 10;

    /**
     * Zero-based page index sent to the presenter; onRefreshStart resets it and onLoadMore
     * increments it.
     */
    private int mPage = DEFAULT_PAGE;
    /**
     * The same instance is returned by createDelegate, so the base class and this activity share
     * one presenter.
     */
    private DraftPresenter mPresenter = new DraftPresenter(this);
    @BindView(R.id.btn_back)
    ImageButton mBack;
    @BindView(R.id.title_tv)
    TextView mTitleTv;
    @BindView(R.id.text_list_num)
    TextView mTitleNum;
    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;
    MultiTypeAdapter<DraftVideo> mAdapter;
    /**
     * Null until assigned; while it is null, neither result callback can turn hasMore back on.
     */
    Long totalCount;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_DRAFT_EDIT && resultCode == RESULT_OK) {
            if (data != null) {
                // The default of -1 marks a missing position extra, and the check below then skips
                // the update.
                int pos = data.getIntExtra("position_key", -1);
                DraftVideo draftVideo = (DraftVideo) data.getSerializableExtra("draft_key");
                if (pos != -1 && draftVideo != null && mAdapter != null) {
                    // move the edited draft to the top of the list
                    mAdapter.removeItem(pos - 1);
                    mAdapter.insertItem(0, draftVideo);
                }

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_draft);
        initTitle();
        // The adapter is created here, before requestDrafts, so mAdapter exists when the first
        // results arrive.
        initRecyclerView();
        initBackButton();
        requestDrafts(mPage, true);
    }

    private void initTitle() {
        mTitleTv.setText(getResources().getString(R.string.draft_title));
        // The count runs asynchronously, so the title is set before any count is known.
        countDrafts();
    }

    private void initBackButton() {
        mBack.setOnClickListener(new BackClickListener(this));
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mAdapter = new MultiTypeAdapter<>();
        mAdapter.setEmptyView(R.string.go_to_make, R.string.draft_empty_tip, new DraftEmptyClickListener(this));
        DraftProvider draftProvider = new DraftProvider();
        // Edit and delete taps on a row are forwarded to DraftProviderListener, which wraps this
        // activity.
        draftProvider.setListener(new DraftProviderListener(this));
        mAdapter.register(draftProvider);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setDividerColor(R.color.title_bottom_line, 1);
        // Routes the list's pull-to-refresh and load-more events to onRefreshStart and onLoadMore.
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onRefreshed(ErrorCode code, List<DraftVideo> videos) {
        mRecyclerView.loadMoreComplete();
        // hasMore is cleared first, so it stays false on failure, on an empty page or while
        // totalCount is unknown.
        mRecyclerView.setHasMore(false);
        if (code == ErrorCode.SUCCESS) {
            showErrorState();
            if (videos != null && videos.size() > 0) {
                // Example: with mPage 0 and totalCount 25, 10 < 25 enables another page; with
                // mPage 3, 30 < 25 fails and paging stops.
                if (totalCount != null && getPageSize() < totalCount) {
                    mRecyclerView.setHasMore(true);
                }
                mAdapter.appendItems(videos);
            }
        } else {
            // On failure, the adapter's error state is shown in place of items.
            mAdapter.showError();
        }
    }

    @Override
    public void onLoadMoreFinished(ErrorCode code, List<DraftVideo> videos) {
        mRecyclerView.refreshComplete();
        // Same rule as in onRefreshed: hasMore turns on again only for a non-empty page while more
        // drafts remain uncovered.
        mRecyclerView.setHasMore(false);
        if (code == ErrorCode.SUCCESS) {
            showErrorState();
            if (videos != null && videos.size() > 0) {
                if (totalCount != null && getPageSize() < totalCount) {
                    mRecyclerView.setHasMore(true);
                }
            }
            mAdapter.setItems(videos, true);
        } else {
            mAdapter.showError();
        }


    }

    /**
     * Gives the number of drafts covered up to the current page: pages 0 and 1 both give 10, and
     * page 3 gives 30.
     */
    private int getPageSize() {
        return mPage == DEFAULT_PAGE ? PAGE_SIZE : mPage * PAGE_SIZE;
    }

    private void requestDrafts(int page, boolean refresh) {
        // The page and refresh flag are passed straight through; the presenter answers through the
        // two callbacks above.
        mPresenter.loadDrafts(page, refresh);
    }

    @Override
    public void onRefreshStart() {
        mPage = DEFAULT_PAGE;
        requestDrafts(mPage, true);
    }

    @Override
    public void onLoadMore() {
        // The page is incremented before the request, so the first load-more asks for page 1.
        mPage++;
        requestDrafts(mPage, false);
    }

    @Override
    protected BasePresenter createDelegate() {
        return mPresenter;
    }

    public static Intent getStartIntent(Context context) {
        return new Intent(context, DraftActivity.class);
    }

    @Override
    protected boolean initDelegate() {
        return false;
    }

    private void createLoadingDialog(String draftId) {
        // The draft id flows through DeleteDraftMapper; its result goes to DeleteDraftSubscriber
        // and any error goes to DeleteDraftErrorHandler, and the two observeOn calls pick where
        // each stage runs.
        y.just(draftId)
                .observeOn(b.a.m.a_2.b())
                .map(new DeleteDraftMapper(this))
                .observeOn(b.a.a.b.a_2.a())
                .subscribe(new DeleteDraftSubscriber(this),
                        new DeleteDraftErrorHandler(this));
    }



    private void countDrafts() {
        // CountDraftsSource produces the count and CountDraftsSubscriber receives it. The
        // subscription is handed to addDisposable, so the base class keeps hold of it.
        addDisposable(y.create(new CountDraftsSource(this))
                .subscribeOn(b.a.m.a_2.b())
                .observeOn(b.a.a.b.a_2.a())
                .subscribe(new CountDraftsSubscriber(this)));
    }
}
