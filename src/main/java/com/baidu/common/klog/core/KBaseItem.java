/*
 * Collects non-empty key/value pairs for one log entry and renders them as a single
 * "key=value&key=value" line. add stores the pairs in a lazily created cache, and toString
 * rewrites and URL-encodes each value.
 */
package com.baidu.common.klog.core;

import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.apache.http.message.BasicNameValuePair;

/**
 * 日志打点最终格式建议使用KEY=K&KEY=V,请保证传入KEY-VALUE能转成String类型即可
 */
public abstract class KBaseItem {

    /**
     * Created on the first accepted pair, so an item with no pairs keeps it null and toString
     * returns "".
     */
    private KLogKvCache mKvLists;

    /**
     * 添加日志内容，key或value为空时忽略
     *
     * @param key
     * @param value
     */
    public void add(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        if (mKvLists == null) {
            mKvLists = new KLogKvCache();
        }
        mKvLists.add(new BasicNameValuePair(key, value));
    }

    /**
     * 添加日志内容
     *
     * @param keyValues 这里传入的参数为key-value对，如key1, value1, key2, value2, key3, value3...
     */
    public void add(String... keyValues) {
        // Pairs are read two at a time, so an odd trailing element is dropped: ("a","1","b") adds
        // only a=1, and an empty array adds nothing.
        int i = 0;
        while (i + 1 < keyValues.length) {
            add(keyValues[i], keyValues[i + 1]);
            i += 2;
        }
    }

    private String valueEscapeSpace(String text) {
        // Rewriting happens before URL encoding, so a raw "&" cannot split a pair: "x [y]&z"
        // becomes "x_(y|z", which then encodes to "x_%28y%7Cz".
        return text.replace(" ", "_").replace("[", "(").replace("]", "").replace("&", "|");
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(100);
        if (mKvLists != null) {
            for (BasicNameValuePair kv : mKvLists) {
                if (!TextUtils.isEmpty(kv.getName()) && !TextUtils.isEmpty(kv.getValue())) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append('&');
                    }
                    stringBuilder.append(kv.getName());
                    stringBuilder.append('=');
                    try {
                        stringBuilder.append(URLEncoder.encode(valueEscapeSpace(kv.getValue()), "utf-8"));
                    } catch (UnsupportedEncodingException e) {
                        stringBuilder.append(valueEscapeSpace(kv.getValue()));
                    }
                }
            }
        }

        return stringBuilder.toString();
    }

}
