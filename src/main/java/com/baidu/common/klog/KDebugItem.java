package com.baidu.common.klog;

import com.baidu.common.klog.core.KBaseItem;

/**
 * One debug log line written by {@link KDebugLogStrategy}, handled by {@link KDebugWorker}.
 */
public class KDebugItem extends KBaseItem {

    public KDebugItem(int level, String tag, String msg, String throwableName, String stackTrace) {
        add("act", KBaseStatItem.ACT_DEBUG);
        add("lv", String.valueOf(level));
        add("tag", tag);
        add("msg", msg);
        add("ex", throwableName);
        add("st", stackTrace);
    }
}
