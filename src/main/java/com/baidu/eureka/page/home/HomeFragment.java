/*
 * Builds a home screen with two swipeable tabs: a MasterFragment page and a VideoListFragment page
 * for SourceType.HOME, titled from string resources. initViews registers this fragment with RxBus,
 * fits the layout under the status bar, styles the tab strip and then calls setupViewPager;
 * unregisterBus removes the RxBus registration. The inner adapter holds the page and title lists
 * and records whichever page the ViewPager makes primary. refreshCurrentFragment uses that
 * recorded page to refresh a MasterFragment or mark a VideoListFragment visible.
 */
package com.baidu.eureka.page.home;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.baidu.eureka.R;
import com.baidu.eureka.page.common.base.BaseFragment2;
import com.baidu.eureka.page.home.master.MasterFragment;
import com.baidu.eureka.page.play.pagervideo.VideoListFragment;
import com.baidu.eureka.page.play.pagervideo.data.SourceType;
import com.baidu.eureka.rxbus.RxBus;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class HomeFragment extends BaseFragment2 {

    @BindView(R.id.home_layout)
    RelativeLayout mHomeLayout;

    @BindView(R.id.home_tab_layout)
    HomePagerSlidingTabStrip mTabLayout;

    @BindView(R.id.home_view_pager)
    ViewPager mViewPager;

    /**
     * The same list instance is handed to the adapter in setupViewPager, so both see the same
     * pages.
     */
    List<BaseFragment2> fragments;

    private HomePagerAdapter pagerAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Until setData runs, both lists are null, getCount reports 0 and getItem returns null.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {

        private List<String> titles;
        private List<BaseFragment2> fragments;

        private BaseFragment2 currentFragment;

        public HomePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public BaseFragment2 getCurrentFragment() {
            return currentFragment;
        }

        @Override
        public int getCount() {
            return fragments != null ? fragments.size() : 0;
        }

        @Override
        public Fragment getItem(int position) {
            if (fragments == null) {
                return null;
            }
            return fragments.get(position);
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Falls back to an empty title when no titles were set; otherwise titles must be at
            // least as long as fragments or get throws.
            return titles != null ? titles.get(position) : "";
        }

        // Remember the fragment that is currently shown
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The cast assumes every page object is a BaseFragment2, and the field changes only
            // when a different page becomes primary.
            if (getCurrentFragment() == null || !getCurrentFragment().equals(object)) {
                currentFragment = (BaseFragment2) object;
            }
            // The superclass call must still run because FragmentPagerAdapter uses it to update
            // menu visibility and the user-visible hint of the old and new pages.
            super.setPrimaryItem(container, position, object);
        }

        public void setData(List<BaseFragment2> fragments, List<String> titles) {
            this.fragments = fragments;
            this.titles = titles;
        }

    }

    @Override
    protected String getPage() {
        return "home";
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RxBus.getDefault().register(this);
        StatusBarUtils.fitStatusBar(getActivity(), mHomeLayout);
        mTabLayout.setSelectedTypeface(Typeface.BOLD);
        mTabLayout.setTypeface(Typeface.BOLD);
        mTabLayout.setIndicatorColor(Color.parseColor("#46D5F8"));
        setupViewPager();
    }

    private void setupViewPager() {
        // The child fragment manager is used because the pages are nested inside this fragment.
        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());

        // The order of these adds must match tabList: index 0 is the master page under the mine
        // tab, and index 1 is the video list under the hot tab.
        fragments = new ArrayList<>();
        MasterFragment masterFragment = MasterFragment.newInstance();
        fragments.add(masterFragment);

        fragments.add(VideoListFragment.newInstance(SourceType.HOME));

        List<String> tabList = new ArrayList<>();
        tabList.add(getString(R.string.home_tab_mine));
        tabList.add(getString(R.string.home_tab_hot));

        pagerAdapter.setData(fragments, tabList);
        pagerAdapter.notifyDataSetChanged();

        mViewPager.setAdapter(pagerAdapter);
        // With two pages the limit is 2, so neither page is destroyed when the user swipes between
        // them.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mTabLayout.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);

        // The change listener is attached only afterwards, so it never sees the initial page 0;
        // that page is marked visible here by hand.
        if (fragments.get(0) instanceof MasterFragment) {
            ((MasterFragment) fragments.get(0)).setVisible(true);
        } else if (fragments.get(0) instanceof VideoListFragment) {
            ((VideoListFragment) fragments.get(0)).setVisibleToUser(true);
        }

        mViewPager.addOnPageChangeListener(new HomePageChangeListener(this, 0));
    }

    @Override
    protected void unregisterBus() {
        RxBus.getDefault().unregister(this);
    }

    @Override
    protected boolean isLazyLoad() {
        return false;
    }

    @Override
    public void onResume() {
        XrayTraceInstrument.enterFragmentLifecycleMethod(this, "onResume");
        super.onResume();
        XrayTraceInstrument.exitFragmentLifecycleMethod(this, "onResume");
    }

    public void refreshCurrentFragment() {
        // Returns early before setupViewPager has run, or before the pager has set any primary
        // page.
        if (pagerAdapter == null || pagerAdapter.getCurrentFragment() == null) {
            return;
        }
        // A MasterFragment is refreshed, while a VideoListFragment is only re-marked as visible;
        // any other page type is ignored.
        if (pagerAdapter.getCurrentFragment() instanceof MasterFragment) {
            ((MasterFragment) pagerAdapter.getCurrentFragment()).refresh();
        } else if (pagerAdapter.getCurrentFragment() instanceof VideoListFragment) {
            ((VideoListFragment) pagerAdapter.getCurrentFragment()).setVisibleToUser(true);
        }
    }

    @Override
    protected boolean supportStatPage() {
        return true;
    }
}
