/*
 * Shows a paged list of video items with a count, a status filter and a per-item action popup.
 * Loading goes through MyVideoListPresenter: a refresh asks for page 0 and a load-more for
 * pageNumber + 1, both with the current filterType, and the callbacks onListLoaded and
 * onMoreListLoaded fill the adapter and update pageNumber and the has-more flag. Picking an entry
 * in the filter popup changes filterType, the title and the empty-state text, then refreshes the
 * list. Selecting an item stores its id and times and opens a bottom popup whose buttons depend on
 * them. initFilterPopup must run before the filter rows are recolored, and initBottomPopup before
 * showBottomPopup, which reuses its view and buttons.
 */
package com.baidu.eureka.activity.user.video;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.baidu.baike.common.net.RollBackSecondResult;
import com.baidu.baike.common.net.UserMyVideoList;
import com.baidu.eureka.R;
import com.baidu.eureka.app.ReleaseStatusMapper;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.activity.BaseTitleActivity;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.recycler.adapter.EmptyStateAdapter;
import com.baidu.eureka.common.recycler.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.util.NoMutiClickListener;
import com.baidu.eureka.common.util.StatusBarUtils;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;

import java.util.List;

public class MyVideoListActivity extends BaseTitleActivity implements MyVideoListView, BKRecyclerView.LoadingListener {

    @BindView(R.id.btn_back)
    ImageButton mBack;
    @BindView(R.id.title_tv)
    TextView mTitleText;
    @BindView(R.id.text_list_num)
    TextView mTitleNum;
    @BindView(R.id.btn_filter)
    ImageButton mFilter;
    @BindView(R.id.recycler_view)
    BKRecyclerView mRecyclerView;
    @BindView(R.id.image_video_cover)
    RelativeLayout mCover;

    private MultiTypeAdapter<UserMyVideoList.UserMyVideoModel> adapter;
    //当前页码
    private long pageNumber = 0;

    /**
     * Built by the field initializer, so it exists before onCreate; createDelegate hands this same
     * instance to the base activity.
     */
    MyVideoListPresenter presenter = new MyVideoListPresenter(this);
    //筛选器
    PopupWindow filterPopup;
    private View filterView;
    private LinearLayout filterRootView;
    //底部
    PopupWindow bottomPopup;
    private View bottomView;
    Button editButton;
    private Button deleteButton;
    private Button cancelButton;
    /**
     * Set by ProviderItemListener.onSelect just before showBottomPopup reads selectedVideoId to
     * decide which buttons are enabled.
     */
    String selectedVideoId;
    long selectedTime;
    long selectedTimeEnd;
    /**
     * Sent with every page request; it starts empty and goes back to empty whenever a filter tag
     * can't be turned into a status type.
     */
    String filterType = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_my_video_list);

        getWindow().setBackgroundDrawableResource(R.color.white);
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.common_white));

        initTitleButtons();
        initRecyclerView();
        initFilterPopup();
        resetFilterColors();
        // The first filter row starts highlighted; this needs filterRootView from initFilterPopup
        // and has an effect only if that child is a TextView.
        highlightFilter(filterRootView.getChildAt(0));
        initBottomPopup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Only an adapter reporting no items triggers a reload, so returning to this screen
        // otherwise keeps what was already loaded.
        if (adapter.getItemCount() <= 0) {
            refreshList();
        }
    }

    private void initRecyclerView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        MyVideoListProvider provider = new MyVideoListProvider();
        adapter = new MultiTypeAdapter<>();
        adapter.register(provider);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLayoutManager(layoutManager);
        //设置监听立事件
        adapter.setEmptyView(R.string.go_to_make, R.string.user_list_empty_tip, new EmptyActionListener(this));
        adapter.setLoadMoreListener(new LoadMoreListener(this));
        // Item selection routes back into this activity, where onSelect stores the chosen item and
        // opens the bottom popup.
        provider.setSelectListener(new ProviderItemListener(this));
        provider.setActionListener(new ProviderActionListener(this));

    }

    public class EmptyActionListener implements View.OnClickListener{

        EmptyActionListener (MyVideoListActivity activity){

        }

        @Override
        public void onClick(View v) {
        }
    }

    public class LoadMoreListener implements MultiTypeAdapter.LoadMoreListener{

        LoadMoreListener(MyVideoListActivity activity){}

        @Override
        public void onLoadMoreClicked() {
            // A tap on the adapter's load-more footer takes the same path as the recycler's own
            // load-more and requests pageNumber + 1.
            onLoadMore();
        }
    }

    //更多操作监听
    public class  ProviderItemListener implements MyVideoListProvider.OnSelectItemListener{

        ProviderItemListener(MyVideoListActivity activity){}

        @Override
        public void onSelect(String versionId, long time, long timeEnd) {
            // These fields stay set after the popup closes; time is also passed on as the popup's
            // type, which picks the edit button's text and state.
            selectedVideoId = versionId;
            selectedTime = time;
            selectedTimeEnd = timeEnd;
            showBottomPopup(time);
        }
    }

    //操作监听
    public class ProviderActionListener implements MyVideoListProvider.OnSelectActionListener{
        ProviderActionListener (MyVideoListActivity activity){

        }

        @Override
        public void onAction(String videoId) {

        }
    }

    private void initBottomPopup() {
        bottomView = LayoutInflater.from(this).inflate(R.layout.popup_my_video_bottom, null);
        editButton = (Button) bottomView.findViewById(R.id.btn_edit);
        deleteButton = (Button) bottomView.findViewById(R.id.btn_delete);
        cancelButton = (Button) bottomView.findViewById(R.id.btn_cancel);

        // Each button is wired once here; every later showBottomPopup wraps this same bottomView,
        // so these listeners carry over to each new popup.
        setClickListener(editButton, new EditClickListener(this));
        setClickListener(deleteButton, new DeleteClickListener(this));
        setClickListener(cancelButton, new CancelClickListener(this));
    }

    //编辑
    public class EditClickListener extends NoMutiClickListener{

        EditClickListener(MyVideoListActivity activity){
        }

        @Override
        public void onClick() {
            if (bottomPopup != null && bottomPopup.isShowing()) {
                bottomPopup.dismiss();
            }

        }
    }

    //取消
    public class CancelClickListener extends NoMutiClickListener{
        CancelClickListener(MyVideoListActivity activity) {
        }

        @Override
        public void onClick() {
            if (bottomPopup != null && bottomPopup.isShowing()) {
                bottomPopup.dismiss();
            }
        }
    }

    //删除
    public class DeleteClickListener extends NoMutiClickListener{

        DeleteClickListener(MyVideoListActivity activity) {
        }

        @Override
        public void onClick() {
            if (bottomPopup != null && bottomPopup.isShowing()) {
                bottomPopup.dismiss();
            }

        }
    }

    private void initFilterPopup() {
        filterView = LayoutInflater.from(this).inflate(R.layout.popup_my_video_filter, null);
        filterRootView = (LinearLayout) filterView.findViewById(R.id.linear_root_view);
        // Only TextView children become selectable filters; each listener keeps its own row so
        // onFilterSelected knows which one was tapped.
        for (int i = 0; i < filterRootView.getChildCount(); i++) {
            View view = filterRootView.getChildAt(i);
            if (view instanceof TextView) {
                setClickListener(view,new FilterItemClickListener(this,view));
            }
        }
    }


    private void showBottomPopup(long type) {

        // A new PopupWindow is built on every call around the same bottomView, and the field then
        // points at the newest one, which is the one the button listeners and onDestroy dismiss.
        bottomPopup = new PopupWindow(bottomView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Delete is enabled only when a version id was selected; null and empty both count as
        // none.
        if(TextUtils.isEmpty(selectedVideoId)){
            deleteButton.setEnabled(false);
        }else{
            deleteButton.setEnabled(true);
        }

        // type decides the edit button: 2 gives call_back, enabled; 1 gives edit, enabled only
        // with a selected id; 0 gives edit, disabled; any other value gives call_back, disabled.
        // For example, type 1 with an empty id shows a disabled edit button.
        if (type == 2) {
            editButton.setText(getResources().getString(R.string.call_back));
            editButton.setEnabled(true);

        } else if (type == 1 || type == 0) {
            editButton.setText(getResources().getString(R.string.edit));

            if(type==0 || TextUtils.isEmpty(selectedVideoId)){
                editButton.setEnabled(false);
            }else{
                editButton.setEnabled(true);
            }
        }else{
            editButton.setText(getResources().getString(R.string.call_back));
            editButton.setEnabled(false);
        }

        // The window is dimmed to 0.6 alpha while the popup is up; BottomPopupDismissListener
        // restores 1.0 when it closes.
        MyVideoListActivity.this.setWindowAlpha(0.6f);
        bottomPopup.setFocusable(true);
        // Being focusable and having a non-null background drawable let a tap outside or the back
        // key dismiss the popup.
        bottomPopup.setBackgroundDrawable(new BitmapDrawable());
        bottomPopup.setAnimationStyle(R.style.popup_bottom);
        bottomPopup.showAtLocation(getContentContainer(), Gravity.BOTTOM, 0, 0);
        bottomPopup.setOnDismissListener(new BottomPopupDismissListener(this));
    }

    //底部颜色
    public class BottomPopupDismissListener implements PopupWindow.OnDismissListener{
        BottomPopupDismissListener (MyVideoListActivity activity){

        }

        @Override
        public void onDismiss() {
            MyVideoListActivity.this.setWindowAlpha(1.0f);
        }
    }


    //筛选
    final void showFilterPopup() {
        // Like the bottom popup, a fresh PopupWindow wraps the same filterView on each call and
        // drops down under the filter button.
        filterPopup = new PopupWindow(filterView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        filterPopup.setFocusable(true);
        filterPopup.setBackgroundDrawable(new BitmapDrawable());
        filterPopup.showAsDropDown(mFilter);
        //蒙层
        mCover.setVisibility(View.VISIBLE);
        // mCover stays visible only while the filter popup is open; this listener hides it again
        // on dismiss.
        filterPopup.setOnDismissListener(new FilterPopupDismissListener(this));
    }


   //筛选关闭
    public class FilterPopupDismissListener implements PopupWindow.OnDismissListener{
        FilterPopupDismissListener (MyVideoListActivity activity){

        }

        @Override
        public void onDismiss() {
            mCover.setVisibility(View.GONE);
        }
    }

    private void refreshList() {
        mRecyclerView.forceRefresh();
    }

    //筛选条件
    public class FilterItemClickListener extends NoMutiClickListener{

        private final View view;

        FilterItemClickListener (MyVideoListActivity activity , View item){
            view = item;
        }

        @Override
        public void onClick() {
            onFilterSelected(view);
        }
    }


    private void initTitleButtons() {

        setClickListener(mBack, new BackClickListener(this));
        setClickListener(mFilter, new FilterButtonClickListener(this));

    }

    //返回
    public class BackClickListener extends NoMutiClickListener{
        BackClickListener(com.baidu.eureka.activity.user.video.MyVideoListActivity activity) {
        }

        @Override
        public void onClick() {
            finish();
        }
    }

    //筛选
    public class FilterButtonClickListener extends NoMutiClickListener{
        FilterButtonClickListener (MyVideoListActivity activity){

        }

        @Override
        public void onClick() {
            showFilterPopup();
        }
    }

    private void onFilterSelected(View filterView) {
        // filterPopup is non-null here, since the filter rows live in filterView, which reaches
        // the screen only through showFilterPopup.
        filterPopup.dismiss();

        int status;
        // The row's tag must be a number the mapper accepts; a missing tag throws on toString, a
        // non-numeric one fails parseInt, and both, like any failure in the mapper, leave
        // filterType empty.
        try {
            status = Integer.parseInt(filterView.getTag().toString());
            filterType = ReleaseStatusMapper.toStatusType(status);
        } catch (Exception e) {
            filterType = "";
        }

        String title = ReleaseStatusMapper.toTitle(filterType);
        EmptyStateAdapter emptyStateAdapter = (EmptyStateAdapter) adapter.getProvider(19001);
        // Only when the mapped title equals the user_my_video_title string does the empty view
        // keep the go_to_make action; any other title passes 0 for the action text.
        if (getResources().getString(R.string.user_my_video_title).equals(title)){
            emptyStateAdapter.setEmptyText(R.string.go_to_make, R.string.user_list_empty_tip);
        } else {
            emptyStateAdapter.setEmptyText(0, R.string.user_list_empty_tip);
        }

        mTitleText.setText(title);
        // Resetting before highlighting leaves exactly one row in the selected color with the
        // check drawable.
        resetFilterColors();
        highlightFilter(filterView);

        refreshList();
    }

    private void resetFilterColors() {
        for (int i = 0; i < filterRootView.getChildCount(); i++) {
            View view = filterRootView.getChildAt(i);
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                textView.setTextColor(getResources().getColor(R.color.filter_text_color));
                // Clearing the compound drawables removes the check mark that highlightFilter puts
                // on the right.
                textView.setCompoundDrawables(null, null, null, null);
            }
        }
    }

    private void highlightFilter(View filterChild) {
        if (filterChild instanceof TextView) {
            TextView textView = (TextView) filterChild;
            textView.setTextColor(getResources().getColor(R.color.filter_text_selected_color));
            Drawable drawable = getResources().getDrawable(R.drawable.ic_user_my_video_filter_confirm);
            // setCompoundDrawablesWithIntrinsicBounds sizes the drawable from its own dimensions,
            // whereas plain setCompoundDrawables would need its bounds set first.
            textView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }
    }

    public void setWindowAlpha(float alpha) {
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Window alpha covers the whole activity window, which is how showBottomPopup dims the
        // screen behind it.
        lp.alpha = alpha;
        getWindow().setAttributes(lp);
    }

    private void loadVideos(boolean refresh, String filter, long page) {
        presenter.loadList(refresh, filter, page);
    }

    @Override
    public void onRefreshStart() {
        // A refresh always asks for page 0 with the current filter, however many pages were loaded
        // before.
        loadVideos(true, filterType, 0);
    }

    @Override
    public void onLoadMore() {
        // The next page is one past the last pn the server returned: after a load reporting pn 2,
        // this asks for page 3.
        loadVideos(false, filterType, pageNumber + 1);
    }

    @Override
    public void onRollBackResult(RollBackSecondResult result, ErrorCode error) {
        // The result and error are not inspected; any rollback answer reloads the first page.
        onRefreshStart();
    }

    @Override
    public void onListLoaded(UserMyVideoList result, ErrorCode error) {
        mRecyclerView.refreshComplete();
        // has-more is cleared first so the error and empty paths end with no further loading; only
        // a non-empty success turns it back on from result.hasMore.
        mRecyclerView.setHasMore(false);
        if (error == ErrorCode.SUCCESS) {
            // The total is shown even when the list is empty; on error the count and pageNumber
            // keep their old values.
            mTitleNum.setText(getString(R.string.submit_video_num_format, result.total));
            if (result.list == null || result.list.size() == 0) {
                adapter.showEmpty();
            } else {
                adapter.setItems(result.list);
                mRecyclerView.setHasMore(result.hasMore);
                pageNumber = result.pn;
            }
        } else {
            adapter.showError();
        }
    }

    @Override
    public void onMoreListLoaded(UserMyVideoList result, ErrorCode error) {
        mRecyclerView.loadMoreComplete();
        mRecyclerView.setHasMore(false);
        if (error == ErrorCode.SUCCESS) {
            // New items are appended after the current ones, and pageNumber moves to the returned
            // pn so the next load-more continues from there.
            adapter.addItems(result.list);
            mRecyclerView.setHasMore(result.hasMore);
            mTitleNum.setText(getString(R.string.submit_video_num_format, result.total));

            pageNumber = result.pn;
        } else {
            adapter.showError();
        }
    }

    @Override
    public List<UserMyVideoList.UserMyVideoModel> getVideoList() {
        return adapter.getItems();
    }

    @Override
    protected BasePresenter createDelegate() {
        // Returns the presenter made at field initialization, so the base activity and this view
        // share one instance.
        return presenter;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MyVideoListActivity.class);
    }

    @Override

    protected boolean initDelegate() {
        return false;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both popups are dismissed here so neither window stays attached once the activity is
        // gone.
        if (bottomPopup != null && bottomPopup.isShowing()) {
            bottomPopup.dismiss();
        }
        if (filterPopup != null && filterPopup.isShowing()) {
            filterPopup.dismiss();
        }
    }
}
