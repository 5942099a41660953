/*
 * Stand-in for the APM SDK (com.baidu.xray), which can't be had here: the marker annotation its
 * instrumentation reads. It does nothing.
 */
package com.baidu.xray.agent.instrument;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
