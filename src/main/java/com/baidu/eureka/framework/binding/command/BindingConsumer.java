package com.baidu.eureka.framework.binding.command;

/**
 * A command body taking one argument, run by {@link BindingCommand#execute(Object)}.
 */
public interface BindingConsumer<T> {
    void call(T t);
}
