/*
 * Shows a vertical list of videos for the second id and lemma id passed in the intent, and
 * auto-plays whichever item the scroll comes to rest on. onCreate reads the extras, builds the
 * list and asks the presenter to load. onDataLoaded fills the adapter and stores when the play
 * URLs run out. Each scroll callback goes through autoPlayAt, playItem and playVideo, which point
 * the shared player field at the chosen item's player and register this activity as its
 * PlayInterceptor. Once the URLs are within 30 seconds of running out, handleIntercept releases
 * playback and asks for fresh URLs for every listed media id, one request at a time.
 */
package com.baidu.eureka.activity.video.secondknow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.baike.common.net.PlayModelList;
import com.baidu.baike.common.net.SecondDetailList;
import com.baidu.baike.common.net.SecondDetailList.SecondDetailModel;
import com.baidu.eureka.R;
import com.baidu.eureka.activity.user.history.HistoryRecorder;
import com.baidu.eureka.activity.video.adapter.VideoListItemProvider;
import com.baidu.eureka.activity.web.WebExternalActivity;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.app.LocaleContextWrapper;
import com.baidu.eureka.common.base.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.net.BaseModel;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.net.HttpHelper;
import com.baidu.eureka.common.util.DensityUtils;
import com.baidu.eureka.common.util.Scheduler;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;
import com.baidu.eureka.support.video.PlayInterceptor;
import com.baidu.eureka.support.video.PlaybackManager;
import com.baidu.eureka.support.video.SimpleVideoPlayer;
import com.umeng.socialize.UMShareAPI;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 视频列表
 */
public class VideoListActivity extends BaseTitleActivity implements VideoListView, PlayInterceptor {

    /**
     * Intent extra keys; an intent built without the lemma key leaves lemmaId at 0.
     */
    private static final String EXTRA_SECOND_ID = "second_id";
    private static final String EXTRA_LEMMA_ID = "lemma_id";
    public static final int PAGE_SIZE = 30;
    public static final int PAGE_START = 1;
    boolean isPaused;
    /**
     * 暂停前是否正在播放
     */
    boolean wasPlayingBeforePause;

    LinearLayoutManager layoutManager;
    BKRecyclerView recyclerView;
    MultiTypeAdapter<SecondDetailModel> adapter;

    private View coverView;
    /**
     * Created at field init so it already exists whenever createDelegate or initViews ask for it.
     */
    private VideoListPresenter presenter = new VideoListPresenter(this);

    private long secondId;
    private long lemmaId;


    /**
     * 当前正在播放的位置
     */
    int playingPosition = -1;

    /**
     * Player of the item last passed to playVideo; null before the first play and after onDestroy,
     * which is why each use checks it.
     */
    SimpleVideoPlayer player;

    private b.a.c.c_2 timerDisposable;
    private ScrollListener scrollListener;

    /**
     * Extras are read before loadData because the request uses secondId and lemmaId. initViews
     * runs before it so the adapter exists when onDataLoaded adds items.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_list);
        getWindow().setBackgroundDrawable(null);

        readIntentExtras();
        initViews();
        loadData();
        registerCallbacks();
    }

    private void readIntentExtras() {
        secondId = getIntent().getLongExtra(EXTRA_SECOND_ID, 0);
        lemmaId = getIntent().getLongExtra(EXTRA_LEMMA_ID, 0);
    }

    @Override
    protected BasePresenter createDelegate() {
        return presenter;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped before super receives it, so this activity's resource
        // lookups go through LocaleContextWrapper.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are also passed to UMShareAPI so share flows started from this screen receive
        // them.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void initViews() {
        setStatusBarColor(getResources().getColor(R.color.video_title_bg_color));
        setTitleRes(R.string.video_title);
        setLeftButtonIconRes(R.drawable.ic_back);
        setTitleBarBackgroundRes(R.color.video_title_bg_color);
        setTitleColor(R.color.video_detail_title_color);

        recyclerView = (BKRecyclerView) findViewById(R.id.recycler_view);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.b(LinearLayoutManager.VERTICAL);

        // Pull-to-refresh is off and hasMore is false: the whole list comes from one load, with no
        // further pages.
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setFootView(new FootView(this));
        recyclerView.setHasMore(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setDividerColor(R.color.video_detail_divider_color, DensityUtils.dp2px(0.5f));
        recyclerView.setLayoutManager(layoutManager);

        adapter = new MultiTypeAdapter<>();

        adapter.register(new VideoListItemProvider(presenter, this));
        recyclerView.setAdapter(adapter);

        scrollListener = new ScrollListener();
        recyclerView.a(scrollListener);
    }


    private void registerCallbacks() {
        registerEvent(new OnEventListener(this), 105);
        registerEvent(new MultiEventListener(this), 108, 109);
    }

    private void startTimer() {
        // Disposing any earlier subscription first keeps repeated onResume calls from stacking
        // intervals.
        cancelTimer();
        timerDisposable = registerInterval(new TimerEventListener(this), 107);
    }

    private void cancelTimer() {
        if (timerDisposable != null) {
            timerDisposable.dispose();
        }
    }

    /**
     * Shows the cover of the item played before, then picks the item to play. For an item view 600
     * high, a top of -150 is within a third (200), so position plays. A top of -250 means most of
     * the item has scrolled off, so position + 1 plays. Nothing happens when layoutManager.c gives
     * no view.
     */
    private void autoPlayAt(int position) {
        View itemView = layoutManager.c(position);
        if (itemView != null) {
            // 显示前一个 item 的cover
            showView(coverView);
            if (Math.abs(itemView.getTop()) <= itemView.getMeasuredHeight() / 3) {
                playItem(position);
            } else {
                playItem(position + 1);
            }
        }
    }

    /**
     * Hides this item's cover and keeps it in coverView so the next autoPlayAt can show it again.
     * playVideo runs only when position differs from playingPosition, so repeated scroll callbacks
     * on the same item don't restart it.
     */
    private void playItem(int position) {
        View itemView = layoutManager.c(position);
        SecondDetailModel model = adapter.getItem(position);
        if (itemView != null) {
            View imageVideoCover = itemView.findViewById(R.id.image_video_cover);
            imageVideoCover.setVisibility(View.GONE);
            coverView = imageVideoCover;
            SimpleVideoPlayer player = (SimpleVideoPlayer) itemView.findViewById(R.id.player);
            if (playingPosition != position) {
                playingPosition = position;
                playVideo(player,model);
            }
        }
    }

    private void showView(View view) {
        if (view != null) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing while isPlayLocked is true. Otherwise it retargets the player field and sets
     * the new URL. It makes this activity the interceptor, so shouldIntercept and handleIntercept
     * are consulted, then restarts playback and records the play.
     */
    private void playVideo(SimpleVideoPlayer player, SecondDetailModel model) {
        if(!isPlayLocked){
            this.player = player;
            d.a.b_2.c("last uri is %1$s, now is %2$s", this.player.getVideoUri(), model.playUrl);
            this.player.setVideoUri(model.playUrl);
            this.player.setInterceptor(this);
            this.player.retryPlay();

            presenter.recordPlay(model.secondId, model.mediaId);
        }
    }
    boolean isPlayLocked = false;
    /**
     * Runs TickAction after 800 ms through Scheduler; failures go to TickError.
     */
    final void postDelayedAction() {
        Scheduler.delay(800L, new TickAction(this), new TickError(this));
    }
    @Override
    protected void onResume() {
        super.onResume();
        isPaused = false;
        startTimer();
        // Resumes only a player that onPause paused and whose state is 3 or 0. Clearing
        // wasPlayingBeforePause first makes that a one-time resume.
        if (player != null && (player.isState(3) || player.isState(0))) {
            if (wasPlayingBeforePause) {
                wasPlayingBeforePause = false;
                player.resume();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isPaused = true;
        cancelTimer();
        // Only a playing player is paused and flagged, so onResume won't start a video that was
        // already stopped.
        if (player != null && player.isPlaying()) {
            wasPlayingBeforePause = true;
            player.pause();
        }
    }
    @Override
    public void onBackPressed() {
        // The player gets the back press first; default handling runs only when the player doesn't
        // consume it.
        if (player == null || !player.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        player = null;
        recyclerView.b(scrollListener);
        PlaybackManager.getInstance().release();
    }

    /**
     * Keeps the last scroll state because onScrolled receives none and needs it to tell a fling
     * from a drag.
     */
    private class ScrollListener extends RecyclerView.OnScrollListener {

        private int scrollState;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (adapter.getItemCount() > 0) {
                scrollState = newState;
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.t();
                    autoPlayAt(position);
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (adapter.getItemCount() > 0) {
                // dy > 0 向下过滚动 | dy < 0 向上滚动
                if (scrollState == RecyclerView.SCROLL_STATE_SETTLING) {
                    // During a fling, a single step of more than 80 pixels releases playback: a dy
                    // of 120 releases it, a dy of 50 does not.
                    if (Math.abs(dy) > 80) {
                        PlaybackManager.getInstance().release();
                    }
                }
                // While dragging or idle, every step reruns autoPlayAt; playItem ignores an
                // unchanged position.
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING || scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    int position = layoutManager.t();
                    autoPlayAt(position);
                }
            }

        }
    }


    /**
     * Also reached from onRetry; the result arrives through onDataLoaded.
     */
    private void loadData() {
        showLoadingState();
        presenter.loadDetail(secondId, lemmaId);
    }

    @Override
    public void onDataLoaded(SecondDetailList list, ErrorCode errorCode) {
        // On success the expiry is stored before items are added, and the second id goes into
        // history as a string. Any other error code shows the empty state.
        if (errorCode == ErrorCode.SUCCESS) {
            showContentState();
            updateExpireTime(list.expTime);
            adapter.addItems(list.list);
            HistoryRecorder.record(String.valueOf(secondId));
        } else {
            showEmptyState();
        }
    }

    @Override
    public void scrollToPosition(int position) {
        View itemView = layoutManager.c(position);
        recyclerView.a(0, itemView.getTop());
    }

    @Override
    protected void onRetry() {
        super.onRetry();
        loadData();
    }

    /**
     * Leaves the lemma extra unset, so readIntentExtras reads 0 for it.
     */
    public static Intent createIntent(Context context, long secondId) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra(EXTRA_SECOND_ID, secondId);
        return intent;
    }

    public static Intent createIntent(Context context, long secondId, long lemmaId) {
        Intent intent = new Intent(context, VideoListActivity.class);
        intent.putExtra(EXTRA_SECOND_ID, secondId);
        intent.putExtra(EXTRA_LEMMA_ID, lemmaId);
        return intent;
    }

    /**
     * Point, in seconds on the currentTimeMillis/1000 clock, from which isUrlExpired counts the
     * URLs as expired.
     */
    private long urlExpireTime;

    /**
     * Adds the list's lifetime to the current time and subtracts the last request timestamp. With
     * now at 1000, expTime 600 and a last request timestamp of 50, urlExpireTime becomes 1550, and
     * isUrlExpired reports expiry from 1520 on.
     */
    private void updateExpireTime(long urlExpireSeconds) {
        long requestTimeStamp = BaseModel.getsLastRequestTimeStamp();
        long expireTimeStamp = System.currentTimeMillis() / 1000 + urlExpireSeconds;
        this.urlExpireTime = expireTimeStamp - requestTimeStamp;
    }

    /**
     * Joins each item's media id with commas, for example "7,8,9". The empty check returns before
     * deleteCharAt, which would throw on an empty builder when dropping the trailing comma.
     */
    private String getMediaIds() {
        if (adapter.getItemCount() <= 0) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            SecondDetailModel model = adapter.getItem(i);
            sb.append(model.mediaId).append(",");
        }
        sb.deleteCharAt(sb.length() - 1);

        return sb.toString();
    }

    /**
     * Indexes the fetched models by media id and copies each new playUrl onto the list item with
     * the same id. Items without a match keep their old URL, and a media id repeated in playModels
     * keeps the last one. Returns null without reading playModels when the list is empty.
     */
    private android.support.v4.k.a_2<String, PlayModelList.PlayModel> mapPlayUrls(List<PlayModelList.PlayModel> playModels) {
        android.support.v4.k.a_2<String, PlayModelList.PlayModel> map = null;
        if (adapter.getItemCount() > 0) {
            map = new android.support.v4.k.a_2<>();
            for (int i = 0; i < playModels.size(); i++) {
                PlayModelList.PlayModel model = playModels.get(i);
                map.put(model.mediaId, model);
            }

            // update each
            for (int i = 0; i < adapter.getItemCount(); i++) {
                SecondDetailModel model = adapter.getItem(i);
                PlayModelList.PlayModel playModel = map.get(model.mediaId);
                if (playModel != null) {
                    model.playUrl = playModel.playUrl;
                }
            }
        }
        return map;
    }

    private boolean isUrlExpired() {
        // The 30 second margin makes URLs count as expired half a minute early.
        long now = System.currentTimeMillis() / 1000 + 30;
        d.a.b_2.c("checkUrlTimeOut time limit %1$s second", urlExpireTime - now);
        return now >= urlExpireTime;
    }

    @Override
    public boolean shouldIntercept(SimpleVideoPlayer player) {
        // Only players whose second kind is 1 are held back, and only once the URLs count as
        // expired.
        return isUrlExpired() && player.getSecondKind() == 1;
    }

    @Override
    public void handleIntercept(SimpleVideoPlayer player) {
        // Playback is released first. Kind 1 players, or players with no URI, go to state 1 and
        // wait for new URLs; any other player's URI opens in WebExternalActivity.
        PlaybackManager.getInstance().release();
        if (player.getSecondKind() == 1 || player.getVideoUri() == null) {
            player.setCurrentState(1);
            requestPlayUrl(player);
        } else {
            startActivity(WebExternalActivity.createIntent(this, player.getVideoUri().toString()));
        }
    }

    /**
     * While true, requestPlayUrl sends nothing, so overlapping intercepts share one request.
     */
    AtomicBoolean isRequestingUrl = new AtomicBoolean(false);

    private void requestPlayUrl(SimpleVideoPlayer player) {
        if (!isRequestingUrl.get()) {
            isRequestingUrl.set(true);
            // The request carries all listed media ids; the error handler also receives the
            // player.
            HttpHelper.request(HttpHelper.api().updatePlayUrl(getMediaIds()),
                    new UpdatePlayUrlSuccess(this),
                    new UpdatePlayUrlError(this, player));
        }
    }
}
