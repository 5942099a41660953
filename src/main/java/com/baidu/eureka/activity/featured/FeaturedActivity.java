/*
 * Shows a screen with a collapsing header and a two-column list of featured section items, where
 * each loaded page starts with a date header row. On create, loadData shows the loading state and
 * asks FeaturedPresenter for the header info. onHeadInfoLoaded binds the header, builds the share
 * data and force-refreshes the list. onRefreshStart then requests the first page using the current
 * time, and onLoadMore pages on using the nextTime cursor from the last response. onListRefreshed
 * replaces the adapter items and onListLoadedMore appends to them. Sharing works only after a
 * header has loaded, because shareEvent is built from it.
 */
package com.baidu.eureka.activity.featured;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.baike.common.net.FeaturedHeadInfo;
import com.baidu.baike.common.net.FeaturedList;
import com.baidu.baike.common.net.SectionItem;
import com.baidu.eureka.R;
import com.baidu.eureka.activity.section.provider.SectionProvider;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.helper.ImageLoader;
import com.baidu.eureka.common.helper.ToastUtil;
import com.baidu.eureka.common.list.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.share.ShareEvent;
import com.baidu.eureka.common.share.ShareHelper;
import com.baidu.eureka.common.util.DeviceUtils;
import com.baidu.eureka.common.util.NetworkUtils;
import com.baidu.eureka.common.util.StringUtils;
import com.baidu.eureka.common.widget.glide.GlideHeaderTarget;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;
import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FeaturedActivity extends BaseTitleActivity implements FeaturedView, BKRecyclerView.LoadingListener {

    /**
     * View type for the date header rows; section rows use type 0, and this value must match the
     * registration of FeaturedItemTimeProvider in setupViews.
     */
    private static final int TYPE_TIME = 1;

    @BindView(R.id.btn_share)
    ImageButton mBtnShare;
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.text_title)
    TextView mTextTitle;
    @BindView(R.id.text_desc)
    TextView mTextDesc;
    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.tool_bar)
    Toolbar mToolBar;
    @BindView(R.id.collapsing_tool_bar)
    CollapsingToolbarLayout mCollapsingToolBar;

    MultiTypeAdapter<SectionItem> adapter;
    GridLayoutManager layoutManager;

    /**
     * Created with the field initialisers, so it exists before onCreate; createDelegate hands this
     * same instance back to the base activity.
     */
    private FeaturedPresenter presenter = new FeaturedPresenter(this);

    /**
     * Paging cursor copied from each successful response and passed back to loadList by
     * onLoadMore; setHasMore/updateHasMore stop paging once it is zero or below.
     */
    private long nextTime;
    private ShareHelper shareHelper;
    /**
     * Stays null until a header has loaded; share() relies on this to refuse sharing early.
     */
    private ShareEvent shareEvent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_featured);
        setupViews();
    }

    private void setupViews() {
        setTranslucentStatusBar();
        applyStatusBarFix();
        // Two spans per row; FeaturedSpanSizeLookup decides how many spans each item takes.
        layoutManager = new GridLayoutManager(this, 2);
        adapter = new MultiTypeAdapter<>();
        adapter.setItemClickListener(new FeaturedItemClickListener(this));
        adapter.setItemLongClickListener(new FeaturedItemLongClickListener(this));
        adapter.register(0, new SectionProvider());
        adapter.register(TYPE_TIME, new FeaturedItemTimeProvider());

        mRecyclerView.setSpanSizeLookup(new FeaturedSpanSizeLookup(this));

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new FeaturedScrollListener(this));
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setLoadingListener(this);
        mAppBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
        // Runs last, after the adapter and every listener are attached, so presenter callbacks
        // find the views ready.
        loadData();
    }

    // On KitKat devices that need it, the toolbar takes the status bar inset instead of the app bar
    private void applyStatusBarFix() {
        if (DeviceUtils.isStatusBarFixNeeded() && Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            mAppBarLayout.setFitsSystemWindows(false);
            mToolBar.setFitsSystemWindows(true);
        }
    }

    private void loadData() {
        showLoadingState();
        // Only the header is requested here; the list is loaded after the header succeeds.
        presenter.loadHeadInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected boolean initDelegate() {
        return false;
    }

    @OnClick(R.id.btn_back)
    public void backAction() {
        onBackPressed();
    }

    @OnClick(R.id.btn_share)
    public void shareAction() {
        share();
    }

    private void share() {
        // Before any header has loaded there is nothing to share, so a toast is shown instead.
        if (shareEvent == null) {
            showToast("try refresh ");
            return;
        }
        // Created on the first share and reused for later ones.
        if (shareHelper == null) {
            shareHelper = new ShareHelper(this);
        }
        shareHelper.share(shareEvent);
    }

    @Override
    public void onEmptyClick(View view) {
        loadData();
    }

    @Override
    protected void onRetry() {
        loadData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to the UMeng share SDK so it can finish a share that returned
        // through an activity result.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void bindHeader(FeaturedHeadInfo info) {
        mTextTitle.setText(info.title);
        mTextDesc.setText(info.desc);
        // The header image is drawn into the collapsing toolbar through GlideHeaderTarget, with
        // two resource ids supplied for the placeholder and the fallback image.
        ImageLoader.load(this, info.imgUrl, new GlideHeaderTarget(mCollapsingToolBar), R.color.common_fifty_percent_transparent, R.drawable.ic_section_deafult_header_bg);
        updateShareEvent(info);
    }

    /**
     * Reuses one ShareEvent and overwrites all four share fields, so a later header load replaces
     * what gets shared.
     */
    private ShareEvent updateShareEvent(FeaturedHeadInfo headInfo) {
        if (shareEvent == null) {
            shareEvent = new ShareEvent();
        }
        shareEvent.imageUrl = headInfo.shareImgUrl;
        shareEvent.url = headInfo.shareUrl;
        shareEvent.title = headInfo.shareTitle;
        shareEvent.desc = headInfo.shareDesc;
        return shareEvent;
    }

    // Prepends a date header item and stamps every item with that date
    private List<FeaturedList.FeaturedItem> buildItems(List<FeaturedList.FeaturedItem> list, long currentTime, boolean needHeaderPosition) {
        // A null or empty page gives an empty result with no date header.
        List<FeaturedList.FeaturedItem> result = new ArrayList<>();
        if (list != null && list.size() > 0) {
            FeaturedList.FeaturedItem time = new FeaturedList.FeaturedItem();
            time.type = TYPE_TIME;
            // currentTime is taken as seconds and multiplied by 1000 to get the milliseconds Date
            // expects; the header text follows the pattern "yyyy.MM.dd".
            time.time = StringUtils.formatDate("yyyy.MM.dd", new Date(currentTime * 1000));
            result.add(0, time);

            for (int i = 0; i < list.size(); i++) {
                FeaturedList.FeaturedItem item = list.get(i);
                // Every item in the page gets the same date string as its header row.
                item.time = time.time;

                if (needHeaderPosition) {
                    // The adapter count is read before this page is added. That count is the index
                    // the new date header will take when the result is appended: if 11 items are
                    // shown, the header lands at index 11 and every item gets headerPosition 11.
                    // On a refresh this field is left as it is.
                    item.headerPosition = adapter.getItemCount();
                }
                result.add(item);
            }
        }
        return result;
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, FeaturedActivity.class);
    }

    @Override
    protected BasePresenter createDelegate() {
        return presenter;
    }

    @Override
    public void onListRefreshed(FeaturedList list, ErrorCode errorCode) {
        // Stops the refresh indicator on both success and failure.
        mRecyclerView.refreshComplete();

        if (errorCode == ErrorCode.SUCCESS) {
            nextTime = list.nextTime;
            // More pages exist only when the server returns a positive nextTime.
            mRecyclerView.setHasMore(list.nextTime > 0);
            adapter.setItems(buildItems(list.list, list.currentTime, false), true);
        } else {
            mRecyclerView.setHasMore(false);
            // A failed refresh empties the list rather than keeping stale items.
            adapter.clear();
        }
    }

    @Override
    public void onListLoadedMore(FeaturedList list, ErrorCode errorCode) {
        if (errorCode == ErrorCode.SUCCESS) {
            nextTime = list.nextTime;
            mRecyclerView.updateHasMore(list.nextTime > 0);
            adapter.addItems(buildItems(list.list, list.currentTime, true));
        } else {
            mRecyclerView.updateHasMore(false);
            // A failed load-more keeps the items already shown and turns paging off.
            showLongToast(R.string.net_error);
        }
    }

    @Override
    public void onHeadInfoLoaded(FeaturedHeadInfo headInfo, ErrorCode errorCode) {
        if (errorCode == ErrorCode.SUCCESS) {
            showContentState();
            bindHeader(headInfo);
            // The list is loaded only after the header succeeds; a header failure leaves the empty
            // state, and onEmptyClick or onRetry start again from loadData.
            mRecyclerView.forceRefresh();
        } else {
            showEmptyState();
            showLongToast(R.string.net_error);
        }
    }

    @Override
    public void onRefreshStart() {
        // Offline, the empty state is shown only if nothing is displayed yet, and the refresh
        // indicator is ended manually because no request is made.
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(R.string.net_error_desc);
            if (adapter.getItemCount() <= 0) {
                showEmptyState();
            }
            mRecyclerView.refreshComplete();
        } else {
            // The first page is keyed by the current time in seconds; the flag passed is true here
            // and false in onLoadMore, which tells the two requests apart.
            presenter.loadList(System.currentTimeMillis() / 1000, true);
        }
    }

    @Override
    public void onLoadMore() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtil.showToast(R.string.net_error_desc);
            // Offline, hasMore stays true so that scrolling can trigger another load-more attempt
            // later.
            mRecyclerView.updateHasMore(true);
        } else {
            presenter.loadList(nextTime, false);
        }
    }
}
