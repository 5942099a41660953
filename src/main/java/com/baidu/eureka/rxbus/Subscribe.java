package com.baidu.eureka.rxbus;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method that RxBus calls. With an eventKey it gets the events posted under that key;
 * without one it gets the objects posted by post(Object) whose type fits its parameter.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Subscribe {
    int NO_KEY = -1;

    int eventKey() default NO_KEY;
}
