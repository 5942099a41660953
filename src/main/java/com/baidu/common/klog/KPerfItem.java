package com.baidu.common.klog;

import com.baidu.common.klog.core.KBaseItem;

/**
 * One performance line (meter or counters of a namespace), handled by {@link KPerfWorker}.
 */
public class KPerfItem extends KBaseItem {

    public KPerfItem(String name, String... ext) {
        add("name", name);
        add(ext);
    }
}
