/*
 * A stateless facade over PagerSourceState. Each call looks up, or creates, the state for its type
 * through forType and delegates to it. The data therefore outlives this ViewModel and is shared by
 * every PagerViewModel instance. Because forType creates state on demand, even a read such as
 * getTitle recreates empty state for a type after release.
 */
package com.baidu.eureka.page.play.pagervideo.data;

import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModel;
import android.support.annotation.NonNull;

import java.util.List;

public class PagerViewModel extends ViewModel {

    public void observeLists(SourceType type, @NonNull LifecycleOwner owner, @NonNull Observer<PagerDataLists> observer) {
        PagerSourceState.forType(type).observeLists(owner, observer);
    }

    public void observeCount(SourceType type, @NonNull LifecycleOwner owner, @NonNull Observer<Integer> observer) {
        PagerSourceState.forType(type).observeCount(owner, observer);
    }

    private boolean isFirstListEmpty(SourceType type) {
        return PagerSourceState.forType(type).isFirstListEmpty();
    }

    private boolean isSecondListEmpty(SourceType type) {
        return PagerSourceState.forType(type).isSecondListEmpty();
    }

    public String getTitle(SourceType type) {
        return PagerSourceState.forType(type).getTitle();
    }

    public boolean isLoaded(SourceType type) {
        return PagerSourceState.forType(type).isLoaded();
    }

    /**
     * Returns the full accumulated list, not the latest batch; null before any data has been set.
     */
    public List<PagerDataItem> getDataList(SourceType type) {
        PagerDataLists lists = PagerSourceState.forType(type).getLists();
        if (lists != null) {
            return lists.getSecondList();
        }
        return null;
    }

    /**
     * The upload list is the second, full list: true when it is unset or has no items.
     */
    public boolean isUploadListEmpty(SourceType type) {
        return isSecondListEmpty(type);
    }

    /**
     * A null list is ignored, so it cannot reset the state. An empty list still goes through, and
     * on first use it becomes the stored list.
     */
    public void setDataList(SourceType type, List<PagerDataItem> list) {
        if (list != null) {
            PagerSourceState.forType(type).setList(list);
        }
    }

    public void setCount(SourceType type, int count) {
        PagerSourceState.forType(type).setCount(count);
    }

    public void removeItem(SourceType type, int position) {
        PagerSourceState.forType(type).removeItem(position);
    }

    /**
     * Unlike release, this keeps the state instance and its registered observers.
     */
    public void clearData(SourceType type) {
        PagerSourceState.forType(type).clearData();
    }

    public void release(SourceType type) {
        PagerSourceState.forType(type).release();
    }

    public void setLoaded(SourceType type, boolean loaded) {
        PagerSourceState.forType(type).setLoaded(loaded);
    }

    public void setTitle(SourceType type, String title) {
        PagerSourceState.forType(type).setTitle(title);
    }
}
