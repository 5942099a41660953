/*
 * Face sticker bean with four string fields mapped onto JSON keys. A text parse wraps the
 * JSONObject parse, and create and getClassType turn the bean class into an int and back.
 */
package com.baidu.ugc.ar.fu;

import org.json.JSONObject;

/**
 * A face sticker. Class type 1 is a face-beauty sticker, 2 an AR one (DuFaceItem).
 */
public class FuFaceItem {
    public String id;
    public String name;
    public String file;
    public String iconUrl;

    public static FuFaceItem create(int classType) {
        // Any value other than 2 gives the base class.
        return classType == 2 ? new com.baidu.ugc.ar.duar.DuFaceItem() : new FuFaceItem();
    }

    public static int getClassType(FuFaceItem item) {
        return item instanceof com.baidu.ugc.ar.duar.DuFaceItem ? 2 : 1;
    }

    public void parse(String text) {
        try {
            // Unreadable text is only logged; the fields keep whatever they held before.
            parse(new JSONObject(text));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void parse(JSONObject json) {
        id = json.optString("id");
        name = json.optString("name");
        file = json.optString("file");
        // The field iconUrl is stored under the key icon; parse and toJson must keep using the
        // same key.
        iconUrl = json.optString("icon");
    }

    /**
     * Null fields are left out of the result, since put with a null value removes the key.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id);
            json.put("name", name);
            json.put("file", file);
            json.put("icon", iconUrl);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return json;
    }
}
