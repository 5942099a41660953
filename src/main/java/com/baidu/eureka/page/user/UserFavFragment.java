/*
 * Shows a paged vertical list of favorites fetched from personalFavorListV1, with the base title
 * bar, inside a fragment. FavListPresenter sends pageKey and pageSize for each page and hands
 * every outcome, success or failure, to the listener built from this fragment, marked with whether
 * the request restarts from the first page. FavAdapter picks a card provider by template name, and
 * through updateEmptyState it either asks for the next page or shows the empty layout. initViews
 * must run before onResume, since onResume reads adapter without a null check.
 */
package com.baidu.eureka.page.user;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.baidu.eureka.R;
import com.baidu.eureka.base.activity.ActivityCallback;
import com.baidu.eureka.base.activity.RxRequestHelper;
import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.dialog.CommonDialog;
import com.baidu.eureka.network.ErrorCode;
import com.baidu.eureka.network.HttpHelper;
import com.baidu.eureka.network.PersonalFavorListV1;
import com.baidu.eureka.page.common.base.BaseFragment2;
import com.baidu.eureka.page.common.recyclerview.DividerConfig;
import com.baidu.eureka.page.common.recyclerview.VSDividerItemDecoration;
import com.baidu.eureka.page.home.questioncard.QuestionCardProvider;
import com.baidu.eureka.tools.utils.DisplayUtils;
import com.baidu.eureka.widget.recyclerview.VSRecyclerView;
import com.baidu.eureka.widget.recyclerview.adapter.VSRecyclerAdapter;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

@Instrumented
public class UserFavFragment extends BaseFragment2 implements VSRecyclerView.LoadMoreListener {
    private LinearLayoutManager layoutManager;
    @BindView(R.id.recycler_view)
    VSRecyclerView mRecyclerView;
    /**
     * Page size sent with every request: 10 items per call.
     */
    private int pageSize = 10;
    /**
     * Paging cursor sent with each request. An empty string asks for the first page; reload and
     * onRefresh reset it to empty, while onLoadMore and loadData send it as it currently stands.
     */
    String pageKey = "";

    /**
     * Read by updateEmptyState: true lets it fetch the next page near the end of the list, and
     * false with an empty adapter makes it show the empty layout.
     */
    boolean hasMore;
    /**
     * Stays -1 until setSelectedPosition stores a position.
     */
    private int selectedPosition = -1;
    /**
     * onResume starts a load only when this is set and the adapter holds no items.
     */
    boolean needsLoad;
    /**
     * Declared before presenter because field initializers run in textual order; moving this below
     * presenter would hand the presenter a null callback.
     */
    private FavListCallback listener = new FavListLoadListener(this);
    private FavListPresenter presenter = new FavListPresenter(listener);
    FavAdapter adapter;
    /**
     * Kept in a field so onRefresh can collapse expanded lemma cards before the list restarts.
     */
    FavLemmaQuestionProvider lemmaProvider;

    /**
     * Created on first use by showDeleteDialog and reused afterwards; onPause and onDestroy
     * dismiss it if it is showing.
     */
    CommonDialog deleteDialog;

    public static UserFavFragment newInstance() {
        return new UserFavFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_user_fav;
    }


    /**
     * Data is loaded directly from initViews, so onLazyInit is left empty.
     */
    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    /**
     * ContainerActivity has no bar of its own: the list shows the base title bar, whose back closes it.
     */
    @Override
    protected boolean shouldShowToolbar() {
        return true;
    }

    @Override
    protected void onLeftButtonClick(View v) {
        getActivity().finish();
    }

    /**
     * Gives the base class the same presenter that issues the list requests.
     */
    @Override
    protected RxRequestHelper createHelper() {
        return presenter;
    }

    @Override
    protected void onLazyInit() {

    }

    @Override
    public void onDestroy() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onDestroy");
        super.onDestroy();
        // A delete dialog that is still open is dismissed so it does not outlive the fragment;
        // onPause runs the same check.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onDestroy");
    }

    /**
     * The empty view and the error view retry the same way: show the loading view, then reload
     * from the first page.
     */
    @Override
    protected void onEmptyViewClicked() {
        showLoadingView();
        reload();
    }

    @Override
    protected void onErrorViewClicked() {
        showLoadingView();
        reload();
    }

    @Override
    public void onPause() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onPause");
        super.onPause();
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onPause");
    }

    @Override
    public void onRefresh() {
        // Expanded lemma cards are collapsed first so the refreshed page keeps no expansion state
        // from the old list.
        if (lemmaProvider != null) {
            lemmaProvider.clearExpanded();
        }
        pageKey = "";
        presenter.loadFavorites(pageKey, pageSize, true);
    }

    @Override
    public void onResume() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onResume");
        super.onResume();
        // adapter is used without a null check, so initViews must already have run; if items are
        // already shown, nothing is fetched again.
        if (adapter.getItemCount() == 0 && needsLoad) {
            loadData();
        }
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onResume");

    }

    /**
     * Restarts from the first page with isRefresh true and does not show the loading view; the
     * empty and error view handlers show it themselves before calling this.
     */
    public void reload() {
        pageKey = "";
        presenter.loadFavorites(pageKey, pageSize, true);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public void onLoadMore() {
        // Appends the next page: isRefresh is false and the current pageKey is sent.
        presenter.loadFavorites(pageKey, pageSize, false);
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup rootView, Bundle savedInstanceState) {
        setTitle(R.string.user_row_fav);
        // 初始化数据
        initRecyclerView();
        // The recycler view is configured before the adapter is attached, and loadData comes last
        // so the loading view and the first request start only after the list is fully set up.
        initAdapter();
        loadData();
    }

    private void initAdapter() {
        adapter = new FavAdapter();
        // Each template name maps to one card provider: tplFanQuestionV1, tplLemmaQuestionV1 and
        // tplActivityV1 are rendered by the fan, lemma and question-card providers respectively.
        FavFanQuestionProvider questionProvider = new FavFanQuestionProvider(getActivity(), mRecyclerView);
        adapter.registerProviderWithType("tplFanQuestionV1", questionProvider);
        lemmaProvider = new FavLemmaQuestionProvider(getActivity(), mRecyclerView, adapter);
        adapter.registerProviderWithType("tplLemmaQuestionV1", lemmaProvider);
        adapter.registerProviderWithType("tplActivityV1", new QuestionCardProvider(getContext(), mRecyclerView));
        mRecyclerView.setAdapter(adapter);
    }

    private void initRecyclerView() {
        layoutManager =
                new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        //禁用下拉刷新
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setLoadingMoreEnabled(true);
        // The load-more trigger is 3; updateEmptyState uses the same margin of 3 when it decides
        // to fetch the next page itself.
        mRecyclerView.setLoadMoreTrigger(3);
        DividerConfig config = new DividerConfig();
        config.setOrientation(LinearLayoutManager.VERTICAL);
        // Rows are separated by a 7dp gap, converted to pixels for the screen density.
        config.setDividerSize(DisplayUtils.dpToPx(getContext(), 7.0F));
        mRecyclerView.addItemDecoration(new VSDividerItemDecoration(config));
        // The footer background is made transparent. On the next line change animations are
        // switched off, so rebinding items does not run RecyclerView's default change cross-fade.
        mRecyclerView.getRefreshFooter().getContentView().setBackgroundColor(Color.TRANSPARENT);

        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Vertical fling velocity is capped at 3000dp, converted to pixels with the application
        // context.
        mRecyclerView.setMaxVelocityY(DisplayUtils.dpToPx(AppConfig.appContext, 3000.0F));
        // The tips header is inflated without a parent and added above the favorites.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_fav_top_tips, null);
        mRecyclerView.addHeaderView(headView);

        setEmptyLayout(R.layout.layout_fav_empty);
    }

    /**
     * Shows the loading view and requests the page at the current pageKey with isRefresh false. On
     * first display pageKey is empty, so this fetches page one.
     */
    private void loadData() {
        showLoadingView();
        presenter.loadFavorites(pageKey, pageSize, false);
    }

    /**
     * Inner adapter, so it reads the fragment's hasMore, layoutManager and deleteDialog directly;
     * the fragment field holds the enclosing instance.
     */
    public class FavAdapter extends VSRecyclerAdapter {
        final UserFavFragment fragment = UserFavFragment.this;

        /**
         * When skipEmpty is true the scroll position is checked first. For example, with 12 items
         * in the layout manager and the last visible one at position 9, 9 >= 12 - 3 holds, so the
         * next page is requested if hasMore is set. If hasMore is false and the adapter has no
         * items, the empty layout is shown instead. The list is redrawn in every case.
         */
        public void updateEmptyState(boolean skipEmpty) {
            if (skipEmpty) {
                if (hasMore &&
                        layoutManager.getChildCount() > 0 &&
                        layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3) {
                    onLoadMore();
                } else if (!hasMore && getItemCount() == 0) {
                    showEmptyView();
                }
            }

            notifyDataSetChanged();
        }

        /**
         * The one dialog is reused, but title, buttons and listener are set again on each call, so
         * the listener built from this adapter and the latest callback is the one attached when it
         * shows.
         */
        public void showDeleteDialog(DeleteConfirmCallback callback) {
            if (deleteDialog == null) {
                deleteDialog = new CommonDialog.DialogFactory().create(getContext());
            }
            deleteDialog.setTitleRes(R.string.user_fav_delete_title);
            deleteDialog.setButtons(R.string.user_fav_delete_left, R.string.user_fav_delete_right);
            deleteDialog.setClickListener(new ActionDialogListener(this, callback));
            deleteDialog.show();
        }
    }

    /**
     * Passed to showDeleteDialog, which puts it together with this adapter into the dialog's click
     * listener.
     */
    public interface DeleteConfirmCallback {
        void onConfirm();
    }

    /**
     * Receives each page result. isRefresh is true for requests from reload and onRefresh, and
     * false for those from loadData and onLoadMore.
     */
    interface FavListCallback extends ActivityCallback {
        void onFavoritesLoaded(PersonalFavorListV1 favorites, ErrorCode errcode, boolean isRefresh);
    }

    /**
     * Keeps the callback given at construction and reports every request outcome to it.
     */
    class FavListPresenter extends RxRequestHelper {
        private FavListCallback callback;

        FavListPresenter(FavListCallback callback) {
            this.callback = callback;
        }

        /**
         * A failed request still reaches the callback, with null favorites and COMMON_ERR, and
         * isRefresh is passed through unchanged.
         */
        void loadFavorites(String pageKey, int pageSize, boolean isRefresh) {
            requestSafely(HttpHelper.api().personalFavorListV1(pageKey, pageSize),
                    rsp -> callback.onFavoritesLoaded(rsp, ErrorCode.SUCCESS, isRefresh),
                    error -> callback.onFavoritesLoaded(null, ErrorCode.COMMON_ERR, isRefresh));
        }
    }
}
