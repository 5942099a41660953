/*
 * Filter bean whose seven string fields map one to one onto JSON keys through parse and toJson.
 * create and getClassType turn the bean class into an int and back, so the int can be stored next
 * to the JSON and the right subclass rebuilt before parse runs.
 */
package com.baidu.ugc.ar.duar;

import org.json.JSONObject;

/**
 * A filter of the capture screen. Class type 1 is a plain filter, 2 a downloadable one.
 */
public class EffectInfo {
    public String id;
    public String name;
    public String title;
    public String iconPath;
    public String previewUrl;
    public String sortKey;
    public String index;

    public static EffectInfo create(int classType) {
        // Any value other than 2, including 0 and unknown types, gives a plain filter.
        return classType == 2 ? new DownloadableEffectInfo() : new EffectInfo();
    }

    public static int getClassType(EffectInfo info) {
        // Subclasses of DownloadableEffectInfo also report 2.
        return info instanceof DownloadableEffectInfo ? 2 : 1;
    }

    public String getImageUrl() {
        return previewUrl;
    }

    public void parse(JSONObject json) {
        // Missing keys become "" rather than null, so a parse followed by toJson writes "" for
        // fields the input lacked.
        id = json.optString("id");
        name = json.optString("name");
        title = json.optString("title");
        iconPath = json.optString("icon_path");
        previewUrl = json.optString("preview_url");
        sortKey = json.optString("sort_key");
        index = json.optString("index");
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        // A null field is left out of the object, because JSONObject.put removes the key for a
        // null value.
        try {
            json.put("id", id);
            json.put("name", name);
            json.put("title", title);
            json.put("icon_path", iconPath);
            json.put("preview_url", previewUrl);
            json.put("sort_key", sortKey);
            json.put("index", index);
        } catch (Exception e) {
            // If a put fails, the object built so far is still returned.
            e.printStackTrace();
        }
        return json;
    }
}
