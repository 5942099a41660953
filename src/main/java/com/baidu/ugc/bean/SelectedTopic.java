package com.baidu.ugc.bean;

import org.json.JSONObject;

/**
 * The topic chosen for a capture, parsed from the start JSON.
 */
public class SelectedTopic implements java.io.Serializable {
    public String subjectId;
    public String subjectName;
    public boolean hasSubject;

    /**
     * Empty or unreadable text leaves the topic empty.
     */
    public void parse(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            subjectId = obj.optString("id");
            subjectName = obj.optString("name");
            hasSubject = subjectId.length() > 0;
        } catch (Exception e) {
            hasSubject = false;
        }
    }
}
