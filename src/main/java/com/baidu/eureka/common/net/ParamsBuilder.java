/*
 * Supplies the shared request parameters: a BDUSS cookie, the URL-encoded device id, the version
 * name and token from AppInfo, and a signature over the request data. getSign normalizes,
 * key-sorts and concatenates the pairs before Base64 encoding, then hands "token#base64" to
 * AntiSpam. getRequestId is static and draws on one process-wide counter.
 */
package com.baidu.eureka.common.net;

import android.text.TextUtils;
import android.util.Base64;

import com.baidu.eureka.common.account.AccountManager;
import com.baidu.eureka.common.antispam.AntiSpam;
import com.baidu.eureka.common.app.AppInfo;
import com.baidu.eureka.common.util.StringUtils;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * description: 构建请求接口中, 通用的部分参数.
 */

public class ParamsBuilder implements IParamsBuilder {

    /**
     * Shared by every caller; only its last digit reaches the request id.
     */
    private static AtomicInteger sCounter = new AtomicInteger(0);

    public ParamsBuilder() {

    }

    @Override
    public String getCookie() {
        StringBuilder builder = new StringBuilder();
        builder.append("BDUSS=");
        builder.append(AccountManager.getInstance().getBduss());
        builder.append(AppInfo.getCookieSuffix());
        return builder.toString();
    }

    @Override
    public String getDeviceId() {
        String encodedId = "";
        try {
            // If encoding fails, the error is printed and an empty string is returned instead of
            // throwing.
            encodedId = URLEncoder.encode(AppInfo.deviceId, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodedId;
    }

    @Override
    public String getVersionName() {
        return AppInfo.versionName;
    }

    @Override
    public String getToken() {
        return AppInfo.token;
    }

    /**
     * 参数签名规则:
     * 参数按key排序后拼接, 做Base64编码, 再以 token#base64 的形式计算签名.
     * 参数为空时以 token# 计算签名.
     */
    @Override
    public String getSign(String token, String data) {

        String signData;

        // Empty data still gets a signature, computed over "token#" alone.
        if (StringUtils.isEmpty(data)) {
            signData = AntiSpam.getSign(token + "#");
        } else {
            String[] datas = data.split("&");

            for (int i = 0; i < datas.length; i++) {
                datas[i] = StringUtils.normalize(datas[i]);
            }

            // Sorting makes the signature independent of parameter order: "b=2&a=1" and "a=1&b=2"
            // both become "a=1", "b=2".
            sortKey(datas);

            // Pairs are joined with no separator, so that example yields "a=1b=2" before encoding;
            // base64 holds the plain joined text.
            String base64 = TextUtils.join("", datas);
            byte[] bytes = base64.getBytes(Charset.forName("UTF-8"));
            String base64Data = Base64.encodeToString(bytes, Base64.NO_WRAP);
            String sourceStr = String.format("%s#%s", token, base64Data);

            signData = AntiSpam.getSign(sourceStr);
        }
        return signData;
    }

    /**
     * 生成请求ID: 时间戳 + 两位随机数 + 计数器末位.
     */
    public static String getRequestId() {
        StringBuilder reqIdBuilder = new StringBuilder();
        Random random = new Random();

        // The value is read before the reset check, so 65536 is still used once before the counter
        // returns to 0; only i % 10 is appended, e.g. 23 gives digit 3.
        int i = sCounter.getAndIncrement();
        if (i > 65535) {
            sCounter.set(0);
        }

        reqIdBuilder.append(System.currentTimeMillis())
                .append(random.nextInt(10))
                .append(random.nextInt(10))
                .append(i % 10);
        return reqIdBuilder.toString();
    }

    // 按key排序参数, 结果写回原数组
    private static void sortKey(String[] datas) {
        // Entries split at the first '=' only, so "a=b=c" keeps value "b=c", and an entry without
        // '=' is written back as "key=". Repeated keys keep the last value, so "a=1","a=2" become
        // "a=2","a=2".
        Map<String, String> map = new HashMap<>();
        List<String> keys = new ArrayList<>();

        for (String data : datas) {
            String[] result = data.split("=", 2);
            if (result.length == 1) {
                map.put(result[0], "");
            } else if (result.length == 2) {
                map.put(result[0], result[1]);
            } else {
                continue;
            }

            keys.add(result[0]);
        }

        // Natural String order compares by character code, so uppercase keys sort before
        // lowercase.
        Collections.sort(keys);

        for (int i = 0; i < keys.size(); ++i) {
            datas[i] =  keys.get(i) + '=' + map.get(keys.get(i));
        }
    }

}
