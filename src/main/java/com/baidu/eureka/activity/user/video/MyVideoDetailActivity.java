/*
 * Shows one of the user's videos: a header with its id, first-release time, status, and play and
 * good counts; a list of up to two versions; and a bottom bar for editing, rolling back or
 * deleting. onCreate reads the video id from the intent and asks the presenter for details.
 * onDetailLoaded fills the header, list and bar, and onRollBackResult reloads after a successful
 * rollback. While the list scrolls, playVisibleVideo picks a player row and records its media id,
 * which requestPlayUrl later uses to fetch a play URL.
 */
package com.baidu.eureka.activity.user.video;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.baike.common.net.RollBackSecondResult;
import com.baidu.baike.common.net.UserMyVideoDetailModel;
import com.baidu.baike.common.net.UserMyVideoDetailVersionModel;
import com.baidu.eureka.R;
import com.baidu.eureka.activity.video.submit.VideoSubmitActivity;
import com.baidu.eureka.app.ReleaseStatusMapper;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.app.LocaleContextWrapper;
import com.baidu.eureka.common.base.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.db.LocalVideoDao;
import com.baidu.eureka.common.db.entity.DraftVideo;
import com.baidu.eureka.common.util.SecondIdFormatter;
import com.baidu.eureka.common.util.StringUtils;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.net.HttpHelper;
import com.baidu.eureka.common.widget.dialog.DialogFactory;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;
import com.baidu.eureka.support.video.PlaybackManager;
import com.baidu.eureka.support.video.PlayInterceptor;
import com.baidu.eureka.support.video.SimpleVideoPlayer;

import java.util.ArrayList;
import java.util.List;

public class MyVideoDetailActivity extends BaseTitleActivity implements VideoDetailView, PlayInterceptor {
    private static final String TAG = "MyVideoDetailActivity";
    private static final String EXTRA_ID = "id";

    /**
     * Stored on each successful load and passed to VideoSubmitActivity when editing.
     */
    private long latestVersionId;
    long videoId;
    /**
     * Path of the local draft for this video, or "" when there is none; updateBottomBar sets it,
     * and the edit and delete buttons depend on it.
     */
    String localPath;
    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;
    @BindView(R.id.text_base_bar_title)
    TextView mTitle;
    @BindView(R.id.btn_edit)
    TextView mBtnEdit;
    @BindView(R.id.btn_delete)
    TextView mBtnDelete;
    @BindView(R.id.linear_bottom)
    LinearLayout mBottomLayout;

    private View headerView;
    private TextView idDescView;
    private TextView firstTimeView;
    private TextView statusView;
    private TextView playNumView;
    private TextView goodNumView;
    private LinearLayoutManager layoutManager;
    private MultiTypeAdapter<UserMyVideoDetailVersionModel> adapter;
    /**
     * Returned by shouldIntercept; playVisibleVideo resets it to false whenever it switches to a
     * player that is not the current one.
     */
    boolean playIntercepted;
    SimpleVideoPlayer currentPlayer;
    SimpleVideoPlayer secondPlayer;
    private boolean paused;
    /**
     * Screen y of the list, measured once when first needed and then reused; 0 means not yet
     * measured.
     */
    private int recyclerTop;
    private VideoListScrollListener scrollListener;
    /**
     * Last scroll state the listener saw; scroll callbacks are ignored unless it is idle or
     * dragging.
     */
    private int scrollState;
    /**
     * Media id of the row chosen by playVisibleVideo, sent when requestPlayUrl asks for a new URL.
     */
    private String currentMediaId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_my_video_detail);
        getWindow().setBackgroundDrawableResource(R.color.white);
        initTitle();
        // The header must be inflated before initRecyclerView adds it to the list.
        initHeaderView();
        initRecyclerView();
        registerResultCallbacks();
        Intent intent = getIntent();
        if(intent != null){
            // A missing extra gives id 0, and that id is still sent to the presenter.
            videoId = intent.getLongExtra(EXTRA_ID,0);
            presenter.loadDetail(videoId);
        }
    }

    @Override
    protected boolean initDelegate() {
        return false;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the incoming context, so resources are read through LocaleContextWrapper.
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }

    /**
     * Created as a field initializer, so it already exists when onCreate calls loadDetail and when
     * createDelegate returns it.
     */
    MyVideoDetailPresenter presenter = new MyVideoDetailPresenter(this);

    @Override
    protected BasePresenter createDelegate() {
        return presenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // Pauses playback while the screen is not in front.
        if (currentPlayer != null && currentPlayer.isPlaying()) {
            currentPlayer.pausePlay();
        }
    }

    @Override
    public void onBackPressed() {
        // The player handles back first; the activity handles it only when there is no player or
        // the player does not consume the press.
        if (currentPlayer == null || !currentPlayer.onBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mRecyclerView.b(scrollListener);
        currentPlayer = null;
        // Releases the shared PlaybackManager, so playback started from this screen does not
        // outlive it.
        PlaybackManager.getInstance().release();
    }

    @OnClick({R.id.btn_delete})
    public void onDeleteClick(){
        // Deletion waits for confirmation: the dialog offers cancel and OK, and confirmation goes
        // to DeleteConfirmListener, which holds this activity.
        new DialogFactory.DialogBuilder().with(this)
                .setButtons(R.string.cancel, R.string.ok)
                .setMessage(getResources().getString(R.string.video_delete_item_tip))
                .setOnConfirmListener(new DeleteConfirmListener(this)).show();
    }

    @OnClick({R.id.btn_edit})
    public void onEditClick(){
        // The button label acts as the mode. updateBottomBar sets it to either the edit string or
        // the call-back string, so comparing the text chooses between editing the local draft and
        // rolling back.
        String buttonText = mBtnEdit.getText().toString();
        if(getResources().getString(R.string.edit).equals(buttonText)){
            // Editing needs the local draft file; with no path the click does nothing.
            if(!StringUtils.isEmpty(localPath)){
                startActivity(VideoSubmitActivity.createIntent(this,localPath,latestVersionId));
            }
        }else{
            presenter.rollBack(videoId);
        }
    }

    @OnClick({R.id.btn_left})
    public void onBackClick(View view){
        finish();
    }
    private void initTitle(){
        mTitle.setText(getResources().getString(R.string.user_my_video_detail_title));
        mTitle.setTextColor(getResources().getColor(R.color.user_my_video_detail_title_color));
    }

    private void initHeaderView(){
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_my_video_detail_list_header,null);
        idDescView = (TextView) headerView.findViewById(R.id.text_id_desc);
        firstTimeView = (TextView) headerView.findViewById(R.id.text_first_time_desc);
        statusView = (TextView) headerView.findViewById(R.id.text_status);
        playNumView = (TextView) headerView.findViewById(R.id.text_play_num);
        goodNumView = (TextView) headerView.findViewById(R.id.text_good_num);
    }

    private void initRecyclerView(){
        layoutManager = new LinearLayoutManager(this);
        MyVideoDetailProvider provider = new MyVideoDetailProvider();
        adapter = new MultiTypeAdapter<>();
        adapter.register(provider);
        mRecyclerView.addHeaderView(headerView);
        mRecyclerView.setAdapter(adapter);
        // Pull-refresh and load-more are off because the rows come only from onDetailLoaded.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setLayoutManager(layoutManager);
        scrollListener = new VideoListScrollListener();
        mRecyclerView.a(scrollListener);
    }

    private void registerResultCallbacks() {
        // Both callbacks receive this activity; DeleteResultCallback is subscribed to two event
        // ids.
        subscribeEvents(new RefreshLoginCallback(this), 107);
        subscribeEvents(new DeleteResultCallback(this), 109,108);
    }
    private void setCountText(TextView textView, long count){
        // INVISIBLE rather than GONE keeps the view's space, so a zero count leaves a blank gap,
        // while a count of 42 shows "42".
        if(count == 0){
            textView.setVisibility(View.INVISIBLE);
        }else{
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(count));
        }
    }

    @Override
    public void onDetailLoaded(UserMyVideoDetailModel model, ErrorCode code) {
        if (code == ErrorCode.SUCCESS) {
            latestVersionId = model.latestVersionId;
            updateBottomBar(model.actionType,true);
            idDescView.setText(getString(R.string.second_id_format, SecondIdFormatter.format(model.secondId)));
            // A pass time of 0 is shown with the "none" text inside the format instead of a date.
            if(model.firstVersionPassTime == 0){
                firstTimeView.setText(getString(R.string.first_release_format,getString(R.string.first_release_none)));
            }else {
                firstTimeView.setText(getString(R.string.first_release_format, StringUtils.formatDate(model.firstVersionPassTime)));
            }
            setCountText(playNumView,model.playNum);
            setCountText(goodNumView,model.goodNum);

            // A value of -1 leaves the status view untouched. 1, 8 and 3 get failure colours; 6
            // and 4 get success colours; 0, 2, 5 and 7 get auditing colours. Any other value keeps
            // the earlier styling but still sets the text.
            int statusMap = ReleaseStatusMapper.mapStatus(model.status);
            if(statusMap != -1){
                if(statusMap == 1 || statusMap == 8 || statusMap == 3){
                    statusView.setBackgroundResource(R.drawable.bg_user_my_video_detail_status_carnation);
                    statusView.setTextColor(getResources().getColor(R.color.list_status_fail_color));
                }else if(statusMap == 6 || statusMap == 4){
                    statusView.setBackgroundResource(R.drawable.bg_user_my_video_detail_status_green);
                    statusView.setTextColor(getResources().getColor(R.color.list_status_success_color));
                }else if(statusMap == 0 || statusMap == 2 || statusMap == 5 || statusMap == 7){
                    statusView.setBackgroundResource(R.drawable.bg_user_my_video_detail_status_gray);
                    statusView.setTextColor(getResources().getColor(R.color.list_status_auditing_color));
                }
                statusView.setText(model.statusDesc);
            }


            // Status 8 or -1 leaves the list data as it was. Otherwise the list is replaced by the
            // latest version followed by the online version, with null ones skipped, so it holds
            // zero to two rows.
            if(statusMap != -1 && statusMap != 8){
                List<UserMyVideoDetailVersionModel> data = new ArrayList<>();
                if( model.latestVersion != null ){
                    data.add(model.latestVersion);
                }
                if( model.onlineVersion != null ){
                    data.add(model.onlineVersion);
                }
                adapter.setData(data);
            }
        } else {
            // On failure the bottom bar is hidden and the list is emptied.
            updateBottomBar(0,false);
            adapter.clear();
        }
    }

    @Override
    public void onRollBackResult(RollBackSecondResult result, ErrorCode code) {
        // Only a successful call with ret true reloads, and the reload refreshes the header and
        // buttons; anything else shows a toast.
        if(code == ErrorCode.SUCCESS  && result.ret){
            presenter.loadDetail(videoId);
        }else{
            showToast(code.getErrorInfo());
        }
    }

    /**
     * Refreshes localPath from the local draft store, then sets up the bar. actionType 2 shows the
     * call-back label, enabled. 1 shows the edit label, enabled only when a draft exists. 0 shows
     * the edit label, disabled. Any other value shows the call-back label, disabled. Example:
     * actionType 1 with no draft gives localPath "", so edit and delete are both disabled.
     */
    private void updateBottomBar(long actionType, boolean isCreated){
        DraftVideo draftVideo = LocalVideoDao.getInstance().findByVideoId(videoId);
        if(draftVideo != null){
            localPath = draftVideo.getLocalPath();
        }else{
            localPath = "";
        }
        if(!isCreated){
            mBottomLayout.setVisibility(View.GONE);
        }else {
            mBottomLayout.setVisibility(View.VISIBLE);
            if(TextUtils.isEmpty(localPath)){
                mBtnDelete.setEnabled(false);
            }else {
                mBtnDelete.setEnabled(true);
            }
            if(actionType == 2){
                mBtnEdit.setText(getResources().getString(R.string.call_back));
                mBtnEdit.setEnabled(true);
            }else if(actionType == 1 || actionType == 0){
                mBtnEdit.setText(getResources().getString(R.string.edit));
                if(actionType == 0 || TextUtils.isEmpty(localPath)){
                    mBtnEdit.setEnabled(false);
                }else{
                    mBtnEdit.setEnabled(true);
                }
            } else {
                mBtnEdit.setText(getResources().getString(R.string.call_back));
                mBtnEdit.setEnabled(false);
            }
        }
    }

    @Override
    public boolean shouldIntercept(SimpleVideoPlayer videoPlayer) {
        return playIntercepted;
    }

    @Override
    public void requestPlayUrl(SimpleVideoPlayer videoPlayer) {
        // Requests a fresh play URL for the media id last chosen by playVisibleVideo; both
        // callbacks receive this activity.
        HttpHelper.request(HttpHelper.api().updatePlayUrl(currentMediaId), new UpdatePlayUrlCallback(this), new UpdatePlayUrlErrorCallback(this));
    }

    /**
     * Ties player selection to scrolling: while the user drags, or once scrolling stops, it calls
     * playVisibleVideo so the chosen player follows the list.
     */
    private class VideoListScrollListener extends RecyclerView.k {
        // Called while the list is scrolling
        @Override
        public void a(RecyclerView recyclerView, int dx, int dy) {
            // In the settling state each frame returns early, so a fling does not switch players
            // repeatedly.
            if (adapter.a() <= 0 || (scrollState != RecyclerView.SCROLL_STATE_DRAGGING
                    && scrollState != RecyclerView.SCROLL_STATE_IDLE)) {
                return;
            }
            playVisibleVideo(layoutManager.t());
        }

        // Called when the scroll state changes
        @Override
        public void a(RecyclerView recyclerView, int newState) {
            if (adapter.a() <= 0) {
                return;
            }
            scrollState = newState;
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                playVisibleVideo(layoutManager.t());
            }
        }
    }

    private int getScreenY(View view) {
        // Uses the on-screen top in pixels, so it compares directly with the list's top measured
        // the same way.
        int[] pos = new int[2];
        view.getLocationOnScreen(pos);
        return pos[1];
    }

    private void playVisibleVideo(int firstPos) {
        // The data index is the position minus one, so position 0, held by the header, is moved to
        // 1, and position 1 maps to data item 0.
        if (firstPos == 0) {
            firstPos = 1;
        }
        View currentView = layoutManager.c(firstPos);
        View secondView = layoutManager.c(firstPos + 1);
        if (null == currentView) {
            return;
        }
        SimpleVideoPlayer currentVideo = (SimpleVideoPlayer) currentView.findViewById(R.id.player);
        if (null == currentVideo) {
            return;
        }

        int currentPlayerPos = getScreenY(currentVideo);
        if (recyclerTop == 0) {
            recyclerTop = getScreenY(mRecyclerView);
        }
        // The row becomes current when its player's top is at or below the list's top.
        if (currentPlayerPos - recyclerTop >= 0) {
            currentMediaId = adapter.getDataList().get(firstPos - 1).mediaId;
            currentPlayer = currentVideo;
        }
        // When the player's bottom lies above the list's top, the row has scrolled out, so the
        // next row's player and data item firstPos are used; with no next row, this row is kept.
        // Example: list top 200 and player at y 150 with height 300 give 150-200 = -50, failing
        // the first test, and 300-50 = 250, failing this one, so the previous currentPlayer stays.
        if (currentVideo.getHeight() + currentPlayerPos - recyclerTop < 0) {
            if (secondView != null) {
                currentMediaId = adapter.getDataList().get(firstPos).mediaId;
                currentPlayer = (SimpleVideoPlayer) secondView.findViewById(R.id.player);
            } else {
                currentMediaId = adapter.getDataList().get(firstPos - 1).mediaId;
                currentPlayer = currentVideo;
            }
        }
        currentPlayer.setInterceptor(this);
        // Moving to a player that is not current clears the interception flag and releases the
        // shared playback, so the previous video stops.
        if (!currentPlayer.isCurrentPlayer()) {
            playIntercepted = false;
            PlaybackManager.getInstance().release();
        }
    }

    public static Intent createIntent(Context context, long videoId){
        Intent intent = new Intent(context,MyVideoDetailActivity.class);
        intent.putExtra(EXTRA_ID,videoId);
        return intent;
    }
}
