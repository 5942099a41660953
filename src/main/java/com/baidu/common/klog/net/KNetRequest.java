/*
 * A Builder collects the URL, method, headers and body, and build() hands them to a request.
 * KNetClient, in the same package, reads those fields directly.
 */
package com.baidu.common.klog.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP request of the log core: url, method, headers and an optional body.
 */
public class KNetRequest {

    final String mUrl;

    final String mMethod;

    final Map<String, String> mHeaders;

    final byte[] mData;

    private KNetRequest(Builder builder) {
        mUrl = builder.mUrl;
        mMethod = builder.mMethod;
        // The builder's map is shared, not copied, so a header added to the builder after build()
        // also reaches the built request.
        mHeaders = builder.mHeaders;
        mData = builder.mData;
    }

    public static class Builder {

        private String mUrl;

        /**
         * With no call to method(), the request is a GET. KNetClient writes a body only when data
         * was set.
         */
        private String mMethod = "GET";

        private final Map<String, String> mHeaders = new LinkedHashMap<>();

        private byte[] mData;

        public Builder url(String url) {
            mUrl = url;
            return this;
        }

        public Builder method(String method) {
            mMethod = method;
            return this;
        }

        public Builder header(String name, String value) {
            mHeaders.put(name, value);
            return this;
        }

        public Builder data(byte[] data) {
            mData = data;
            return this;
        }

        public KNetRequest build() {
            return new KNetRequest(this);
        }
    }
}
