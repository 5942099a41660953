/*
 * Full-screen pager of videos for one source list (HOME, USER or TA). It fills a PlayingPagerView
 * either from the PagerViewModel's cached list or by asking VideoListPresenter to refresh. An
 * observer on the view model then pushes list changes into the adapter. Presenter callbacks end
 * the refresh or load-more state and write results into the view model. Item clicks open a delete
 * or reminder dialog whose listeners call back into this fragment. Lifecycle methods switch
 * scrolling and keep-screen-on, and onDestroy saves the playing position into the view model.
 */
package com.baidu.eureka.page.play.pagervideo;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.baidu.eureka.R;
import com.baidu.eureka.dialog.CommonDialog;
import com.baidu.eureka.library.ksplayer.PagerPlayer;
import com.baidu.eureka.library.videoview.PlayerLog;
import com.baidu.eureka.library.videoview.cache.ProxyCacheManager;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.PersonalVideoListV1;
import com.baidu.eureka.network.VideoFeedV1;
import com.baidu.eureka.base.activity.fragment.BaseFragment;
import com.baidu.eureka.page.play.pagervideo.adapter.PlayingAdapter;
import com.baidu.eureka.page.play.pagervideo.data.DraftInfo;
import com.baidu.eureka.page.play.pagervideo.data.PagerDataItem;
import com.baidu.eureka.page.play.pagervideo.data.PagerViewModel;
import com.baidu.eureka.page.play.pagervideo.data.SourceType;
import com.baidu.eureka.page.play.utils.VideoStatusUtil;
import com.baidu.eureka.page.user.reminder.ReminderDialog;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.widget.recyclerview.LoadMoreFooter;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.util.HashMap;
import java.util.List;

@Instrumented
public class PlayingFragment extends BaseFragment implements VideoListView, PlayingAdapter
        .ItemActionListener {

    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String SOURCE_TAG_KEY = "source_tag";
    private static final String INIT_POSITION_KEY = "init_position";
    private static final String CELEBRITY_ID_KEY = "celebrity_id";

    private PlayingPagerView pagerView;
    private VSRecyclerAdapter<PagerDataItem> adapter;
    VideoListPresenter presenter;
    private PagerViewModel viewModel;
    /**
     * Defaults used when the fragment has no arguments at all.
     */
    private SourceType sourceType = SourceType.HOME;
    private int initPosition = 0;
    private int celebrityId = -1;
    /**
     * Package-private so DeleteDialogCallback and ReminderDialogListener can cancel them. Both
     * dialogs are created lazily on first use and then reused.
     */
    CommonDialog deleteDialog;
    ReminderDialog reminderDialog;
    /**
     * 是否是初次加载
     */
    private boolean firstLoad = true;

    /**
     * Set in onVideoDeleted after the adapter has already removed the item, so the next observer
     * callback is dropped instead of being applied on top of it.
     */
    private boolean skipNextUpdate = false;

    private String refer;

    @Override
    public String getRefer() {
        return refer;
    }

    @Override
    protected String getPage() {
        return "video_detail";
    }

    @Override
    protected HashMap<String, String> getStatParams() {
        return new HashMap<>();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            sourceType = (SourceType) getArguments().getSerializable(SOURCE_TAG_KEY);
            initPosition = getArguments().getInt(INIT_POSITION_KEY, 0);
            // Negative start positions are clamped, e.g. -1 becomes 0.
            if (initPosition < 0) {
                initPosition = 0;
            }
            // Missing key reads as 0 here, not the field default -1. Any positive id forces TA
            // whatever source was passed, e.g. newInstance(HOME, 2, 17) ends up as TA.
            celebrityId = getArguments().getInt(CELEBRITY_ID_KEY, 0);
            if (celebrityId > 0) {
                sourceType = SourceType.TA;
            }
        }

        // Scoped to this fragment through ViewModelProviders, so the same view model instance
        // outlives configuration changes.
        viewModel = ViewModelProviders.of(this).get(PagerViewModel.class);
        presenter = new VideoListPresenter(this, viewModel);
        RxBus.getDefault().register(this);
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onCreate");
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_playing_pager, container, false);
        ImageView backBtn = view.findViewById(R.id.back_btn);
        backBtn.setOnClickListener(v -> {
            if (getActivity() != null && !getActivity().isFinishing()) {
                getActivity().onBackPressed();
            }
        });
        pagerView = view.findViewById(R.id.pager_view);
        // Pull-to-refresh and load-more on the pager end up in refreshData and loadMoreData.
        pagerView.setLoadingListener(new VideoLoadListener(this));
        adapter = new VSRecyclerAdapter<>();
        // Video items are bound by PlayingAdapter with this fragment as its listener, which routes
        // delete and status clicks to onDeleteClick and onStatusClick.
        adapter.registerProviderWithType(PagerDataItem.SUBTYPE_TPL_VIDEO, new PlayingAdapter(sourceType, this));
        pagerView.setAdapter(adapter);
        // The checks run in order: swallow the first callback, then a post-delete callback, then a
        // null task. A non-empty first list is appended and then cleared, so a repeated delivery
        // of the same task falls through to the else branch instead of appending twice. Otherwise
        // the second list replaces everything and the pager jumps to initPosition.
        viewModel.observeLists(sourceType, this, task -> {
            if (firstLoad) {
                firstLoad = false;
                return;
            }
            if (skipNextUpdate) {
                skipNextUpdate = false;
                return;
            }
            if (task == null) {
                return;
            }
            if (task.getFirstList() != null && task.getFirstList().size() != 0) {
                adapter.addItems(task.getFirstList());
                task.getFirstList().clear();
            } else {
                adapter.setItems(task.getSecondList());
                scrollToPosition(initPosition);
            }
        });
        // Assumes the pager's refresh footer is a LoadMoreFooter; its background is made
        // transparent.
        LoadMoreFooter refreshFooter = (LoadMoreFooter) pagerView.getRefreshFooter();
        refreshFooter.getContentView().setBackgroundColor(Color.TRANSPARENT);
        PlayerLog.logKsPlayer("playingFg... onCreateView " + sourceType);
        // With no cached list, a refresh is started and the observer must accept the result, so
        // firstLoad is false. With a cached list, the adapter is filled directly and firstLoad
        // stays true, so the observer's first callback is skipped.
        if (viewModel.isUploadListEmpty(sourceType)) {
            firstLoad = false;
            refreshData();
        } else {
            PlayerLog.logKsPlayer("playingFg... setAll init " + sourceType);
            firstLoad = true;
            pagerView.setHasMore(viewModel.isLoaded(sourceType));
            adapter.setItems(viewModel.getDataList(sourceType));
            scrollToPosition(initPosition);
        }
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onCreateView");
        return view;
    }

    /**
     * HOME pages the general feed. USER and TA page the personal list for celebrityId. Any other
     * source only logs.
     */
    final void loadMoreData() {
        switch (sourceType) {
            case HOME:
                presenter.loadMoreVideos();
                break;
            case USER:
            case TA:
                presenter.loadMorePersonalVideos(celebrityId);
                break;
            default:
                PlayerLog.logKsPlayer("loadMoreData sourceTag error...");
        }
    }

    public void refreshData() {
        switch (sourceType) {
            case HOME:
                presenter.refreshVideos();
                break;
            case USER:
            case TA:
                presenter.refreshPersonalVideos(celebrityId);
                break;
            default:
                PlayerLog.logKsPlayer("refreshData sourceTag error...");
        }
    }

    @Override
    public void onDestroy() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onDestroy");
        // Saves the currently playing position into the view model under this source before
        // teardown.
        if (viewModel != null && pagerView != null) {
            viewModel.setCount(sourceType, pagerView.getPlayingPosition());
        }
        if (deleteDialog != null) {
            deleteDialog.dismiss();
        }
        if (reminderDialog != null) {
            reminderDialog.dismiss();
        }
        super.onDestroy();
        // After super.onDestroy, pausable players are cleared, the RxBus registration from
        // onCreate is removed and the proxy cache is released.
        PagerPlayer.clearPausablePlayers();
        RxBus.getDefault().unregister(this);
        ProxyCacheManager.release();
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onDestroy");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Playback is active only while the fragment is visible.
        pagerView.setPlayingPagerActive(!hidden);
    }

    @Override
    public void onPause() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onPause");
        super.onPause();
        // Swiping is blocked and keep-screen-on is cleared while paused. onResume restores both
        // and re-snaps to the playing page.
        pagerView.setCanScroll(false);
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onPause");
    }

    @Override
    public void onResume() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onResume");
        super.onResume();
        pagerView.setCanScroll(true);
        pagerView.snapToPlayingPosition();
        Activity activity = getActivity();
        if (activity != null) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onResume");
    }

    public static PlayingFragment newInstance(SourceType source, int initPosition, int
            celebrityId) {
        PlayingFragment fragment = new PlayingFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(SOURCE_TAG_KEY, source);
        bundle.putInt(INIT_POSITION_KEY, initPosition);
        bundle.putInt(CELEBRITY_ID_KEY, celebrityId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onVideoListLoaded(List<PagerDataItem> dataList) {
    }

    public void scrollToPosition(int position) {
        pagerView.scrollToPosition(position);
    }

    /**
     * The dialog text and the click callback are reset on every call, so a reused dialog always
     * acts on the latest pager and position. Playback pauses before the dialog shows.
     */
    private void confirmDelete(int pager, int position) {
        if (deleteDialog == null) {
            deleteDialog = new CommonDialog.DialogFactory().create(getContext());
        }
        deleteDialog.setTitle("确定删除此视频？");
        deleteDialog.setContent("删除后将不可恢复");
        deleteDialog.setButtons("取消", "确定");
        deleteDialog.setClickListener(new DeleteDialogCallback(this, pager, position));
        pagerView.pausePlayingPager();
        deleteDialog.show();
    }

    private void showReminder(int pager, int status, String content) {
        // Nothing is shown if the status has no header text resource (a value of 0 or less).
        // Button texts are set only when the dialog is first created.
        int header = VideoStatusUtil.getVideoStatusTextRes(status);
        if (header > 0) {
            if (reminderDialog == null) {
                reminderDialog = new ReminderDialog.ReminderDialogFactory()
                        .create(getContext())
                        .setButtonTexts("取消", "重新回答");
            }
            reminderDialog.setHeaderTextRes(header);
            reminderDialog.setContentText(content);
            reminderDialog.setCallback(new ReminderDialogListener(this, pager));
            pagerView.pausePlayingPager();
            reminderDialog.show();
        }
    }

    @Override
    public void onVideoFeedLoaded(boolean refresh, VideoFeedV1 feed, ErrorCode errorCode) {
        // The refresh or load-more indicator is finished first, whatever the result.
        if (refresh) {
            pagerView.refreshComplete();
        } else {
            pagerView.loadMoreComplete();
        }
        if (errorCode == ErrorCode.SUCCESS) {
            if (feed != null) {
                // hasMore equal to 1 means more pages. The list is replaced only when non-empty,
                // so a refresh that returns an empty list keeps the old data. A failed refresh
                // shows a toast, and a failed load-more marks the footer as errored.
                pagerView.setHasMore(feed.hasMore == 1);
                viewModel.setLoaded(sourceType, feed.hasMore == 1);
                if (feed.list != null && feed.list.size() > 0) {
                    if (refresh) {
                        viewModel.clearData(sourceType);
                    }
                    viewModel.setDataList(sourceType, VideoListPresenter.toPagerItems(feed.list));
                }
            }
        } else {
            if (refresh) {
                showShortToast(R.string.video_list_refresh_fail);
            } else {
                pagerView.loadMoreError();
            }
        }
    }

    @Override
    public void onPersonalVideoListLoaded(boolean refresh, PersonalVideoListV1 personalList,
                                     ErrorCode errorCode) {
        // Same flow as onVideoFeedLoaded, but reads hasMore and videoList from the personal list.
        if (refresh) {
            pagerView.refreshComplete();
        } else {
            pagerView.loadMoreComplete();
        }
        if (errorCode == ErrorCode.SUCCESS) {
            if (personalList != null) {
                pagerView.setHasMore(personalList.hasMore == 1);
                viewModel.setLoaded(sourceType, personalList.hasMore == 1);
                if (personalList.videoList != null && personalList.videoList.size() > 0) {
                    if (refresh) {
                        viewModel.clearData(sourceType);
                    }
                    viewModel.setDataList(sourceType, VideoListPresenter.toPagerItems(personalList.videoList));
                }
            }
        } else {
            if (refresh) {
                showShortToast(R.string.video_list_refresh_fail);
            } else {
                pagerView.loadMoreError();
            }
        }
    }

    @Override
    public void onVideoDeleted(int pagerPosition, ErrorCode errorCode) {
        PlayerLog.logKsPlayer("playingfg videoDeleted = " + pagerPosition + " " + errorCode);
        // The title bar comes back whatever the result, matching the hideTitleBar call in
        // DeleteDialogCallback.
        showTitleBar();
        if (errorCode == ErrorCode.SUCCESS) {
            PlayingAdapter.PlayingViewHolder holder = pagerView.getPagerHolder(pagerPosition);
            // A success is ignored if no holder exists at pagerPosition. Otherwise playback stops,
            // the adapter row is removed, and skipNextUpdate is set before the view model item is
            // removed. If the list is now empty, the activity is finished.
            if (holder != null) {
                holder.stopPlayback();
                adapter.removeItemAt(pagerPosition);
                skipNextUpdate = true;
                viewModel.removeItem(sourceType, pagerPosition);
                if (viewModel.isUploadListEmpty(sourceType)) {
                    Activity ownerActivity = getActivity();
                    if (ownerActivity != null && !ownerActivity.isFinishing()) {
                        getActivity().finish();
                    }
                }
            }
        } else {
            showShortToast("删除失败");
        }
    }

    @Override
    public void onDeleteClick(int pager, int position) {
        confirmDelete(pager, position);
    }

    @Override
    public void onStatusClick(int pager, int status, String content) {
        showReminder(pager, status, content);
    }

    @Override
    public void onTplDraftChanged(DraftInfo draftInfo) {
    }
}
