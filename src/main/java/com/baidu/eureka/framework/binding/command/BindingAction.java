package com.baidu.eureka.framework.binding.command;

/**
 * A command body without an argument, run by {@link BindingCommand#execute()}.
 */
public interface BindingAction {
    void call();
}
