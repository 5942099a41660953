/*
 * Hosts the home feed: a HomeBKRecyclerView whose MultiTypeAdapter is given five item providers
 * and is filled by HomePresenter. initView sets up the list and then asks the presenter for data.
 * Results come back through onDataLoaded, which replaces or clears the adapter contents.
 * Pull-to-refresh reloads the same data and resets the search bar. The search bar's background
 * alpha and visibility also follow the refresh header height. Banner auto-scroll is tied to
 * onResume and onPause through the shared bannerProvider.
 */
package com.baidu.eureka.activity.home;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.baike.common.net.HomeBaseModel;
import com.baidu.baike.common.net.HomeModel;
import com.baidu.eureka.R;
import com.baidu.eureka.activity.home.provider.HomeBannerProvider;
import com.baidu.eureka.activity.home.provider.HomeGuideProvider;
import com.baidu.eureka.activity.home.provider.HomeHotProvider;
import com.baidu.eureka.activity.home.provider.HomeSelectionProvider;
import com.baidu.eureka.activity.home.provider.HomeUserProvider;
import com.baidu.eureka.activity.home.search.HomeSearchActivity;
import com.baidu.eureka.common.activity.BaseFragment2;
import com.baidu.eureka.common.activity.BasePresenter;
import com.baidu.eureka.common.recycler.adapter.MultiTypeAdapter;
import com.baidu.eureka.common.net.ErrorCode;
import com.baidu.eureka.common.widget.recycleview.BKRecyclerView;
import com.baidu.eureka.common.widget.recycleview.HomeBKRecyclerView;

public class HomeFragment extends BaseFragment2 implements HomeView, BKRecyclerView.LoadingListener, BKRecyclerView.RefreshHeaderListener {

    @BindView(R.id.recycler_view)
    HomeBKRecyclerView mRecyclerView;
    @BindView(R.id.tv_search)
    TextView mSearchTv;
    @BindView(R.id.search_layout)
    FrameLayout mSearchLayout;
    private MultiTypeAdapter<HomeBaseModel> adapter;
    /**
     * Built with this fragment passed as its HomeView, at the moment the fragment object itself is
     * constructed.
     */
    private HomePresenter presenter = new HomePresenter(this);
    /**
     * Kept as a field, unlike the other providers, so the lifecycle methods can start and stop the
     * banner's auto-scroll.
     */
    private HomeBannerProvider bannerProvider;
    /**
     * Package-visible; setSearchBarAlpha resets it to 0 whenever it makes the search bar
     * background transparent.
     */
    int scrollY = 0;

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The adapter must exist before data is requested, because onDataLoaded writes straight
        // into it.
        setupRecyclerView();
        initPresenter();
        loadData(true);
    }

    private void setupRecyclerView() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        adapter = new MultiTypeAdapter<HomeBaseModel>();
        //banner
        bannerProvider = new HomeBannerProvider(1010);
        // Each provider is constructed with a different view type number.
        adapter.registerProvider(bannerProvider);
        //guide
        adapter.registerProvider(new HomeGuideProvider(1014));
        //甄选
        adapter.registerProvider(new HomeSelectionProvider(1011));
        //热门专题
        adapter.registerProvider(new HomeHotProvider(1012));
        //用户
        adapter.registerProvider(new HomeUserProvider(1013));
        //点击事件
        adapter.setOnItemClickListener(new HomeItemClickListener(this));
        mRecyclerView.addOnScrollListener(new HomeScrollListener(this));
        // Only pull-to-refresh is used here: load-more is switched off, the footer is hidden, and
        // onLoadMore is empty.
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setRefreshHeaderListener(this);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.hideFooter();
        mRecyclerView.setLoadingListener(this);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerView.setLayoutManager(layoutManager);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    protected boolean isTitleBarEnabled() {
        return false;
    }

    private void loadData(boolean isLongData) {
        presenter.loadData(isLongData);
    }

    @Override
    protected BasePresenter getPresenter() {
        return presenter;
    }

    @Override
    public void onDataLoaded(HomeModel model, ErrorCode code) {
        // The loading dialog and the refresh header are both closed first, whether the load
        // succeeded or not.
        hideLoadingDialog();
        mRecyclerView.refreshComplete();
        if (code == ErrorCode.SUCCESS) {
            adapter.setData(model.list, true);
        } else {
            // On failure, rows from a non-null model are still shown and a null model empties the
            // list; either way a network error toast follows.
            if (model != null) {
                adapter.setData(model.list, true);
            } else {
                adapter.clear();
            }
            showToast(getString(R.string.net_error));
        }
    }

    @Override
    public void onDataUpdated(HomeModel model, ErrorCode code) {

    }

    @Override
    public void onRefreshStart() {
        // A refresh repeats the initial load with the same true flag.
        loadData(true);
    }

    @Override
    public void onLoadMore() {

    }

    @OnClick(R.id.tv_search)
    public void doSearch(View view) {
        startActivity(HomeSearchActivity.createIntent(getContext()));
    }



    @Override
    public void onResume() {
        super.onResume();
        // bannerProvider only knows a banner view once a banner row has been bound, so before the
        // first load this call and the one in onPause do nothing.
        bannerProvider.startAutoScroll();
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerProvider.stopAutoScroll();
    }

    @Override
    public void onHeightChanged(int h) {
        // Height 0 shows the search text over a transparent bar. Any other height hides it, and
        // the visibility check makes the hide and reset run once per change, not on every
        // callback. Heights 0, 40, 80 give shown, hidden, then no further change.
        if (h == 0) {
            setSearchBarAlpha(0);
            mSearchTv.setVisibility(View.VISIBLE);
        }else {
            if (mSearchTv.getVisibility() != View.GONE) {
                setSearchBarAlpha(0);
                mSearchTv.setVisibility(View.GONE);
            }
        }
    }




    @Override
    public void onRefresh() {
        // Same reset as onHeightChanged(0).
        setSearchBarAlpha(0);
        mSearchTv.setVisibility(View.VISIBLE);
    }


    private void setSearchBarAlpha(int alpha) {
        // Color.argb with alpha 0 gives fully transparent white and 255 gives opaque white; only
        // the 0 case also resets scrollY.
        if (alpha == 0) {
            scrollY = 0;
        }
        mSearchLayout.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
    }
}
