/*
 * This is the base type for the custom converters named by ResponseConverter.
 */
package com.baidu.eureka.net.converter;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public abstract class BaseResponseConverter<T> implements Converter<ResponseBody, T> {
}
