/*
 * Keeps a mutable list of pager fragments and tells a ViewPager which pages moved. Each fragment's
 * id is its hashCode, and two SparseArrays map that id to its list index, stored as a string.
 * Every mutator changes the list and then calls refreshAdapter. That rebuilds savedIndexMap from
 * the new list, calls notifyDataSetChanged, and only afterwards rebuilds currentIndexMap, so
 * during the notify getItemPosition compares each fragment's new index with its previous one.
 * Replacements and removals also remove the old fragment through the FragmentManager.
 */
package com.baidu.eureka.page;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    /**
     * Copy of the constructor's list. getFragments exposes it directly, and edits made through
     * that reference skip refreshAdapter, so neither the maps nor the pager are updated.
     */
    private List<Fragment> fragments;
    private FragmentManager mFragmentManager;
    private SparseArray<String> savedIndexMap;
    private SparseArray<String> currentIndexMap;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragmentManager = fm;
        this.fragments = new ArrayList<>();
        this.fragments.addAll(fragments);
        currentIndexMap = new SparseArray<String>();
        savedIndexMap = new SparseArray<String>();
        rebuildCurrentIndexMap();
        rebuildSavedIndexMap();
    }

    private void rebuildCurrentIndexMap() {
        currentIndexMap.clear();
        for (int i = 0; i < fragments.size(); i++) {
            // hashCode is already an int, so the Long round trip loses nothing. Two fragments with
            // equal hashCodes would share one key, and the later index overwrites the earlier one.
            currentIndexMap.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }

    private void rebuildSavedIndexMap() {
        savedIndexMap.clear();
        for (int i = 0; i < fragments.size(); i++) {
            savedIndexMap.put(Long.valueOf(getItemId(i)).intValue(), String.valueOf(i));
        }
    }

    public void replaceFragment(Fragment fragmentOld, Fragment fragmentNew) {
        int idx = fragments.indexOf(fragmentOld);
        if (idx == -1) {
            return;
        }
        // The old fragment is removed in a transaction before the list changes.
        // commitAllowingStateLoss lets this run even after the activity saved its state, but the
        // removal can be lost if that saved state is restored.
        commitRemoveFragment(fragmentOld);
        fragments.set(idx, fragmentNew);
        refreshAdapter();
    }

    public void replaceFragmentAt(int index, Fragment fragment) {
        Fragment old = fragments.get(index);
        commitRemoveFragment(old);
        fragments.set(index, fragment);
        refreshAdapter();
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return fragments.get(position).hashCode();
    }

    @Override
    public int getItemPosition(Object fragment) {
        // Example after swapFragments(0, 1) on [A, B]: savedIndexMap has A at "1" while
        // currentIndexMap still has A at "0", so A gets POSITION_NONE and is placed again. A
        // fragment missing from savedIndexMap is no longer in the list and also gets
        // POSITION_NONE.
        int itemId = fragment.hashCode();
        String savedIdxStr = savedIndexMap.get(itemId);
        if (savedIdxStr == null) {
            return PagerAdapter.POSITION_NONE;
        }

        for (int i = 0, size = currentIndexMap.size(); i < size; i++) {
            int key = currentIndexMap.keyAt(i);
            String currIdxStr = currentIndexMap.get(key);
            if (key == itemId) {
                if (savedIdxStr.equals(currIdxStr)) {
                    return PagerAdapter.POSITION_UNCHANGED;
                } else {
                    return PagerAdapter.POSITION_NONE;
                }
            }
        }

        // Reached when the fragment is in the new list but was not in the previous one, as after
        // addFragment.
        return PagerAdapter.POSITION_UNCHANGED;
    }

    private void commitRemoveFragment(Fragment fragment) {
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        ft.remove(fragment);
        ft.commitAllowingStateLoss();
    }

    public void removeFragmentAt(int position) {
        Fragment f = fragments.get(position);
        fragments.remove(f);
        commitRemoveFragment(f);
        refreshAdapter();
    }

    public void removeFragment(Fragment fragment) {
        fragments.remove(fragment);
        commitRemoveFragment(fragment);
        refreshAdapter();
    }

    public void swapFragments(int i, int j) {
        if (i == j) {
            return;
        }
        Collections.swap(fragments, i, j);
        refreshAdapter();
    }

    public void addFragment(Fragment fragment) {
        fragments.add(fragment);
        refreshAdapter();
    }

    /**
     * The order matters. Rebuilding currentIndexMap before notifyDataSetChanged would make both
     * maps equal, and every remaining page would report POSITION_UNCHANGED.
     */
    private void refreshAdapter() {
        rebuildSavedIndexMap();
        notifyDataSetChanged();
        rebuildCurrentIndexMap();
    }

    public void insertFragment(int position, Fragment fragment) {
        fragments.add(position, fragment);
        refreshAdapter();
    }

    public void setFragments(List<Fragment> fragments) {
        this.fragments.clear();
        this.fragments.addAll(fragments);
        refreshAdapter();
    }

    public void moveFragment(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        Fragment fragment = fragments.get(fromPosition);
        // toPosition indexes the list after the removal: moving 0 to 2 in [A, B, C] gives [B, C]
        // and then [B, C, A].
        fragments.remove(fromPosition);
        fragments.add(toPosition, fragment);
        refreshAdapter();
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

}
