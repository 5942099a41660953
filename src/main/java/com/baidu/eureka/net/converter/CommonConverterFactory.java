/*
 * Chooses the Retrofit body converters. A String request becomes plain text, and any type
 * LoganSquare supports becomes JSON. A response uses the converter class named by a
 * ResponseConverter annotation if one is present, and falls back to LoganSquare JSON otherwise.
 * Returning null lets Retrofit try the next registered factory.
 */
package com.baidu.eureka.net.converter;

import com.bluelinelabs.logansquare.ConverterUtils;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class CommonConverterFactory extends Converter.Factory {

    private CommonConverterFactory() {
        super();
    }

    public static CommonConverterFactory create() {
        return new CommonConverterFactory();
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {

        if (String.class.equals(type)) {
            return new StringRequestConverter();
        }

        if (ConverterUtils.isSupported(type)) {
            return new LoganSquareRequestBodyConverter(type);
        }

        return null;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {

        // The first annotated converter that can be built through its public no-argument
        // constructor is returned. If building one fails, the error is printed and the loop goes
        // on to the later annotations, then to LoganSquare.
        for (Annotation annotation : annotations) {
            try {
                if (annotation instanceof ResponseConverter) {
                    return (Converter) ((ResponseConverter) annotation).converter().getConstructor().newInstance();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (ConverterUtils.isSupported(type)) {
            return new LoganSquareResponseBodyConverter(type);
        }

        // if none of the converter support given type - pass it to other parsers
        return null;
    }
}
