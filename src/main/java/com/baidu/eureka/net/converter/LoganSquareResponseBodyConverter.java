/*
 * Parses a JSON response body with LoganSquare into the type Retrofit requested. A plain class is
 * parsed directly, and Map and List types are parsed with their element class. Any other
 * parameterized type uses LoganSquare's parameterized-type form. A failure is logged along with
 * the raw body and rethrown as an IOException, and the body is closed in every case.
 */
package com.baidu.eureka.net.converter;

import com.bluelinelabs.logansquare.ConverterUtils;
import com.bluelinelabs.logansquare.LoganSquare;

import timber.log.Timber;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class LoganSquareResponseBodyConverter implements Converter<ResponseBody, Object> {
    private static final String TAG = "LoganSquareResponseBody" +
            "Converter";

    private final Type type;

    LoganSquareResponseBodyConverter(Type type) {
        this.type = type;
    }

    @Override
    public Object convert(ResponseBody value) throws IOException {
        try {
            InputStream stream = value.byteStream();
            if (type instanceof Class) {
                return LoganSquare.parse(stream, (Class<?>) type);
            } else if (type instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) type;
                Type[] types = pt.getActualTypeArguments();
                Type rawType = pt.getRawType();
                // For maps only the value type, types[1], is used. The type arguments are cast to
                // Class, so a nested generic argument throws and ends up as an IOException.
                if (rawType == Map.class) {
                    return LoganSquare.parseMap(stream, (Class<?>) types[1]);
                } else if (rawType == List.class) {
                    return LoganSquare.parseList(stream, (Class<?>) types[0]);
                } else {
                    return LoganSquare.parse(stream, ConverterUtils.parameterizedTypeOf(type));
                }
            }
        } catch (Exception e) {
            Timber.tag(TAG).e(e,
                    "LoganSquareResponseBodyConverter.convert()");
            // The failed parse has already read from the stream, so this may print only the unread
            // rest of the body. If reading fails here, the error is only logged and the original
            // exception is still thrown.
            try {
                Timber.tag(TAG).e("Response value:%s", value.string());
            } catch (Exception ez) {
                Timber.tag(TAG).w(e, "Failed to get value.string()");
            }
            // An IOException is rethrown unchanged, and any other exception is wrapped so that
            // convert only throws IOException.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
        } finally {
            value.close();
        }
        // This is reached only when the type is neither a Class nor a ParameterizedType, such as a
        // generic array or wildcard type, and the result is null.
        return null;
    }
}
