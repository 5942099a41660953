/*
 * Serializes a request object to a UTF-8 JSON body with LoganSquare, using the declared parameter
 * type to choose the serializer.
 */
package com.baidu.eureka.net.converter;

import com.bluelinelabs.logansquare.ConverterUtils;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

final class LoganSquareRequestBodyConverter implements Converter<Object, RequestBody> {

    private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");

    private final Type type;

    LoganSquareRequestBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public RequestBody convert(Object value) throws IOException {
        // Parameterized types other than List and Map pass their full generic type, so LoganSquare
        // can serialize generic models. Lists, maps and plain classes are serialized from the
        // value alone.
        if (type instanceof ParameterizedType) {
            Type rawType = ((ParameterizedType) type).getRawType();
            if (rawType != List.class && rawType != Map.class) {
                return RequestBody.create(MEDIA_TYPE,
                        LoganSquare.serialize(value, ConverterUtils.parameterizedTypeOf(type)));
            }
        }
        return RequestBody.create(MEDIA_TYPE,
                LoganSquare.serialize(value));
    }
}
