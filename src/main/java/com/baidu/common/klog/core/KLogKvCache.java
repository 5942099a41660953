/*
 * Turns stored log text back into lists of name/value pairs: a record is one line of "key=value"
 * pairs joined by "&", with values URL-decoded as UTF-8, and a block of records is split on CRLF
 * into one KLogKvCache per line.
 */
package com.baidu.common.klog.core;

import android.text.TextUtils;

import com.baidu.eureka.log.AppLog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 一条log记录的内容,直接用KV缓存
 */
public class KLogKvCache extends ArrayList<BasicNameValuePair> {
    public static KLogKvCache parse(String line) {
        KLogKvCache kvCache = new KLogKvCache();
        kvCache.parseInternal(line);
        return kvCache;
    }

    private void parseInternal(String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }

        // Pairs without exactly one "=" are dropped, e.g. "a=1&b&c=x=y" keeps only a=1; keys are
        // kept as written and not decoded.
        String[] lines = line.split("&");
        if (lines == null || lines.length == 0) {
            return;
        }
        for (String str : lines) {
            if (TextUtils.isEmpty(str)) {
                continue;
            }
            String[] kv = str.split("=");
            if (kv == null || kv.length != 2) {
                continue;
            }

            try {
                add(new BasicNameValuePair(kv[0], URLDecoder.decode(kv[1], "utf-8")));
            } catch (UnsupportedEncodingException e) {
                AppLog.log("KBaseItem", e.getMessage());
            }
        }
    }

    /**
     * Returns null for null or empty text, whereas the array overload returns an empty list.
     */
    public static List<KLogKvCache> parseList(String lines) {
        if (!TextUtils.isEmpty(lines)) {
            String[] linesArr = lines.split("\r\n");
            return parseList(linesArr);
        }

        return null;
    }

    public static List<KLogKvCache> parseList(String[] lines) {
        List<KLogKvCache> kvCacheList = new ArrayList<KLogKvCache>();

        if (lines == null || lines.length == 0) {
            return kvCacheList;
        }

        // Every line yields an entry, so a blank line adds an empty KLogKvCache rather than being
        // skipped.
        for (String line : lines) {
            KLogKvCache cache = new KLogKvCache();
            cache.parseInternal(line);
            kvCacheList.add(cache);
        }

        return kvCacheList;
    }

}
