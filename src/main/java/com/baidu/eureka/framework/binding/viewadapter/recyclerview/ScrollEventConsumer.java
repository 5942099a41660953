/*
 * Receives the throttled item counts from the load-more subject and passes each one to the bound
 * command's execute.
 */
package com.baidu.eureka.framework.binding.viewadapter.recyclerview;

import com.baidu.eureka.framework.binding.command.BindingCommand;

import io.reactivex.functions.Consumer;

import com.baidu.eureka.framework.binding.viewadapter.recyclerview.RecyclerViewBindings.LoadMoreScrollListener;

class ScrollEventConsumer implements Consumer<Integer> {
    final LoadMoreScrollListener listener;
    final BindingCommand command;

    ScrollEventConsumer(LoadMoreScrollListener listener, BindingCommand command) {
        this.listener = listener;
        this.command = command;
    }

    @Override
    public void accept(Integer integer) throws Exception {
        // Reached only after the listener has checked that its command is non-null before
        // emitting.
        command.execute(integer);
    }
}
