package com.baidu.eureka.tools.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Query parameter helpers for request signing.
 */
public class ParamUtils {

    /** One "key=value" piece of a query, URL-decoded; left as it is when it can't be decoded. */
    public static String normalize(String param) {
        try {
            return URLDecoder.decode(param, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return param;
        }
    }
}
