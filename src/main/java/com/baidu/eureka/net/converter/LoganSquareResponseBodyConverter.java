package com.baidu.eureka.net.converter;

import com.bluelinelabs.logansquare.b_2;
import com.bluelinelabs.logansquare.d_2;

import e.a.c_2;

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
                return d_2.a(stream, (Class<?>) type);
            } else if (type instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) type;
                Type[] types = pt.getActualTypeArguments();
                final Type t1 = types[0];
                Type rawType = pt.getRawType();
                // For maps only the value type, types[1], is used. The type arguments are cast to
                // Class, so a nested generic argument throws and ends up returning null.
                if (rawType == Map.class) {
                    return d_2.c(stream, (Class<?>) types[1]);
                } else if (rawType == List.class) {
                    return d_2.b(stream, (Class<?>) t1);
                } else {
                    return d_2.a(stream, b_2.b(type));
                }
            }
        } catch (Exception e) {
            c_2.a(TAG).b(e,
                    "LoganSquareResponseBodyConverter.convert()");
            try {
                c_2.a(TAG).b("Response value:%s", value.string());
            } catch (Exception ez) {
                c_2.a(TAG).e(e, "Failed to get value.string()");
            }
        } finally {
            // The body is closed on every path, including after an error.
            value.close();
        }
        return null;
    }
}
