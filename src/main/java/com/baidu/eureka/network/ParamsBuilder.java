/*
 * Supplies the values attached to network requests: a cookie built from the AccountManager value
 * and a config suffix, the URL-encoded device id, the config token and version, a request id, and
 * a request signature. The signature step normalizes the query parameters, sorts them,
 * Base64-encodes them and passes the result to AntiSpam.
 */
package com.baidu.eureka.network;

import android.text.TextUtils;
import android.util.Base64;

import com.baidu.eureka.conf.AppConfig;
import com.baidu.eureka.login.AccountManager;
import com.baidu.eureka.network.antispam.AntiSpam;
import com.baidu.eureka.tools.utils.ParamUtils;

import timber.log.Timber;

import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

public class ParamsBuilder implements IParamsBuilder {
    /**
     * Shared by all instances and threads; its value gives the last digit of each request id.
     */
    private static AtomicInteger sCounter = new AtomicInteger(0);

    public static String getRequestId() {
        StringBuilder builder = new StringBuilder();
        Random random = new Random();
        int count = sCounter.getAndIncrement();
        // The reset happens only after the value 65536 has been handed out, so that id ends in 6
        // and the next one ends in 0.
        if (count > 65535) {
            sCounter.set(0);
        }
        // The id is the time in milliseconds, then two random digits, then count % 10; for a count
        // of 12 the id ends in two random digits followed by 2.
        return builder.append(System.currentTimeMillis()).append(random.nextInt(10)).append(random.nextInt(10))
                      .append(count % 10).toString();
    }

    // Sorts the key=value pairs by key, writing them back into the array in place
    private void sortKey(String[] params) {
        Map<String, String> keyValuePair = new HashMap<>();
        List<String> key = new ArrayList<>();
        for (String param : params) {
            // Splitting with a limit of 2 keeps any further '=' inside the value, so "a=b=c" gives
            // key "a" and value "b=c", and a bare "flag" gets an empty value.
            String[] pair = param.split("=", 2);
            if (pair.length == 1) {
                keyValuePair.put(pair[0], "");
                key.add(pair[0]);
            }
            if (pair.length == 2) {
                keyValuePair.put(pair[0], pair[1]);
                key.add(pair[0]);
            }
        }
        Collections.sort(key);
        for (int i = 0; i < key.size(); i++) {
            // Every param adds one key, so exactly params.length slots are rewritten; a key given
            // twice appears twice, each time with the last value seen.
            params[i] = key.get(i) + "=" + keyValuePair.get(key.get(i));
        }

    }

    @Override
    public String getCookie() {
        return "BDUSS=" + AccountManager.getInstance().getBduss() + AppConfig.getCookieSuffix();
    }

    @Override
    public String getDeviceId() {
        String deviceId = "";
        try {
            deviceId = URLEncoder.encode(AppConfig.deviceId, "UTF-8");
            return deviceId;
        } catch (Exception e) {
            e.printStackTrace();
            return deviceId;
        }
    }

    @Override
    public String getSign(String path, String query) {
        if (TextUtils.isEmpty(query)) {
            // With no query, the sign is taken over the path plus "#"; otherwise only the sorted
            // query parameters are signed.
            return AntiSpam.getSign(path + "#");
        }
        String[] pathSplitQuery = query.split("&");
        for (int i = 0; i < pathSplitQuery.length; i++) {
            String param = pathSplitQuery[i];
            pathSplitQuery[i] = ParamUtils.normalize(param);
        }

        sortKey(pathSplitQuery);

        // The pairs are joined with no separator, so "b=2" and "a=1" become "a=1b=2" before being
        // Base64-encoded without line breaks.
        String base64 = Base64.encodeToString(TextUtils.join("", pathSplitQuery).getBytes(Charset.forName("UTF-8")),
                                              Base64.NO_WRAP);
        Timber.d("request get sign sort key result is %1$s ", base64);
        String sign = AntiSpam.getSign(base64);
        Timber.d("AntiSpam.getSign %1$s ", sign);
        return sign;
    }

    @Override
    public String getToken() {
        return AppConfig.token;
    }

    @Override
    public String getVersionCode() {
        return String.valueOf(AppConfig.versionCode);
    }

    @Override
    public String getVersionName() {
        return AppConfig.versionName;
    }
}
