/*
 * Declares a single dismiss() callback for objects that can be closed.
 */
package com.baidu.eureka.library.ksplayer.api;

/**
 * Dismiss action.
 *
 */
public interface Dismissable {
    void dismiss();
}
