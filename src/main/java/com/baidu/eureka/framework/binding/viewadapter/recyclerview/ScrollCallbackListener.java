/*
 * Forwards RecyclerView scroll events to two optional binding commands: state changes go to
 * stateCommand, and each scroll delta goes to scrollCommand tagged with the most recent state.
 */
package com.baidu.eureka.framework.binding.viewadapter.recyclerview;

import android.support.v7.widget.RecyclerView;

import com.baidu.eureka.framework.binding.command.BindingCommand;

/**
 * RecyclerView滚动监听器
 */
final class ScrollCallbackListener extends RecyclerView.OnScrollListener {

    final BindingCommand scrollCommand;
    final BindingCommand stateCommand;
    /**
     * Last state seen by onScrollStateChanged; it is 0, which is RecyclerView.SCROLL_STATE_IDLE,
     * before any change arrives.
     */
    private int scrollState;

    ScrollCallbackListener(BindingCommand scrollCommand, BindingCommand stateCommand) {
        this.scrollCommand = scrollCommand;
        this.stateCommand = stateCommand;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        this.scrollState = newState;
        if (stateCommand != null) {
            stateCommand.execute(newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (scrollCommand != null) {
            // The integer pixel deltas are widened to float to fit ScrollOffset.
            scrollCommand.execute(new RecyclerViewBindings.ScrollOffset((float) dx, (float) dy, scrollState));
        }
    }
}
