/*
 * Shows a two-column grid of videos for one source taken from the fragment arguments: HOME, USER
 * (the viewer's own list) or TA (another person's list). initViews builds the RecyclerView and its
 * providers, creates a VideoListPresenter over a fragment-scoped PagerViewModel, and observes that
 * view model. Presenter callbacks write each page into the view model, and the list observer then
 * resets or extends the adapter. For the viewer's own list, dataItems holds a draft row and
 * publish-task rows ahead of the videos. headerCount counts the rows that come before the videos,
 * so scroll targets and RatioAdapter positions stay aligned. updateDraftListener registers the
 * publish listener when the fragment is both active and visible, and unregisters it otherwise.
 */
package com.baidu.eureka.page.play.pagervideo;

import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.baidu.eureka.R;
import com.baidu.eureka.base.activity.BaseLayoutManager;
import com.baidu.eureka.library.ksplayer.utils.DisplayUtils;
import com.baidu.eureka.library.videoview.PlayerLog;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.PersonalVideoListV1;
import com.baidu.eureka.network.VideoFeedV1;
import com.baidu.eureka.page.common.base.BaseFragment2;
import com.baidu.eureka.page.common.recyclerview.EurekaRefreshHeader;
import com.baidu.eureka.page.play.pagervideo.adapter.DraftAdapter;
import com.baidu.eureka.page.play.pagervideo.adapter.RatioAdapter;
import com.baidu.eureka.page.play.pagervideo.adapter.UploadAdapter;
import com.baidu.eureka.page.play.pagervideo.data.DraftInfo;
import com.baidu.eureka.page.play.pagervideo.data.PagerDataItem;
import com.baidu.eureka.page.play.pagervideo.data.PagerViewModel;
import com.baidu.eureka.page.play.pagervideo.data.SourceType;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.videoclip.publish.PublishManager;
import com.baidu.eureka.widget.recyclerview.LoadMoreFooter;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class VideoListFragment extends BaseFragment2 implements VideoListView {
    /**
     * Argument keys. newInstance writes these and onCreate reads them back, so both sides must use
     * the same constants.
     */
    private static final String SOURCE_TAG_KEY = "source_tag";
    private static final String UI_CONFIG_KEY = "ui_config";
    private static final String CELEBRITY_ID_KEY = "celebrity_id";
    private static final String IS_SELF_KEY = "is_self";

    /**
     * Set when the fragment becomes visible, or resumes while visible. It is cleared to 0 when the
     * fragment is hidden or paused while visible.
     */
    private long visibleStartTime;

    /**
     * onCreate replaces this with the argument value. A USER source that is not the viewer's own
     * is turned into TA there.
     */
    private SourceType sourceType = SourceType.HOME;

    @BindView(R.id.list_view)
    public VSRecyclerView mRecyclerView;

    /**
     * Both fields are created in initViews and are null before it runs, which is why the loading
     * methods check presenter for null.
     */
    VSRecyclerAdapter<PagerDataItem> adapter;
    VideoListPresenter presenter;

    private RatioAdapter videoTemplate;
    private PagerViewModel viewModel;
    private VideoListUiConfig uiConfig;

    /**
     * isActive comes from setActive. isVisibleToUser comes from setUserVisibleHint or
     * setVisibleToUser. updateDraftListener needs both to be true before it attaches the publish
     * listener.
     */
    private boolean isActive;
    private boolean isVisibleToUser;
    private boolean isSelf;

    /**
     * 将列表拉到顶部所需要偏移的位置
     * 目前业务有「刷新按钮」和「草稿+发布中任务」两个偏移
     */
    int headerCount = 0;

    /**
     * Stays -1 only when there are no arguments. When arguments exist, onCreate reads the id with
     * a default of 0.
     */
    private int celebrityId = -1;
    /**
     * Set to true when initViews reuses data already held by the view model. The next observeLists
     * delivery is then dropped, because refreshAdapterData has already filled the adapter from
     * that data.
     */
    private boolean skipNextResult = false;

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    // 草稿箱+发布列表中的元素
    List<PagerDataItem> dataItems = new ArrayList<>();

    // 发布列表状态回调
    PublishManager.PublishListener draftListener = new PagerVideoListener(this);

    // 当在「我的发布」中，需要监听发布列表的状态更新本地列表
    private void updateDraftListener() {
        // Only the viewer's own USER list with showUpload set follows publish tasks. For TA,
        // onCreate has already cleared showUpload, so it returns here.
        if (sourceType != SourceType.USER || !isSelf || null == uiConfig || !uiConfig.showUpload) {
            return;
        }
        // On becoming active and visible, it reattaches the listener and rebuilds the upload rows
        // from the presenter's current task list. In every other state it detaches the listener.
        if (isActive && isVisibleToUser) {
            PublishManager.getInstance().setListener(draftListener);
            if (null != presenter) {
                updateList(presenter.getUploadItems());
            }
        } else {
            PublishManager.getInstance().unregisterListener();
        }
    }

    /**
     * Counts the draft and upload rows, plus one for the refresh header when pull refresh is on (a
     * null config counts as on). Example: a draft and two uploads with pull refresh off gives 3,
     * and HOME with no config and no rows gives 1. The result is pushed to RatioAdapter so video
     * positions skip these rows.
     */
    private void updateHeaderCount() {
        headerCount = dataItems.size();
        if (null == uiConfig || uiConfig.pullRefreshEnabled) {
            headerCount += 1;
        }
        if (null != videoTemplate) {
            videoTemplate.setPositionOffset(headerCount);
        }
    }

    /**
     * Returns 0 while the fragment has no context, so the spacings collapse to zero instead of
     * failing. The parameter is converted as dp despite its name.
     */
    private int dpToPx(int spInt) {
        return null == getContext()  ? 0 : DisplayUtils.dpToPx(getContext().getApplicationContext(), spInt);


    }

    /**
     * A zero config value, or no config, falls back to a default of 15, 7 or 19 dp in these three
     * getters. A config therefore cannot ask for zero spacing. Example: the USER config's
     * topSpacing of 15 gives 15 dp, while HOME with no config gets 19 dp.
     */
    private int getSideSpacing() {
        int size = null == uiConfig ? 0 : uiConfig.sideSpacing;
        if (size == 0) {
            size = 15;
        }
        return dpToPx(size);
    }

    private int getBottomSpacing() {
        int size = null == uiConfig ? 0 : uiConfig.bottomSpacing;
        if (size == 0) {
            size = 7;
        }
        return dpToPx(size);
    }

    private int getTopSpacing() {
        int size = null == uiConfig ? 0 : uiConfig.topSpacing;
        if (size == 0) {
            size = 19;
        }
        return dpToPx(size);
    }


    // 刷新列表数据，加入草稿信息
    private void refreshAdapterData() {
        // The adapter order is dataItems (draft and uploads) first, then the view model's videos
        // for this source. The copy keeps the adapter from sharing the dataItems list.
        List<PagerDataItem> newItems = new ArrayList<>(dataItems);
        if (viewModel != null) {
            List<PagerDataItem> dataList = viewModel.getDataList(sourceType);
            if (dataList != null) {
                newItems.addAll(dataList);
            }
        }
        adapter.setItems(newItems);
    }

    /**
     * A draft can only sit at index 0, because updateList and onTplDraftChanged are the only
     * places that put one there.
     */
    final boolean hasTplDraft() {
        return null != dataItems && dataItems.size() > 0 && dataItems.get(0).tplDraft != null;
    }

    /**
     * USER and TA both page the personal list by celebrityId. Before initViews, presenter is null
     * and nothing is requested.
     */
    final void loadMoreData() {
        switch (sourceType) {
            case HOME:
                if (null != presenter) {
                    presenter.loadMoreVideos();
                }
                break;
            case USER:
            case TA:
                if (null != presenter) {
                    presenter.loadMorePersonalVideos(celebrityId);
                }
                break;

            default:
                PlayerLog.logKsPlayer("loadMoreData sourceTag error...");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // celebrityId defaults to 0 here, and isSelf defaults to false.
            sourceType = (SourceType) getArguments().getSerializable(SOURCE_TAG_KEY);
            uiConfig = getArguments().getParcelable(UI_CONFIG_KEY);
            celebrityId = getArguments().getInt(CELEBRITY_ID_KEY, 0);
            isSelf = getArguments().getBoolean(IS_SELF_KEY, false);
            // Someone else's USER list becomes TA with both draft and upload turned off. As a
            // result, initViews registers neither provider and updateDraftListener returns at
            // once.
            if (sourceType == SourceType.USER && !isSelf) {
                sourceType = SourceType.TA;
                if (null != uiConfig) {
                    uiConfig.showUpload = false;
                    uiConfig.showDraft = false;
                }
            }
        }
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onCreate");
    }

    @Override
    public void onDestroyView() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onDestroyView");
        // Detaches the publish listener so PublishManager stops calling back into a fragment whose
        // views are gone.
        PublishManager.getInstance().unregisterListener();
        super.onDestroyView();
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onDestroyView");
    }

    @Override
    protected void onEmptyViewClicked() {
        // The request result comes back through onVideoFeedLoaded or onPersonalVideoListLoaded.
        // There, updateLoadState replaces this loading view.
        reloadData();
        showLoadingView();
    }

    @Override
    protected void onErrorViewClicked() {
        reloadData();
        showLoadingView();
    }

    @Override
    public void onStatPause() {
        super.onStatPause();
        // Timing is only reset or restarted while the fragment is the visible page.
        if (isVisibleToUser) {
            resetVisibleStartTime();
        }
    }

    @Override
    public void onStatResume() {
        super.onStatResume();
        if (isVisibleToUser) {
            recordVisibleStartTime();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_list;
    }

    @Override
    protected void releaseResources() {
        // Drops this source's view-model data, detaches the load listener, and undoes the RxBus
        // registration made in initViews.
        if (null != viewModel) {
            viewModel.release(sourceType);
        }
        if (null != mRecyclerView) {
            mRecyclerView.setLoadingListener(null);
        }
        RxBus.getInstance().unregister(this);
    }

    public void recordVisibleStartTime() {
        visibleStartTime = System.currentTimeMillis();
    }

    /**
     * A refresh that keeps the current scroll position.
     */
    public void reloadData() {
        refreshData(false);
    }

    public void resetVisibleStartTime() {
        if (visibleStartTime != 0) {
            visibleStartTime = 0;
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Records the start time when shown and clears it when hidden. It then re-evaluates the
        // publish listener, since visibility is one of its two conditions.
        if (isVisibleToUser) {
            visibleStartTime = System.currentTimeMillis();
            this.isVisibleToUser = true;
        } else {
            this.isVisibleToUser = false;
            resetVisibleStartTime();
        }
        updateDraftListener();
    }

    /**
     * A null list leaves everything unchanged. Otherwise it keeps any draft at index 0 and
     * replaces all upload rows. Example: [draft, up1, up2] with items [up3] becomes [draft, up3],
     * headerCount drops from 3 to 2 (plus 1 if pull refresh is on), and the adapter is rebuilt.
     */
    private void updateList(List<PagerDataItem> items) {
        if (null == items) {
            return;
        }
        // 只有第一个元素可能是草稿
        PagerDataItem draft = hasTplDraft() ? dataItems.get(0) : null;
        dataItems.clear();
        if (null != draft) {
            dataItems.add(draft);
        }
        dataItems.addAll(items);
        updateHeaderCount();
        refreshAdapterData();
    }

    public void refreshData(boolean scrollToFirst) {
        // Before issuing the request, scrolling to the top also sets the refresh header's state so
        // the pull-refresh header shows.
        if (scrollToFirst && null != mRecyclerView) {
            mRecyclerView.scrollToPosition(0);
            mRecyclerView.getRefreshHeader().setState(3);
        }
        switch (sourceType) {
            case HOME:
                if (null != presenter) {
                    presenter.refreshVideos();
                }
                break;
            case USER:
                if (null != presenter) {
                    presenter.refreshPersonalVideos(celebrityId);
                }
                // Only the viewer's own list with showDraft set reloads the draft row on refresh.
                // TA refreshes just the videos.
                if (isSelf && null != uiConfig && uiConfig.showDraft) {
                    if (null != presenter) {
                        presenter.loadTplDraft();
                    }
                }
                break;
            case TA:
                if (null != presenter) {
                    presenter.refreshPersonalVideos(celebrityId);
                }
                break;
            default:
                PlayerLog.logKsPlayer("refreshData sourceTag error...");
        }
    }

    /**
     * Unlike setUserVisibleHint, this sets only the flag. It neither touches timing nor updates
     * the publish listener.
     */
    public void setVisibleToUser(boolean visibleToUser) {
        isVisibleToUser = visibleToUser;
    }

    public void onInitialized() {
    }

    /**
     * Passes celebrityId 0 and isSelf false. So newInstance(USER) ends up as TA in onCreate.
     */
    public static VideoListFragment newInstance(SourceType sourceType) {
        return newInstanceForSource(sourceType, 0, false);
    }

    /**
     * USER and TA get a config with pull refresh off, load more on and a top spacing of 15. Only
     * USER asks for draft and upload rows. HOME gets no config, which the fragment treats as pull
     * refresh and load more on, with default spacings.
     */
    public static VideoListFragment newInstanceForSource(SourceType sourceType, int celebrityId, boolean isSelf) {
        VideoListUiConfig uiConfig = null;
        if (sourceType == SourceType.USER) {
            uiConfig = new VideoListUiConfig();
            uiConfig.pullRefreshEnabled = false;
            uiConfig.loadMoreEnabled = true;
            uiConfig.showDraft = true;
            uiConfig.showUpload = true;
            uiConfig.topSpacing = 15;
        } else if (sourceType == SourceType.TA) {
            uiConfig = new VideoListUiConfig();
            uiConfig.pullRefreshEnabled = false;
            uiConfig.loadMoreEnabled = true;
            uiConfig.showDraft = false;
            uiConfig.showUpload = false;
            uiConfig.topSpacing = 15;
        }
        return newInstance(sourceType, celebrityId, isSelf, uiConfig);
    }

    /**
     * Activity is the other condition for the publish listener, so this re-evaluates it.
     */
    public void setActive(boolean active) {
        isActive = active;
        updateDraftListener();
    }

    public static VideoListFragment newInstance(SourceType sourceType, int celebrityId, boolean isSelf, VideoListUiConfig uiConfig) {
        VideoListFragment fragment = new VideoListFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SOURCE_TAG_KEY, sourceType);
        // With no config stored, onCreate reads a null uiConfig, and every null check then falls
        // to the HOME-style defaults.
        if (uiConfig != null) {
            bundle.putParcelable(VideoListFragment.UI_CONFIG_KEY, uiConfig);
        }
        bundle.putInt(CELEBRITY_ID_KEY, celebrityId);
        bundle.putBoolean(IS_SELF_KEY, isSelf);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setLoadingLayout(sourceType == SourceType.HOME ? R.layout.layout_video_list_loading_9_16 : R.layout.layout_video_list_loading_3_4);
        // The view model is scoped to this fragment, so its lists outlive a recreated view. The
        // reuse branch at the end of this method depends on that.
        viewModel = ViewModelProviders.of(this).get(PagerViewModel.class);
        presenter = new VideoListPresenter(this, viewModel);
        RxBus.getInstance().register(this);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The bottom spacing doubles as the gap between columns: it is split in half on each side
        // of a column boundary.
        mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(layoutManager.getSpanCount(), getBottomSpacing(), getTopSpacing(), getSideSpacing()));
        if (null == uiConfig || uiConfig.pullRefreshEnabled) {
            mRecyclerView.setPullRefreshEnabled(true);
            mRecyclerView.setRefreshHeader(new EurekaRefreshHeader(getContext()));
            // This counts the refresh header plus any draft or upload item already held, which
            // matches what updateHeaderCount computes.
            headerCount = dataItems.size() + 1;
        } else {
            mRecyclerView.setPullRefreshEnabled(false);
        }
        // Load more stays on unless a config turns it off.
        mRecyclerView.setLoadingMoreEnabled(null == uiConfig || uiConfig.loadMoreEnabled);
        mRecyclerView.setLoadingListener(new FragmentLoadListener(this));
        adapter = new VSRecyclerAdapter<>();
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadMoreTrigger(layoutManager.getSpanCount());
        mRecyclerView.setHasMore(true);

        // 我的发布 决定是否添加草稿箱
        if (sourceType == SourceType.USER && isSelf && null != uiConfig && uiConfig.showDraft) {
            // The draft provider must be registered before loadTplDraft can deliver a draft row
            // for the adapter to render.
            adapter.registerProviderWithType(PagerDataItem.SUBTYPE_TPL_DRAFT, new DraftAdapter());
            presenter.loadTplDraft();
        }

        // 我的发布 决定是否添加发布中的任务
        if (sourceType == SourceType.USER && isSelf && null != uiConfig && uiConfig.showUpload) {
            // Registers the listener directly rather than through updateDraftListener. It then
            // loads current publish tasks off the main thread, and they arrive through
            // onVideoListLoaded.
            adapter.registerProviderWithType(PagerDataItem.SUBTYPE_TPL_UPLOAD, new UploadAdapter());
            PublishManager.getInstance().setListener(draftListener);
            presenter.loadUploadedVideos();
        }

        // At this point the offset counts only rows known so far. updateHeaderCount pushes a new
        // value whenever draft or upload rows change.
        videoTemplate = new RatioAdapter(sourceType, celebrityId);
        videoTemplate.setPositionOffset(headerCount);
        adapter.registerProviderWithType(PagerDataItem.SUBTYPE_TPL_VIDEO, videoTemplate);

        // A null or empty first list resets the adapter to dataItems plus the second list.
        // Otherwise the first list is appended to the adapter and then cleared, so a repeat
        // delivery of the same pair takes the reset branch.
        viewModel.observeLists(sourceType, this, listUpdateDataPair -> {
            if (skipNextResult) {
                skipNextResult = false;
                return;
            }
            if (null == listUpdateDataPair) {
                return;
            }
            if (null == listUpdateDataPair.getFirstList() || listUpdateDataPair.getFirstList().size() == 0) {
                List<PagerDataItem> uploadItems = new ArrayList<>(dataItems);
                if (null != listUpdateDataPair.getSecondList()) {
                    uploadItems.addAll(listUpdateDataPair.getSecondList());
                }
                adapter.setItems(uploadItems);
            } else {
                adapter.addItems(listUpdateDataPair.getFirstList());
                listUpdateDataPair.getFirstList().clear();
            }
        });
        // Scrolls past the header rows to the requested video. A null count counts as 0. Example:
        // a preload count of 5 with headerCount 3 scrolls to position 8.
        viewModel.observeCount(sourceType, this, preLoadCount -> {
            if (preLoadCount == null) {
                preLoadCount = 0;
            }
            mRecyclerView.scrollToPosition(preLoadCount + headerCount);
        });
        ((LoadMoreFooter) mRecyclerView.getRefreshFooter()).getContentView().setBackgroundColor(Color.TRANSPARENT);

        // With nothing cached for this source, it fetches and shows the loading view. Otherwise it
        // reuses the cache, restores hasMore from the stored flag, and fills the adapter directly.
        if (viewModel.isUploadListEmpty(sourceType)) {
            skipNextResult = false;
            reloadData();
            showLoadingView();
        } else {
            skipNextResult = true;
            mRecyclerView.setHasMore(viewModel.isLoaded(sourceType));
            refreshAdapterData();
        }
    }

    @Override
    public void onVideoFeedLoaded(boolean isRefresh, VideoFeedV1 videoFeed, ErrorCode errorCode) {
        // Ends whichever spinner started the request before the result is examined.
        if (isRefresh) {
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }

        if (errorCode == ErrorCode.SUCCESS) {
            if (null != videoFeed) {
                // The stored flag is what the reuse branch in initViews reads back as hasMore.
                mRecyclerView.setHasMore(videoFeed.hasMore == 1);
                viewModel.setLoaded(sourceType, videoFeed.hasMore == 1);
                // An empty successful page leaves the existing data untouched. A refresh clears
                // old data only when new items arrived.
                if (videoFeed.list != null && videoFeed.list.size() > 0) {
                    if (isRefresh) {
                        viewModel.clearData(sourceType);
                    }
                    viewModel.setDataList(sourceType, VideoListPresenter.toPagerItems(videoFeed.list));
                }
            }
        } else {
            // A failed refresh keeps the current list and only shows a toast. A failed page load
            // marks an error on the footer.
            if (isRefresh) {
                showShortToast(R.string.video_list_refresh_fail);
            } else {
                mRecyclerView.loadMoreError();
            }
        }

        updateLoadState(isRefresh, errorCode);
    }

    @Override
    public void onPersonalVideoListLoaded(boolean isRefresh, PersonalVideoListV1 personalVideoList, ErrorCode errorCode) {
        if (isRefresh) {
            mRecyclerView.refreshComplete();
        } else {
            mRecyclerView.loadMoreComplete();
        }

        if (errorCode == ErrorCode.SUCCESS) {
            if (null != personalVideoList) {
                mRecyclerView.setHasMore(personalVideoList.hasMore == 1);
                viewModel.setLoaded(sourceType, personalVideoList.hasMore == 1);
                if (personalVideoList.videoList != null && personalVideoList.videoList.size() > 0) {
                    if (isRefresh) {
                        viewModel.clearData(sourceType);
                    }
                    viewModel.setDataList(sourceType, VideoListPresenter.toPagerItems(personalVideoList.videoList));
                }
            }
        } else {
            // Unlike the feed, a failed personal-list refresh stops further paging instead of
            // showing a toast.
            if (isRefresh) {
                mRecyclerView.setHasMore(false);
            } else {
                mRecyclerView.loadMoreError();
            }
        }

        updateLoadState(isRefresh, errorCode);
    }

    /**
     * Only refreshes change the page-level view. The item count includes draft and upload rows, so
     * a list holding only a draft still shows content. A failed refresh with items keeps them
     * visible, and outside HOME it also hides the footer.
     */
    private void updateLoadState(boolean isRefresh, ErrorCode errorCode) {
        if (isRefresh) {
            if (errorCode == ErrorCode.SUCCESS) {
                if (adapter.getItemCount() <= 0) {
                    showEmptyView();
                } else {
                    showContentView();
                }
            } else {
                if (adapter.getItemCount() <= 0) {
                    showErrorView();
                } else {
                    if (getViewType() != BaseLayoutManager.ViewType.NORMAL) {
                        showContentView();
                    }
                    if (sourceType != SourceType.HOME) {
                        ((LoadMoreFooter) mRecyclerView.getRefreshFooter()).setFooterVisible(false);
                    }
                }
            }
        }
    }

    @Override
    public void onVideoDeleted(int position, ErrorCode errorCode) {
        // Deletion results are only logged. The list is not changed here.
        PlayerLog.logKsPlayer("vlistfg videoDeleted = " + position + " " + errorCode);
    }

    @Override
    public void onTplDraftChanged(DraftInfo draft) {
        // Handles four cases. An existing draft with count 0 is removed, and headerCount drops by
        // one. An existing draft with a positive count is updated in place. With no draft and a
        // positive count, a new draft is inserted at index 0. With no draft and count 0, nothing
        // changes.
        if (hasTplDraft()) {
            PagerDataItem item = dataItems.get(0);
            if (draft.getCount() == 0) {
                dataItems.remove(0);
                updateHeaderCount();
                adapter.removeItemQuietly(0);
                adapter.notifyDataSetChanged();

            } else {
                item.tplDraft = draft;
                adapter.notifyDataSetChanged();
            }
        } else {
            if (draft.getCount() > 0) {
                PagerDataItem item = new PagerDataItem();
                item.subType = PagerDataItem.SUBTYPE_TPL_DRAFT;
                item.tplDraft = draft;
                dataItems.add(0, item);
                updateHeaderCount();
                adapter.insertItem(0, item);
            }
        }
    }

    @Override
    public void onVideoListLoaded(List<PagerDataItem> items) {
        updateList(items);
    }

    /**
     * Gives each grid cell spacing by column. The outer columns get sideSpacing on the outside
     * edge, the inner edges get half of itemSpacing, and the first row also gets topSpacing.
     * Example with spanCount 2: position 0 gets top, left = side and right = item/2; position 3
     * gets left = item/2, right = side and no top.
     */
    static class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
        private final int spanCount;
        private final int itemSpacing;
        private final int topSpacing;
        private final int sideSpacing;

        GridSpacingItemDecoration(int spanCount, int itemSpacing, int topSpacing, int sideSpacing) {
            this.spanCount = spanCount;
            this.itemSpacing = itemSpacing;
            this.topSpacing = topSpacing;
            this.sideSpacing = sideSpacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View
                view, RecyclerView parent, RecyclerView.State state) {
            if (parent instanceof VSRecyclerView) {
                VSRecyclerView recyclerView = (VSRecyclerView) parent;
                int viewPos = recyclerView.getChildAdapterPosition(view);
                // Header and footer rows, and views without an adapter position, get the default
                // offsets. A parent that is not a VSRecyclerView leaves outRect unchanged.
                if ((viewPos != RecyclerView.NO_POSITION) && !recyclerView.isHeaderOrFooter(viewPos)) {
                    // The column and first-row tests use the position from getRealPosition rather
                    // than the raw adapter position.
                    int position = recyclerView.getRealPosition(viewPos);
                    int column = position % spanCount;

                    if (position < spanCount) {
                        outRect.top = topSpacing;
                    }
                    outRect.bottom = itemSpacing;

                    if (column > 0) {
                        outRect.left = itemSpacing / 2;
                    } else {
                        outRect.left = sideSpacing;
                    }
                    if (column < spanCount - 1) {
                        outRect.right = itemSpacing / 2;
                    } else {
                        outRect.right = sideSpacing;
                    }
                } else {
                    super.getItemOffsets(outRect, view, parent, state);
                }
            }

        }
    }
}
