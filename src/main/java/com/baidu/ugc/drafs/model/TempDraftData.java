/*
 * Segment bean whose getDraftName writes it as one JSON object string, while parseTempData reads
 * an array of such strings back into beans. Both use the keys path, speed, titles, tags and
 * configValue, so a change to a key must be made on both sides.
 */
package com.baidu.ugc.drafs.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One recorded segment of a capture draft. The draft's temp data is a JSON array holding one
 * getDraftName() text per segment.
 */
public class TempDraftData {
    public String path;
    public float speed;
    /**
     * Both lists start empty rather than null, so parseTempData can append to them directly.
     */
    public ArrayList<String> titles = new ArrayList<>();
    public ArrayList<String> tags = new ArrayList<>();
    public String configValue;

    public String getDraftName() {
        JSONObject json = new JSONObject();
        try {
            json.put("path", path);
            json.put("speed", speed);
            // The JSONArray copies the list's current elements; later changes to titles do not
            // reach the text.
            json.put("titles", new JSONArray(titles));
            json.put("tags", new JSONArray(tags));
            json.put("configValue", configValue);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // If a put fails, the text returned holds only the keys written before the failure.
        return json.toString();
    }

    /**
     * Returns null for empty or unreadable text.
     */
    public static List<TempDraftData> parseTempData(String tempData) {
        try {
            JSONArray array = new JSONArray(tempData);
            List<TempDraftData> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = new JSONObject(array.getString(i));
                TempDraftData data = new TempDraftData();
                data.path = json.optString("path");
                // A segment without speed reads 1.
                data.speed = (float) json.optDouble("speed", 1);
                JSONArray titles = json.optJSONArray("titles");
                JSONArray tags = json.optJSONArray("tags");
                // A missing titles or tags array leaves that list empty.
                for (int j = 0; titles != null && j < titles.length(); j++) {
                    data.titles.add(titles.optString(j));
                }
                for (int j = 0; tags != null && j < tags.length(); j++) {
                    data.tags.add(tags.optString(j));
                }
                data.configValue = json.optString("configValue");
                list.add(data);
            }
            return list;
        } catch (Exception e) {
            // One bad element discards the whole result: with three segments where the second is
            // not JSON, the caller gets null, not one segment. "[]" gives an empty list.
            return null;
        }
    }
}
