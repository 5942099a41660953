// Stand-in for LoganSquare's ConverterUtils (from its Retrofit converter, not served on Maven Central):
// tells whether LoganSquare can map a java.lang.reflect.Type and turns that Type into LoganSquare's
// ParameterizedType. Only the members net/converter calls.
package com.bluelinelabs.logansquare;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public class ConverterUtils {

    public static boolean isSupported(Type type) {
        if (type instanceof Class) {
            return LoganSquare.supports((Class) type);
        }
        if (type instanceof java.lang.reflect.ParameterizedType) {
            java.lang.reflect.ParameterizedType pt = (java.lang.reflect.ParameterizedType) type;
            Type raw = pt.getRawType();
            Type[] args = pt.getActualTypeArguments();
            if (raw == List.class) {
                return isSupported(args[0]);
            }
            if (raw == Map.class) {
                return isSupported(args[1]);
            }
            return LoganSquare.supports(parameterizedTypeOf(type));
        }
        return false;
    }

    public static ParameterizedType parameterizedTypeOf(Type type) {
        return new ParameterizedType.ConcreteParameterizedType(type);
    }
}
