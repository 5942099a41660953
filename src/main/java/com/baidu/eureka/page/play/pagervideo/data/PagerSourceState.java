/*
 * Keeps pager data for each SourceType in a static map, so the data outlives any single view
 * model. forType lazily creates and caches one instance per type, and release removes it. Lists
 * and count live in LiveData, so observers added through observeLists and observeCount are
 * notified on each setValue. Title and the loaded flag are plain fields with no notification.
 * setList accumulates pages into the second list after removing duplicates, and exposes just the
 * new batch as the first list.
 */
package com.baidu.eureka.page.play.pagervideo.data;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Observer;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.util.ArrayMap;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Pager data kept outside of the view model, one instance per {@link SourceType}.
 */
public class PagerSourceState {
    private static ArrayMap<SourceType, PagerSourceState> stores;
    private SourceType sourceType;
    private MutableLiveData<PagerDataLists> lists;
    private MutableLiveData<Integer> count;
    private String title;
    private boolean loaded;

    private PagerSourceState(SourceType sourceType) {
        this.sourceType = sourceType;
        lists = new MutableLiveData<>();
        count = new MutableLiveData<>();
    }

    @MainThread
    static PagerSourceState forType(SourceType sourceType) {
        if (stores == null) {
            stores = new ArrayMap<>();
        }
        PagerSourceState store = stores.get(sourceType);

        if (store == null) {
            store = new PagerSourceState(sourceType);
            stores.put(sourceType, store);
        }

        return store;
    }

    private void removeExisting(List<PagerDataItem> existingList, List<PagerDataItem> newList) {
        List<PagerDataItem> temp = new ArrayList<>(newList.size());

        for (PagerDataItem newItem : newList) {
            if (!existingList.contains(newItem)) {
                temp.add(newItem);
            }
        }
        newList.clear();
        newList.addAll(temp);
    }

    int getCount() {
        Integer value = count.getValue();

        // Returns 0 until setCount is first called, because a new MutableLiveData holds null.
        return value != null ? value : 0;
    }

    String getTitle() {
        return title;
    }

    boolean isLoaded() {
        return loaded;
    }

    PagerDataLists getLists() {
        return lists.getValue();
    }

    boolean isFirstListEmpty() {
        PagerDataLists lists = getLists();

        return lists == null || lists.firstList == null || lists.firstList.size() == 0;
    }

    boolean isSecondListEmpty() {
        PagerDataLists lists = getLists();

        return lists == null || lists.secondList == null || lists.secondList.size() == 0;
    }

    /**
     * The first call, or the first after clearData has nulled the second list, stores list itself
     * as the whole data with no first list. Each later non-empty call removes duplicates from
     * list, appends what remains, and exposes that remainder as the first list. Example: existing
     * [a,b] and incoming [b,c] give second [a,b,c] and first [c]. A later null or empty list
     * changes nothing but still notifies observers.
     */
    void setList(List<PagerDataItem> list) {
        PagerDataLists value = this.lists.getValue();

        if (value == null) {
            value = new PagerDataLists();
        }
        if (value.secondList == null) {
            value.secondList = list;
            value.firstList = null;
        } else if (list != null && list.size() > 0) {
            // Must run before addAll: mergeLists rewrites list in place to keep only items not
            // already present, so the appended items and firstList hold the same reduced content.
            mergeLists(value.secondList, list);
            value.secondList.addAll(list);
            value.firstList = list;
        }
        // Notifies observers even when value is the same object that was changed in place.
        this.lists.setValue(value);
    }

    void observeLists(@NonNull LifecycleOwner owner, @NonNull Observer<PagerDataLists> observer) {
        lists.observe(owner, observer);
    }

    void setCount(int c) {
        this.count.setValue(c);
    }

    /**
     * Clears in place without setValue, so observers are not notified; the next setList finds a
     * null second list and starts over.
     */
    void clearData() {
        PagerDataLists lists = getLists();
        if (lists != null) {
            lists.clearLists();
        }
    }

    /**
     * A LinkedHashSet keeps insertion order and drops duplicates, so every entry after the
     * existing list's distinct count is new. Duplicates inside newList collapse too. Example:
     * existing [a,b] and new [b,c,c] give the set a,b,c with existingCount 2, so newList becomes
     * [c].
     */
    private void mergeLists(List<PagerDataItem> existingList, List<PagerDataItem> newList) {
        LinkedHashSet<PagerDataItem> set = new LinkedHashSet<>(existingList.size() + newList.size());
        set.addAll(existingList);
        int existingCount = set.size();
        set.addAll(newList);
        List<PagerDataItem> sum = new ArrayList<>(set);
        newList.clear();
        newList.addAll(sum.subList(existingCount, sum.size()));
    }

    void observeCount(@NonNull LifecycleOwner owner, @NonNull Observer<Integer> observer) {
        count.observe(owner, observer);
    }

    void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    void setTitle(String title) {
        this.title = title;
    }

    /**
     * The item is removed from the full list only when position is below its size. The first list
     * is emptied so it no longer reports a newly added batch.
     */
    void removeItem(int position) {
        PagerDataLists lists = this.lists.getValue();

        if (lists != null && lists.secondList != null && lists.secondList.size() > position) {
            lists.secondList.remove(position);
            if (lists.firstList != null) {
                lists.firstList.clear();
            }
            this.lists.setValue(lists);
        }
    }

    /**
     * Clears the data and drops the state kept for this source type.
     */
    void release() {
        // A later forType call for this type creates a fresh, empty instance. Observers registered
        // on the old LiveData are not moved to it.
        clearData();
        if (stores != null) {
            stores.remove(sourceType);
        }
    }
}
