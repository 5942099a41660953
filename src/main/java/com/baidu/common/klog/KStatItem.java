package com.baidu.common.klog;

/**
 * One statistics line written by {@link KLog#s}, handled by {@link KStatWorker}.
 */
public class KStatItem extends KBaseStatItem {

    public KStatItem(@ActionType String act, String name, String... ext) {
        super(act, name, ext);
    }
}
