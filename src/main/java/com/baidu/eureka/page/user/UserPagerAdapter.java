/*
 * Pager adapter that serves a list of fragments with matching page titles. The list may be
 * supplied or created empty, and addFragment appends to it. getItemPosition always returns
 * POSITION_NONE, so any notifyDataSetChanged makes the pager rebuild every page instead of keeping
 * the existing ones.
 */
package com.baidu.eureka.page.user;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.baidu.eureka.page.common.base.BaseFragment2;

import java.util.ArrayList;
import java.util.List;

public class UserPagerAdapter extends FragmentStatePagerAdapter {
    protected List<Fragment> fragments;
    protected java.lang.String[] titles;

    public UserPagerAdapter(FragmentManager fm) {
        this(fm, null, null);
    }

    public UserPagerAdapter(FragmentManager fm, List<Fragment> fragmentList, java.lang.String[] titleList) {
        super(fm);

        fragments = fragmentList == null ? new ArrayList<Fragment>() : fragmentList;
        titles = titleList;
    }

    public void addFragment(BaseFragment2 fragment) {
        if (isFragmentsNull()) {
            fragments = new ArrayList<>();
        }
        fragments.add(fragment);
    }

    public boolean isFragmentsNull() {
        return fragments == null;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return isFragmentsNull() ? 0 : fragments.size();
    }


    @Override
    public Fragment getItem(int position) {
        return isFragmentsNull() ? null : fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must hold an entry for every position; with the constructor that takes only a
        // fragment manager, titles is null.
        return titles[position];
    }

}
