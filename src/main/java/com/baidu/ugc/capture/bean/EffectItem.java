/*
 * Describes a selectable effect by name, value, strength level, type, path and tag, and has two
 * separate serialised forms. parse and toJson exchange only name, value and level under the keys
 * mName, mValue and mLevel. toJsonString and fromJson use Gson over all instance fields, keyed by
 * field name, so the two forms cannot be read in place of each other. A new item defaults to the
 * value "origin", level 0.4 and TYPE_DEFAULT.
 */
package com.baidu.ugc.capture.bean;

import android.text.TextUtils;

import com.baidu.ugc.bean.JsonBean;
import com.baidu.ugc.utils.TextFormatUtils;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class EffectItem implements JsonBean {

    public static final String ORIGIN_VALUE = "origin";

    public static final int TYPE_DEFAULT = 1;

    public static final int TYPE_CUSTOM = 2;

    private String name;

    private String value = ORIGIN_VALUE;

    private float level = 0.4f;

    private int type = TYPE_DEFAULT;

    private String path;

    private String tag;

    public EffectItem() {
    }

    public EffectItem(int type, String tag) {
        this.type = type;
        this.tag = tag;
    }

    public EffectItem(String value) {
        this.value = value;
    }

    public EffectItem(String value, float level) {
        this.value = value;
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLevel(float level) {
        this.level = level;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getName() {
        return name;
    }

    public float getLevel() {
        return level;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }

    public String getPath() {
        return path;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public boolean parse(String data) {
        if(TextUtils.isEmpty(data)) return false;
        try {
            JSONObject json = new JSONObject(data);
            name = json.optString("mName");
            value = json.optString("mValue");
            level = (float) json.optDouble("mLevel");
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("mName", name);
            json.put("mValue", value);
            json.put("mLevel", level);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Returns an empty string for null input or when Gson throws.
     */
    public static String toJsonString(EffectItem bean) {
        if (bean == null) {
            return "";
        }

        String jsonString = "";
        try {
            Gson gs = new Gson();
            jsonString = gs.toJson(bean);
        } catch (Exception e) {
            //ignore
        }
        return jsonString;
    }

    /**
     * Returns null for blank input or when Gson fails. Gson builds the item with the no-argument
     * constructor, so fields absent from the JSON keep their defaults, e.g. level 0.4.
     */
    public static EffectItem fromJson(String json) {
        if (TextFormatUtils.isBlank(json)) {
            return null;
        }

        EffectItem item = null;
        try {
            Gson gs = new Gson();
            item = gs.fromJson(json, EffectItem.class);
        } catch (Exception e) {
            // ignore
        }
        return item;
    }
}
