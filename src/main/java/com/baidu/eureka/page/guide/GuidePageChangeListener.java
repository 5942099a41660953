/*
 * Reacts to guide page selection: recolours the dots, switches between showing the dots and the
 * start button, and saves the index that GuideActivity restores on reopen.
 */
package com.baidu.eureka.page.guide;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.eureka.R;
import com.baidu.eureka.conf.AppPreference;
import com.baidu.eureka.prefs.SharedPrefsHelper;

class GuidePageChangeListener implements ViewPager.OnPageChangeListener {
    final GuideActivity activity;

    GuidePageChangeListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The selected dot gets the select background and every other dot the normal one; for
        // position 1 with three dots, dot 1 is selected and dots 0 and 2 are normal.
        for (int i = 0; i < activity.mIndicators.size(); i++) {
            if (i == position) {
                activity.mIndicators.get(position).setBackgroundResource(R.drawable.bg_guide_select);
            } else {
                activity.mIndicators.get(i).setBackgroundResource(R.drawable.bg_guide_normal);
            }
        }
        // Index 2 is the last of the three pages and the only one that shows the start button.
        if (position == 2) {
            activity.mStartBtn.setVisibility(View.VISIBLE);
            activity.setIndicatorsVisible(false);
        } else {
            activity.mStartBtn.setVisibility(View.GONE);
            activity.setIndicatorsVisible(true);
        }
        SharedPrefsHelper.getInstance().putInt(AppPreference.GUIDE_ACTIVITY_INDEX, position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
