/*
 * Writes each expanded, collapsed or idle change of an AppBarLayout into the owning
 * VSRecyclerView's appBarState field.
 */
package com.baidu.eureka.widget.recyclerview;

import android.support.design.widget.AppBarLayout;

class AppBarOffsetListener extends AppBarStateChangeListener {
    final VSRecyclerView recyclerView;

    AppBarOffsetListener(VSRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
    @Override
    public void onStateChanged(AppBarLayout appBarLayout, State state) {
        recyclerView.appBarState = state;
    }
}
