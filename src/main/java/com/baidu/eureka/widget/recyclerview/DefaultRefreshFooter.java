package com.baidu.eureka.widget.recyclerview;

import android.content.Context;

/**
 * The load-more footer a {@link VSRecyclerView} starts with.
 */
public class DefaultRefreshFooter extends LoadMoreFooter {
    public DefaultRefreshFooter(Context context) {
        super(context);
    }
}
