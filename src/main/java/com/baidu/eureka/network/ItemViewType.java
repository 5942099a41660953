/*
 * Marker annotation for fields with no members. It is kept at run time so code can read it by
 * reflection.
 */
package com.baidu.eureka.network;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.FIELD})
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface ItemViewType {
}
