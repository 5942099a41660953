/*
 * A runtime annotation that names a BaseResponseConverter subclass, which CommonConverterFactory
 * builds by reflection to parse a response.
 */
package com.baidu.eureka.net.converter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ResponseConverter {
    Class<? extends BaseResponseConverter> converter();
}
