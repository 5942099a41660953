/*
 * Holds the two lists handed to pager observers. The second list is the full accumulated data; the
 * first, when set, is only the batch most recently appended to it.
 */
package com.baidu.eureka.page.play.pagervideo.data;

import java.util.List;

public class PagerDataLists {
    List<PagerDataItem> firstList;
    List<PagerDataItem> secondList;

    /**
     * Each list is cleared in place before its reference is dropped, so any observer still holding
     * it also sees it empty.
     */
    void clearLists() {
        if (secondList != null) {
            secondList.clear();
            secondList = null;
        }
        if (firstList != null) {
            firstList.clear();
            firstList = null;
        }
    }

    public List<PagerDataItem> getFirstList() {
        return firstList;
    }

    public List<PagerDataItem> getSecondList() {
        return secondList;
    }
}
