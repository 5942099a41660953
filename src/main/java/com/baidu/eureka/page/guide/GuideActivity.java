/*
 * Shows a three-page onboarding pager in which each page is a GuideViewFragment.
 * GuidePageChangeListener reads this activity's mIndicators and mStartBtn to highlight the current
 * dot, show the start button only on the last page and save the page index. On reopen, initViews
 * reads that saved index and jumps back to it. The start button records that the guide was shown,
 * opens LoginActivity and closes this screen, and the back key is swallowed.
 */
package com.baidu.eureka.page.guide;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.eureka.R;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.page.common.base.BaseKsActivity;
import com.baidu.eureka.page.login.LoginActivity;
import com.baidu.eureka.prefs.SharedPrefsHelper;
import com.baidu.eureka.tools.utils.StatusBarUtils;
import com.baidu.xray.agent.instrument.Instrumented;
import com.baidu.xray.agent.instrument.XrayTraceInstrument;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页
 */
@Instrumented
public class GuideActivity extends BaseKsActivity {

    /**
     * Three dot views, one per page in page order, built in initViews and indexed by page position
     * in the listener.
     */
    List<View> mIndicators;
    @BindView(R.id.guide_start_btn)
    TextView mStartBtn;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    ViewPager.OnPageChangeListener mPageChangeListener = new GuidePageChangeListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Tracing calls bracket the body: enter before super, exit after setup.
        XrayTraceInstrument.enterActivityLifecycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        initViews();
        XrayTraceInstrument.exitActivityLifecycleMethod(this, "onCreate");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        XrayTraceInstrument.enterOnWindowFocusChanged(this, hasFocus);
        super.onWindowFocusChanged(hasFocus);
        XrayTraceInstrument.exitOnWindowFocusChanged(this);
    }

    private void initViews() {
        getRootView().setBackgroundColor(getResources().getColor(R.color.theme_color));

        StatusBarUtils.setStatusBar(this, 0, null);
        mViewPager.setAdapter(new GuidePagerAdapter(getSupportFragmentManager(), createFragments()));
        mIndicators = new ArrayList<>();
        mIndicators.add(findViewById(R.id.guide_bottom_y1));
        mIndicators.add(findViewById(R.id.guide_bottom_y2));
        mIndicators.add(findViewById(R.id.guide_bottom_y3));

        // The listener is attached only after mIndicators is built, because onPageSelected walks
        // that list.
        mViewPager.setOnPageChangeListener(mPageChangeListener);
        int lastIndex = SharedPrefsHelper.getInstance().getInt(AppPreference.GUIDE_ACTIVITY_INDEX);
        // The jump happens only for a saved index above zero; for 0 the pager stays on its first
        // page. Posting defers setCurrentItem until the pager has been laid out, and the resulting
        // selection runs the listener so the dots and button match the restored page.
        if (lastIndex > 0) {
            mViewPager.post(() -> mViewPager.setCurrentItem(lastIndex));
        }
    }

    private List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(GuideViewFragment.newInstance(0));
        fragments.add(GuideViewFragment.newInstance(1));
        fragments.add(GuideViewFragment.newInstance(2));
        return fragments;
    }

    @OnClick(R.id.guide_start_btn)
    public void onStartClick() {
        // Marks the guide as shown, then starts login; finish removes the guide from the back
        // stack.
        SharedPrefsHelper.getInstance().putBoolean(AppPreference.GUIDE_ACTIVITY_SHOW, true);

        LoginActivity.start(this);
        finish();
    }

    /**
     * Hides the dots on the last page, where the start button takes their place.
     */
    void setIndicatorsVisible(boolean visible) {
        for (View view : mIndicators) {
            view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    protected String getPageName() {
        return "guide";
    }

    /**
     * Empty body, so back presses do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected boolean hasTitleBar() {
        return false;
    }


    /**
     * Serves the fixed fragment list from createFragments; count and positions come straight from
     * that list.
     */
    class GuidePagerAdapter extends FragmentPagerAdapter {

        List<Fragment> fragments;

        public GuidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public GuidePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
