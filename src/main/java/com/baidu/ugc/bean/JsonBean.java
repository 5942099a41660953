package com.baidu.ugc.bean;

import org.json.JSONObject;

/**
 * A bean read from and written to JSON.
 */
public interface JsonBean {
    boolean parse(String data);

    JSONObject toJson();
}
