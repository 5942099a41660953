/*
 * Statistics event record: the constructor stores the action under "act" and the name under
 * "name", then hands the extra strings to the inherited add.
 */
package com.baidu.common.klog;

import com.baidu.common.klog.core.KBaseItem;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class KBaseStatItem extends KBaseItem {

    /**
     * Only marks act parameters; it has no members and is dropped at compile time, so any string
     * is accepted.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ActionType {

    }

    public static final String ACT_SHUTDOWN = "shutdown";

    public static final String ACT_TIMING = "timing";

    public static final String ACT_START = "start";

    public static final String ACT_CLICK = "clk";

    public static final String ACT_EPT = "ept";

    public static final String ACT_SHOW = "show";

    public static final String ACT_SHOW_END = "show_end";

    public static final String ACT_VIEW = "view";

    public static final String ACT_VIEW_REFRESH = "view_refresh";

    public static final String ACT_VIEW_END = "view_end";

    public static final String ACT_STATE = "state";

    public static final String ACT_SCROLL = "scroll";

    public static final String ACT_DEBUG = "debug";

    public static final String ACT_UPGRADE = "upgrade";

    public KBaseStatItem(@ActionType String act, String name,
            String... ext) {
        super();
        add("act", act);
        add("name", name);
        // Callers such as checkAppVersion pass ext as key/value pairs, e.g. {"pac", oldVersion}.
        add(ext);
    }
}
