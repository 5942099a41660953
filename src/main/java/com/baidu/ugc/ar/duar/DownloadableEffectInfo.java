/*
 * Adds a download URL, a local folder and a byte size to the filter bean, read and written under
 * url, local_path and size alongside the base keys.
 */
package com.baidu.ugc.ar.duar;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A filter whose files are fetched (or, built in, copied from the assets) into localPath.
 */
public class DownloadableEffectInfo extends EffectInfo {
    public String url;
    public String localPath;
    public long size;

    public boolean isBuiltIn() {
        // Null and "" both count as built in.
        return TextUtils.isEmpty(url);
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        // optString returns "" for a missing key, so JSON without url parses as built in; a
        // missing size reads 0.
        url = json.optString("url");
        localPath = json.optString("local_path");
        size = json.optLong("size");
    }

    @Override
    public JSONObject toJson() {
        // The base keys go in first and this object adds its own to the same JSON.
        JSONObject json = super.toJson();
        try {
            json.put("url", url);
            json.put("local_path", localPath);
            json.put("size", size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
