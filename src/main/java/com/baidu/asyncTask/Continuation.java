package com.baidu.asyncTask;

/**
 * Work that runs once a {@link Task} has finished, and gets that task.
 */
public interface Continuation<T, R> {

    R then(Task<T> task) throws Exception;
}
