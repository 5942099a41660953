package com.baidu.eureka.page.play.pagervideo.data;

/**
 * Source type for video pager live data. {@link PagerViewModel}
 */
public enum SourceType {
    HOME, USER, TA
}
