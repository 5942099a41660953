/*
 * Assembles the JSON that starts the capture flow and keeps the entry value of the latest start in
 * static state. buildStartJson and build take fewer arguments and both end in buildStartDataJson.
 * That method stores the entry value and writes five start keys over an optional base object.
 * getEnterFrom, getSource and getStartType all return that same stored value.
 */
package com.baidu.ugc;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the start JSON that UgcSdk.StartData.parseJSON reads, and keeps the entry of the last
 * start (1 capture, 2 draft editing).
 */
public class StartDataFactory {
    /**
     * Holds 1 until any build call stores another value.
     */
    private static int enterFrom = 1;

    public static String buildStartJson(boolean hideAlbum, String preTab, String preLoc, String refer,
                                        int from, String asyncUpload) {
        // The publish hint is always empty on this path.
        return build(hideAlbum, "", preTab, preLoc, from, asyncUpload);
    }

    public static String build(boolean hideAlbum, String publishHint, String preTab, String preLoc,
                               int from, String asyncUpload) {
        return buildStartDataJson(hideAlbum, publishHint, preTab, preLoc, from, asyncUpload, null);
    }

    /**
     * paramJson, when it is a JSON object, is the base the start keys are written over.
     */
    public static String buildStartDataJson(boolean hideAlbum, String publishHint, String preTab, String preLoc,
                                            int from, String asyncUpload, String paramJson) {
        enterFrom = from;
        JSONObject json;
        try {
            // Anything that does not parse as a JSON object gives an empty base. For example,
            // "{\"a\":1}" yields key a plus the five start keys.
            json = new JSONObject(paramJson);
        } catch (Exception e) {
            json = new JSONObject();
        }
        try {
            // These keys overwrite same-named keys from the base; a null string value removes the
            // key instead, as JSONObject.put does with null.
            json.put("hide_album", hideAlbum);
            json.put("publish_hint", publishHint);
            json.put("pre_tab", preTab);
            json.put("pre_loc", preLoc);
            json.put("async_upload", asyncUpload);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    public static int getEnterFrom() {
        return enterFrom;
    }

    public static int getSource() {
        return enterFrom;
    }

    public static int getStartType() {
        return enterFrom;
    }
}
